/*
 * Robolectric tests of ebook bookmarks running against ServedTest. The reader's WebView is driven
 * through its shadow: page loads are finished and page-script callbacks answered by hand. Results
 * are checked through the Koin-provided bookmarks repository and reader state store, read via
 * offMain and polled with idleUntil. The UI tests open BookmarksListActivity and look up views by
 * type or text, searching the decor view depth-first. All tests use product "1003".
 */
package com.melsavia.empikebookreader.reader.bookmarks

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.texts
import com.velvaren.empikapp.ui.bookmarks.repository.BookmarksRepository
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListActivity
import com.velvaren.empikapp.ui.search.view.SearchView
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.reader.findReaderWebView
import com.melsavia.empikebookreader.reader.idleUntil
import com.melsavia.empikebookreader.reader.offMain
import com.melsavia.empikebookreader.reader.openPaginatedBook
import com.melsavia.empikebookreader.reader.tap
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import com.melsavia.empikebookreader.reader.view.bottombar.EbookReaderBottomBarView
import com.melsavia.empikebookreader.reader.view.toolbar.EbookReaderToolbarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Ebook bookmarks: the reader's bookmark button (the page script's answer given as the page would) bookmarks the
 * page; the reader's bookmarks list shows it by chapter and page, and a tap on it takes the reader back to that page.
 */
@RunWith(RobolectricTestRunner::class)
class EbookBookmarksInteractorImplTest : ServedTest() {

    /**
     * Returns the first toolbar found depth-first, or null.
     */
    private fun View.toolbar(): EbookReaderToolbarView? = this as? EbookReaderToolbarView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).toolbar() } }

    /**
     * Same depth-first search, for the bottom bar.
     */
    private fun View.bottomBar(): EbookReaderBottomBarView? = this as? EbookReaderBottomBarView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).bottomBar() } }

    /**
     * Bookmarks stored for the product used in every test.
     */
    private fun bookmarks() = offMain { GlobalContext.get().get<BookmarksRepository>().getBookmarks("1003") }

    /**
     * Returns -1 when the state store read throws, so idleUntil keeps polling instead of failing.
     */
    private fun savedPage() = runCatching { offMain { GlobalContext.get().get<IReaderStateStoreManager>().get("1003") }.actualPageInChapter }.getOrDefault(-1)

    @Test
    fun aListedBookmarkShowsItsPlaceAndATapOnItTakesTheReaderThere() {
        val activity = openPaginatedBook()
        val webView = activity.window.decorView.findReaderWebView()!!
        // chapter 1 finishes loading, as the WebView would report it
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)
        // A tap near the right edge turns to the next page, and the saved page in the chapter
        // becomes 1.
        tap(webView, activity.resources.displayMetrics.widthPixels - 5f)
        idleUntil { savedPage() == 1 }
        // Remembers the last script so the wait below sees the new one sent by the bookmark
        // button.
        val before = shadowOf(webView).lastEvaluatedJavascript
        activity.window.decorView.toolbar()!!.viewBinding.rightIcon.performClick()
        idleUntil { shadowOf(webView).lastEvaluatedJavascript != before }
        // Answers that script as the page would, with the tag placement and the paragraph's xPath.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("""{"isTagBefore":true,"xPath":"/html/body/p[1]"}""")
        idleUntil { bookmarks().isNotEmpty() }
        // Turning back to page 0 means the later tap in the list must move the reader forward to
        // page 1.
        tap(webView, 5f)
        idleUntil { savedPage() == 0 }

        activity.window.decorView.bottomBar()!!.viewBinding.readerBottomBarBookmarksButton.performClick()
        // The screen the reader starts is built from the intent it requested.
        val request = nextScreen(activity)!!
        val list = Robolectric.buildActivity(BookmarksListActivity::class.java, request).setup().visible().get()
        idleUntil { "Chapter One" in texts(list.window.decorView) }

        val shown = texts(list.window.decorView)
        // The bookmark was on page index 1, which the list shows 1-based as "Strona 2".
        assertTrue(shown.toString(), "Chapter One" in shown && shown.any { it.startsWith("Strona 2 \u00b7 ") })

        // Climbs from the chapter text to the nearest ancestor that handles clicks, which is the
        // list row.
        var row: View = list.window.decorView.text("Chapter One")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        idleUntil { list.isFinishing }
        // The list's result is passed back to the reader activity by hand.
        shadowOf(activity).receiveResult(request, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        idleUntil { savedPage() == 1 }

        assertEquals(1, savedPage())
    }

    @Test
    fun aBookmarkWithAPercentSignInItsTextIsFoundBySearch() {
        // Signs in first, so the bookmark is stored under a user.
        signIn()
        val book = BookModel("1003", title = "Tales of the Quiet Valley", formats = listOf(MediaFormat.EBOOK), fileFormat = FileFormat.Epub)
        offMain { GlobalContext.get().get<BookmarksRepository>().addBookmark(book,
            BookmarkModel("1003", "b-percent", MediaFormat.EBOOK, "Half the valley, 50% of it", "/html/body/p[1]", 1L, "ch1.xhtml", 0, 0)) }
        val list = Robolectric.buildActivity(BookmarksListActivity::class.java, BookmarksListActivity.createIntent(
            RuntimeEnvironment.getApplication(), "1003", "Tales of the Quiet Valley", false)).setup().visible().get()
        idleUntil { texts(list.window.decorView).any { "50% of it" in it } }

        // The search text includes the literal percent sign found in the bookmark.
        list.window.decorView.searchView()!!.viewBinding.searchEditText.setText("50%")
        idleUntil { texts(list.window.decorView).any { it.startsWith("Bookmark ") && "50% of it" in it } }

        // Search results are rows of the form "Bookmark ...: <text>", and the full text must
        // survive the match.
        assertTrue(texts(list.window.decorView).toString(), texts(list.window.decorView).any { it.startsWith("Bookmark ") && it.endsWith(": Half the valley, 50% of it") })
    }

    @Test
    fun aBookmarkSearchFromALaterPageFindsTheMatchingBookmark() {
        signIn()
        val koin = GlobalContext.get()
        val book = BookModel("1003", title = "Tales of the Quiet Valley", formats = listOf(MediaFormat.EBOOK), fileFormat = FileFormat.Epub)
        offMain { koin.get<BookmarksRepository>().addBookmark(book,
            BookmarkModel("1003", "b-lamp", MediaFormat.EBOOK, "The lamp was lit at dusk", "/html/body/p[1]", 1L, "ch1.xhtml", 0, 0)) }

        // The interactor is built from Koin dependencies; only the one bookmark stored for this
        // test is expected back.
        val found = offMain { BookmarksInteractor(koin.get(), koin.get()).searchBookmarks("lamp", 5).blockingGet() }

        assertEquals(listOf("b-lamp"), found.map { it.bookmarkId })
    }

    @Test
    fun savedBookmarkTagsAreStoredOnTheBookmarkAtTheirXPath() {
        signIn()
        val koin = GlobalContext.get()
        val book = BookModel("1003", title = "Tales of the Quiet Valley", formats = listOf(MediaFormat.EBOOK), fileFormat = FileFormat.Epub)
        offMain { koin.get<BookmarksRepository>().addBookmark(book,
            BookmarkModel("1003", "b-tag", MediaFormat.EBOOK, "The mill by the river", "/html/body/p[2]", 1L, "ch1.xhtml", 0, 0)) }

        // Tags are saved for the product with one tag at the bookmark's xPath /html/body/p[2].
        offMain { BookmarksInteractor(koin.get(), koin.get()).saveBookmarkTagsForProduct("1003", listOf(BookmarkTagModel(true, "/html/body/p[2]"))).blockingGet() }

        assertTrue(bookmarks().single { it.bookmarkId == "b-tag" }.isTagBefore)
    }

    /**
     * Depth-first search for the list's search view.
     */
    private fun View.searchView(): SearchView? = this as? SearchView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).searchView() } }

    /**
     * Finds the first TextView whose text equals the given string exactly.
     */
    private fun View.text(text: String): TextView? = (this as? TextView)?.takeIf { it.text.toString() == text }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).text(text) } }
}
