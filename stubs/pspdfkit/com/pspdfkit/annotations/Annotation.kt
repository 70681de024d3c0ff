// Stand-in for the PSPDFKit SDK's Annotation type, not the SDK: the stand-in shows no annotations.
package com.pspdfkit.annotations

abstract class Annotation
