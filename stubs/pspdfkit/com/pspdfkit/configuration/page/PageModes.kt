// Stand-in for the PSPDFKit SDK's page presentation enums, not the SDK.
package com.pspdfkit.configuration.page

enum class PageScrollDirection { HORIZONTAL, VERTICAL }

enum class PageScrollMode { PER_PAGE, CONTINUOUS }

enum class PageLayoutMode { SINGLE, DOUBLE, AUTO }
