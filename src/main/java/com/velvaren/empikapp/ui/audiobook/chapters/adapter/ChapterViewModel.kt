/*
 * Holds the text, nesting depth and caller payload of one chapter row.
 */
package com.velvaren.empikapp.ui.audiobook.chapters.adapter

data class ChapterViewModel<T>(
    val title: String,
    val subtitle: String,
    val additionalData: T,
    val nestedElementLevel: Int = 0
)
