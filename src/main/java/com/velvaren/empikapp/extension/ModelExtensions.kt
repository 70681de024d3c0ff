/*
 * Gives model conversions extension-style names. Each function forwards its receiver and
 * arguments, in the same order, to another function and adds no logic of its own.
 */
package com.velvaren.empikapp.extension

import android.content.Context
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.model.product.ProductModel
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult

fun ProductModel.toBookModel(): BookModel = toBookModelFromProduct()

fun UsersQuoteModel.toUserQuoteReconstructModelFromModel(): UserQuoteReconstructModel = toUserQuoteReconstructModel()

fun UserQuoteTagModel.createUsersQuoteFromTag(
    bookModel: BookModel,
    computedSection: ComputeSectionResult,
    actualPageInChapter: Int,
    actualPageInBook: Int,
    chapterTitle: String,
): UsersQuoteModel = createUsersQuote(bookModel, computedSection, actualPageInChapter, actualPageInBook, chapterTitle)

/**
 * The two-argument call cannot match this one-argument extension, so it resolves to a separate
 * function that takes the bookmark explicitly and does not recurse.
 */
fun BookmarkModel.formatBookmarkSummary(context: Context): String = formatBookmarkSummary(this, context)
