/*
 * Holds download details, a link or chapter list plus format fields; every field has a default, so
 * it can be built with no arguments.
 */
package com.velvaren.empikapp.net.dto.product

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class DownloadDto(
    val format: String? = null,
    var purchaseDate: String? = null,
    val chapters: List<ChapterDto>? = null,
    val downloadLink: String? = null,
    val fileSize: String? = null,
    val subscriptionId: Int = 0,
    val fileFormat: String? = null,
    val kidsContent:Boolean? = false
) : DefaultDto()
