/*
 * Holds an optional list of supported file format names, null unless given.
 */
package com.velvaren.empikapp.model.product

data class ProductDataRequestModel(
    val supportedFileFormats: List<String>? = null
)
