/*
 * Maps the generic response DTO to its model, treating a missing success as false.
 */
@file:JvmName("KindleGenericModelKt")

package com.velvaren.norlenex.kindle.data.model

import com.velvaren.norlenex.kindle.data.dto.KindleGenericDto

internal fun KindleGenericDto.toKindleGenericModel() = KindleGenericModel(
    success = success ?: false,
)
