package com.melsavia.empikebookreader.reader.bookmarks

import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.ui.bookmarks.repository.BookmarksRepository
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListActivity
import com.melsavia.empikebookreader.reader.findReaderWebView
import com.melsavia.empikebookreader.reader.idleUntil
import com.melsavia.empikebookreader.reader.offMain
import com.melsavia.empikebookreader.reader.openPaginatedBook
import com.melsavia.empikebookreader.reader.view.toolbar.EbookReaderToolbarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Ebook bookmarks: the reader's bookmark button (the page script's answer given as the page would) bookmarks the
 * page, and the bookmarks list shows it.
 */
@RunWith(RobolectricTestRunner::class)
class EbookBookmarksInteractorImplTest : ServedTest() {

    private fun View.toolbar(): EbookReaderToolbarView? = this as? EbookReaderToolbarView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).toolbar() } }

    private fun bookmarks() = offMain { GlobalContext.get().get<BookmarksRepository>().getBookmarks("1003") }

    @Test
    fun aBookmarkAddedInTheReaderIsListed() {
        val activity = openPaginatedBook()
        val webView = activity.window.decorView.findReaderWebView()!!
        val before = shadowOf(webView).lastEvaluatedJavascript

        activity.window.decorView.toolbar()!!.viewBinding.rightIcon.performClick()
        idleUntil { shadowOf(webView).lastEvaluatedJavascript != before }
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("""{"isTagBefore":true,"xPath":"/html/body/p[1]"}""")
        idleUntil { bookmarks().isNotEmpty() }

        assertEquals(listOf("ch1.xhtml"), bookmarks().map { it.href })

        val list = Robolectric.buildActivity(BookmarksListActivity::class.java,
            BookmarksListActivity.createIntent(RuntimeEnvironment.getApplication(), "1003", "Tales of the Quiet Valley", false)).setup().visible().get()
        var row: View? = null
        idleUntil { row = list.window.decorView.firstRow(); row != null }

        assertNotNull(row)
    }

    /** The first clickable row of the list's RecyclerView. */
    private fun View.firstRow(): View? = (this as? androidx.recyclerview.widget.RecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView
        ?.let { item -> generateSequence(listOf(item)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.takeIf { it.isNotEmpty() } }
            .flatten().firstOrNull { it.hasOnClickListeners() } }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).firstRow() } }
}
