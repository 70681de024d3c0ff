/*
 * Two mappers build a KindleDownloadModel: one from a flat DownloadDataDto, and one from a
 * KindleDownloadDto wrapper whose downloadData may be absent.
 */
@file:JvmName("KindleDownloadModelKt")

package com.velvaren.norlenex.kindle.data.model

import com.velvaren.empikapp.util.defaultString
import com.velvaren.norlenex.kindle.data.dto.DownloadDataDto
import com.velvaren.norlenex.kindle.data.dto.KindleDownloadDto

/**
 * Each null field of the DTO becomes defaultString().
 */
internal fun DownloadDataDto.toKindleDownloadModel() = KindleDownloadModel(
    productId = productId ?: defaultString(),
    downloadLink = downloadLink ?: defaultString(),
    fileFormat = fileFormat ?: defaultString(),
)

/**
 * If downloadData is null, all three fields fall back to defaultString(), so the caller gets a
 * model with empty fields rather than an exception.
 */
internal fun KindleDownloadDto.toKindleDownloadModelFromDto() = KindleDownloadModel(
    productId = downloadData?.productId ?: defaultString(),
    downloadLink = downloadData?.downloadLink ?: defaultString(),
    fileFormat = downloadData?.fileFormat ?: defaultString(),
)
