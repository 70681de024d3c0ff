/*
 * Shows the chapters of a book, passed in as two parallel extras (titles and lengths) plus the
 * index to highlight. onCreate unpacks them, attaches the presenter and hands the data over. The
 * presenter formats the rows and calls back showChapters. A row tap goes to the presenter, which
 * calls returnSelectedChapter to finish with RESULT_OK and the index. The presenter comes from a
 * Koin scope tied to this activity and closed in onDestroy.
 */
package com.velvaren.empikapp.ui.audiobook.chapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.databinding.AChaptersBinding
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.ui.audiobook.chapters.adapter.ChapterViewModel
import com.velvaren.empikapp.ui.audiobook.chapters.adapter.ChaptersRecyclerAdapter
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * The chapters of the playing book; the playing one is highlighted and a tap returns to the
 * player at the chosen chapter.
 */
class AudioBookChaptersActivity : BaseKidsModeActivity(), AudioBookChaptersPresenterView, KoinScopeComponent {

    override val scope: Scope by lazy { createScope(this) }

    private val presenter: AudioBookChaptersPresenter by lazy { scope.get() }

    private val viewBinding by lazy { AChaptersBinding.inflate(layoutInflater) }

    private val adapter by lazy {
        ChaptersRecyclerAdapter<Int>(this).apply {
            // Each row carries its chapter index as its item; a null one is dropped rather than
            // reported.
            itemClickListener = { chapterIndex, _ -> chapterIndex?.let(presenter::onChapterClicked) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.toolbar.setOnBackIconViewClicked { finish() }
        viewBinding.list.layoutManager = LinearLayoutManager(this)
        viewBinding.list.adapter = adapter
        // Attaching comes first because onViewCreated calls showChapters through the presenter's
        // nullable view, which skips the call while no view is set.
        presenter.attach(this)
        // Missing extras become an empty list, an empty array and index 0, so a bare intent opens
        // an empty list instead of failing.
        presenter.onViewCreated(
            intent.getStringArrayListExtra(EXTRA_TITLES).orEmpty(),
            intent.getLongArrayExtra(EXTRA_LENGTHS) ?: LongArray(0),
            intent.getIntExtra(EXTRA_SELECTED_CHAPTER, 0)
        )
    }

    override fun showChapters(chapters: List<ChapterViewModel<Int>>, selectedPosition: Int) {
        adapter.submitChapters(chapters, selectedPosition)
        // With 12 chapters and index 7, this brings the eighth row into view right after the rows
        // are submitted.
        viewBinding.list.scrollToPosition(selectedPosition)
    }

    override fun returnSelectedChapter(chapterIndex: Int) {
        // The key is the same constant ChaptersResultContract reads, so the caller gets this index
        // back.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_CHAPTER, chapterIndex))
        finish()
    }

    override fun onDestroy() {
        // The presenter is torn down before the activity, and the scope is closed last; nothing
        // may be resolved from it afterwards.
        presenter.onDestroy()
        super.onDestroy()
        closeScope()
    }

    companion object {
        const val EXTRA_SELECTED_CHAPTER = "EXTRA_SELECTED_CHAPTER"
        private const val EXTRA_TITLES = "EXTRA_TITLES"
        private const val EXTRA_LENGTHS = "EXTRA_LENGTHS"

        /**
         * Splits the chapters into a title list and a length array of the same order and size, so
         * index i in each refers to chapter i.
         */
        fun createIntent(context: Context, audioBook: AudioBook, selectedChapter: Int): Intent =
            Intent(context, AudioBookChaptersActivity::class.java)
                .putStringArrayListExtra(EXTRA_TITLES, ArrayList(audioBook.chapters.map { it.chapterTitle }))
                .putExtra(EXTRA_LENGTHS, audioBook.chapters.map { it.chapterLength }.toLongArray())
                .putExtra(EXTRA_SELECTED_CHAPTER, selectedChapter)
    }
}
