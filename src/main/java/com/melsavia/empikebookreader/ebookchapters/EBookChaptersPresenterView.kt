/*
 * Contract the chapters fragment fulfils for its presenter: show chapter rows with one preselected
 * position, and close the screen.
 */
package com.melsavia.empikebookreader.ebookchapters

import com.velvaren.empikapp.ui.audiobook.chapters.adapter.ChapterViewModel
import com.melsavia.empikebookreader.base.BaseEbookView
import com.melsavia.empikebookreader.ebookchapters.model.ChapterElementModel

interface EBookChaptersPresenterView : BaseEbookView {

    fun showChapters(chapters: List<ChapterViewModel<ChapterElementModel>>, selectedPosition: Int)
    fun closeScreen()
}
