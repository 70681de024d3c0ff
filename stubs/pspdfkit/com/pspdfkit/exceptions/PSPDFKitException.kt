// Stand-in for the PSPDFKit SDK's exception types, not the SDK.
package com.pspdfkit.exceptions

open class PSPDFKitException(message: String?) : RuntimeException(message)

class InvalidPSPDFKitLicenseException(message: String?) : PSPDFKitException(message)

class PSPDFKitNotInitializedException(message: String?) : PSPDFKitException(message)
