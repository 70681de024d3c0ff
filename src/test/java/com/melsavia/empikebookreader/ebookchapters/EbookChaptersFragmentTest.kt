/*
 * Works directly on the window's view tree. Two depth-first searches find the bottom bar and a
 * TextView with an exact text, and the shared reader-test helpers open the book and read what the
 * WebView last loaded.
 */
package com.melsavia.empikebookreader.ebookchapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsavia.empikebookreader.reader.idleUntil
import com.melsavia.empikebookreader.reader.lastShownSection
import com.melsavia.empikebookreader.reader.openPaginatedBook
import com.melsavia.empikebookreader.reader.view.bottombar.EbookReaderBottomBarView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ebook reader, table of contents: the reader's chapters button lists the EPUB's chapters and a tap jumps there. */
@RunWith(RobolectricTestRunner::class)
class EbookChaptersFragmentTest : ServedTest() {

    /**
     * Searches depth-first and the first match wins; it returns null when no bottom bar is
     * attached.
     */
    private fun View.bottomBar(): EbookReaderBottomBarView? = this as? EbookReaderBottomBarView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).bottomBar() } }

    /**
     * Matches the whole text exactly, so a title inside a longer string is not found.
     */
    private fun View.textView(text: String): TextView? = (this as? TextView)?.takeIf { it.text.toString() == text }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).textView(text) } }

    @Test
    fun theTableOfContentsListsTheChaptersAndATapJumps() {
        val activity = openPaginatedBook()
        val decor = activity.window.decorView

        decor.bottomBar()!!.viewBinding.readerBottomBarChaptersButton.performClick()
        idleUntil { decor.textView("Chapter Two") != null }

        assertTrue(texts(decor).containsAll(listOf("Chapter One", "Chapter Two")))

        var row: View = decor.textView("Chapter Two")!!
        // The title's TextView may have no click listener, so the loop climbs to the nearest
        // ancestor that has one. It stops once the parent is no longer a View.
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        // The sentence belongs to the second chapter's text, so seeing it proves the tap loaded
        // that chapter.
        idleUntil { lastShownSection(activity).contains("A ship passed close in the night") }

        assertTrue(lastShownSection(activity).contains("A ship passed close in the night"))
    }
}
