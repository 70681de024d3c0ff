/*
 * Holds the title, author, chapter count and total-time text for the info page.
 */
package com.velvaren.empikapp.ui.audiobook.view

data class AudiobookInfoData(
    val title: String,
    val author: String,
    val chaptersCount: Int,
    val totalTime: String,
)
