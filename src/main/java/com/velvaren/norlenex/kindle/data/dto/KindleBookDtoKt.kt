/*
 * Converts a book record with nullable fields into a model whose fields are never null.
 */
@file:JvmName("KindleBookDtoKt")

package com.velvaren.norlenex.kindle.data.dto

import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.kindle.data.model.KindleBookModel

/**
 * Missing strings become emptyString() and missing flags become false; authors are joined with
 * joinToString's default separator, so ["A", "B"] becomes "A, B".
 */
internal fun KindleBookDto.toModel() = KindleBookModel(
    productId = this.productId ?: emptyString(),
    title = this.title ?: emptyString(),
    cover = this.cover ?: emptyString(),
    author = this.authors?.joinToString() ?: emptyString(),
    availableToDownload = this.availableToDownload ?: false,
    deleted = this.deleted ?: false,
)
