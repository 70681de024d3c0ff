/*
 * Pairs a module name with a count and book list, all nullable.
 */
package com.velvaren.norlenex.kindle.data.dto

data class LibraryModule(
    val module: String?, val totalCount: Int?, val books: List<KindleBookDto>?
)
