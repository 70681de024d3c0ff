package com.velvaren.empikapp.net.dto.product

/**
 * A single chapter with its own download link
 */
data class ChapterDto(
    val chapterTitle: String, val downloadLink: String, val chapterLength: String,
    val fileSize: String, val fileNumber: Int
)
