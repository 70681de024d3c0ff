package com.velvaren.empikapp.model.product

/**
 * Asks for the download links of a product in one of the file formats the app can open.
 */
data class DownloadRequestModel(
    val productId: String,
    val supportedFileFormats: List<String>? = null,
)
