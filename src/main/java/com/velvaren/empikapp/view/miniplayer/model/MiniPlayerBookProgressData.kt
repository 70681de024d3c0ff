/*
 * Carries a book's progress twice: as a whole-number percentage and as a string.
 */
package com.velvaren.empikapp.view.miniplayer.model

data class MiniPlayerBookProgressData(
    val percentageProgress: Int,
    val progress: String
)
