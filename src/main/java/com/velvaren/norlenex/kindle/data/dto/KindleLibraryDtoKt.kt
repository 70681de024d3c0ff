/*
 * Converts a library response to a model by reading only the first module.
 */
@file:JvmName("KindleLibraryDtoKt")

package com.velvaren.norlenex.kindle.data.dto

import com.velvaren.norlenex.kindle.data.model.KindleLibraryModel

fun KindleLibraryDto.toModel(): KindleLibraryModel {
    return KindleLibraryModel(
        totalCount = libraryModule?.totalCount ?: 0,
        books = libraryModule?.books?.map { it.toModel() } ?: emptyList<Any>()
    )
}
