package com.melsavia.empikebookreader.search

import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.ui.search.view.EbookSearchView
import com.melsavia.empikebookreader.reader.idleUntil
import com.melsavia.empikebookreader.reader.openPaginatedBook
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ebook reader, in-book search: a word of the book is found in its chapter; a missing word finds nothing. */
@RunWith(RobolectricTestRunner::class)
class EbookSearchFragmentTest : ServedTest() {

    private fun View.searchView(): EbookSearchView? = this as? EbookSearchView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).searchView() } }

    /** Opens search from the reader, submits [query] and returns the result rows' view types (0 chapter header, 1 hit, 4 nothing found). */
    private fun search(query: String): List<Int> {
        val activity = openPaginatedBook()
        activity.showSearch()
        // The search view shows up after the looper runs, so it is waited for before use.
        idleUntil { activity.window.decorView.searchView() != null }
        val searchView = activity.window.decorView.searchView()!!
        searchView.setSearchQueryAndSubmit(query)
        val adapter = searchView.searchAdapter
        // The wait ends when the first row is of neither type 5 nor 3; the adapter may throw while
        // its rows change, which counts as not ready.
        idleUntil { runCatching { adapter.itemCount > 0 && adapter.getItemViewType(0) != 5 && adapter.getItemViewType(0) != 3 }.getOrDefault(false) }
        return (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
    }

    @Test
    fun aWordOfTheBookIsFound() {
        // One chapter header followed by one hit.
        assertEquals(listOf(0, 1), search("letter"))
    }

    @Test
    fun aMissingWordShowsNothingFound() {
        assertEquals(listOf(4), search("zeppelin"))
    }
}
