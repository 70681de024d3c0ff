package com.velvaren.empikapp.ui.library

import com.velvaren.empikapp.model.common.BookModel

/**
 * Download ids: the product id for a book file, "<productId>:<chapter number>" for an audiobook
 * chapter.
 */
private const val CHAPTER_SEPARATOR = ":"

/**
 * For example, ("123", 4) gives "123:4" and ("123", null) gives "123".
 */
fun downloadId(productId: String, fileNumber: Int?): String =
    if (fileNumber == null) productId else "$productId$CHAPTER_SEPARATOR$fileNumber"

/**
 * The inverse of downloadId: "123:4" gives "123", and an id with no separator comes back whole.
 */
fun String.toProductId(): String = substringBefore(CHAPTER_SEPARATOR)

/**
 * The same as toProductId, as a property.
 */
val String.productKey: String get() = toProductId()

/**
 * Free samples are never kept offline.
 */
fun String.isOfflineProduct(): Boolean = isNotBlank() && !startsWith(BookModel.FREE_SAMPLE_ID)

/**
 * Without JvmName, this getter and the function isOfflineProduct() would have the same JVM
 * signature and clash.
 */
@get:JvmName("isOfflineProductKey")
val String.isOfflineProduct: Boolean get() = isOfflineProduct()
