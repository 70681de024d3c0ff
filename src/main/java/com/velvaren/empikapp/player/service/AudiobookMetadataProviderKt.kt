/*
 * Formats a chapter label that counts from one, using the "of total" string when the chapter count
 * is positive and the plain number string otherwise.
 */
package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.R
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider

fun ResourceProvider.buildChapterTitle(
    chapterIdx: Int,
    chaptersNum: Int
): String {
    return chapterIdx.plus(1).run {
        // Index 2 with 10 chapters passes 3 and 10; a count of 0 falls back to chapter_number with
        // 3.
        if (chaptersNum > 0 && chaptersNum >= chapterIdx) {
            getString(R.string.chapter_number_of_total,
                this,
                chaptersNum
            )
        } else {
            getString(R.string.chapter_number,
                this
            )
        }
    }
}
