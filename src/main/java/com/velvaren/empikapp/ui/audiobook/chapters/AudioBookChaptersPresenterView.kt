/*
 * The calls the chapter presenter makes on its screen: show the rows with one highlighted, then
 * hand back the chosen index.
 */
package com.velvaren.empikapp.ui.audiobook.chapters

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.ui.audiobook.chapters.adapter.ChapterViewModel

interface AudioBookChaptersPresenterView : IPresenterView {
    fun showChapters(chapters: List<ChapterViewModel<Int>>, selectedPosition: Int)
    fun returnSelectedChapter(chapterIndex: Int)
}
