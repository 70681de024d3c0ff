/*
 * Library page: total count plus books held as an untyped List<*>.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleLibraryModel(
    val totalCount: Int,
    val books: List<*>,
)
