/*
 * Turns chapter titles and lengths into formatted rows for the chapter list, and passes a tapped
 * index straight back to the screen.
 */
package com.velvaren.empikapp.ui.audiobook.chapters

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.ui.audiobook.chapters.adapter.ChapterViewModel
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider

/**
 * The chapter list of the playing book; choosing a chapter returns its index to the player.
 */
class AudioBookChaptersPresenter(
    private val resourceProvider: ResourceProvider
) : Presenter<AudioBookChaptersPresenterView>() {

    fun onViewCreated(titles: List<String>, lengths: LongArray, selectedPosition: Int) {
        // There is one row per title: a missing length formats as 0 and extra lengths are ignored.
        // For example, 3 titles with 2 lengths give 3 rows, the third formatted from 0.
        view?.showChapters(
            titles.mapIndexed { index, title ->
                ChapterViewModel(title, Formatter.formatDuration(lengths.getOrElse(index) { 0L }), index)
            },
            selectedPosition
        )
    }

    fun onChapterClicked(chapterIndex: Int) {
        view?.returnSelectedChapter(chapterIndex)
    }
}
