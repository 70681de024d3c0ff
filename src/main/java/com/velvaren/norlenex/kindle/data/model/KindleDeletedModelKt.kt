/*
 * Maps the delete response DTO to its model, treating a missing success as false.
 */
@file:JvmName("KindleDeletedModelKt")

package com.velvaren.norlenex.kindle.data.model

import com.velvaren.norlenex.kindle.data.dto.KindleDeletedDto

internal fun KindleDeletedDto.toKindleDeletedModel() = KindleDeletedModel(
    success = success ?: false,
)
