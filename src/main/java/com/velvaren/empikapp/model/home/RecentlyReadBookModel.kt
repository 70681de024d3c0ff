/*
 * Pairs a book with its reading progress; percentageProgress is -1 unless given.
 */
package com.velvaren.empikapp.model.home

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.library.BookProgress

data class RecentlyReadBookModel(
    val bookModel: BookModel,
    val bookProgress: BookProgress,
    val percentageProgress: Int = -1
)
