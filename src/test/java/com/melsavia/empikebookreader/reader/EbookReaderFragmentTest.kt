/*
 * Tests page turning in the EPUB reader and holds the helpers the other reader tests share. These
 * are a looper-polling wait, a view-tree search for the reader WebView, a synthetic tap, a runner
 * that moves database calls off the main thread, and openPaginatedBook. The shown section is read
 * back from the WebView shadow's last loadDataWithBaseURL call.
 */
package com.melsavia.empikebookreader.reader

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.texts
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.content.ReaderContentWebView
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.data.repository.EBooksLocalRepository
import com.melsavia.empikebookreader.ebook.EbookActivity
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

/**
 * Ebook reader, read pages: with the book's pagination stored (the WebView runs no JavaScript here), the reader shows
 * chapter 1 and a tap on the right edge turns the page, which is saved.
 */
@RunWith(RobolectricTestRunner::class)
class EbookReaderFragmentTest : ServedTest() {

    @Test
    fun theReaderShowsChapterOneAndATapTurnsThePageWhichIsSaved() {
        val activity = openPaginatedBook()
        val koin = GlobalContext.get()

        assertTrue(lastShownSection(activity).contains("The lamp was lit at dusk"))

        // The tap lands five pixels in from the display's right edge, at y 100.
        tap(activity.window.decorView.findReaderWebView()!!, activity.resources.displayMetrics.widthPixels - 5f)
        // The stored state is read off the main thread. runCatching turns any exception from the
        // lookup into false, so the wait simply goes on.
        idleUntil { runCatching { offMain { koin.get<IReaderStateStoreManager>().get("1003") }.actualPageInChapter == 1 }.getOrDefault(false) }

        val saved = offMain { koin.get<IReaderStateStoreManager>().get("1003") }
        // One tap from the opening page gives page index 1, still in ch1.xhtml, which has 3 stored
        // pages.
        assertEquals("ch1.xhtml" to 1, saved.href to saved.actualPageInChapter)
    }
}
/**
 * This is the same polling as in EbookActivityTest, shared with the other reader tests: up to 60
 * rounds of 200 ms looper time, then it gives up silently.
 */
internal fun idleUntil(done: () -> Boolean) {
    repeat(60) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(20)
    }
}

internal fun View.findReaderWebView(): ReaderContentWebView? = this as? ReaderContentWebView
    ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findReaderWebView() } }

/**
 * Reads the chapter's XHTML under OEBPS/ from the book.epub test resource, so each stored section
 * carries the real chapter text.
 */
internal fun chapterText(href: String): String =
    ZipFile(File(EbookReaderFragmentTest::class.java.classLoader!!.getResource("server/files/books/book.epub")!!.toURI())).use { zip ->
        zip.getInputStream(zip.getEntry("OEBPS/$href")).reader().readText()
    }

/**
 * Builds one chapter's stored pagination: a file URI under the unpacked directory, the href, the
 * chapter text and the page count, with the other collections left empty.
 */
internal fun section(dir: File, href: String, pages: Int) =
    ComputeSectionResult(File(dir, "OEBPS/$href").toURI().toString(), href, chapterText(href),
        pages, emptyMap(), mutableMapOf(), emptyList())

/** Room refuses the main thread, which the test runs on. */
internal fun <T> offMain(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

/**
 * Sends a down event and then an up event 50 ms later at the same point, with no movement between
 * them.
 */
internal fun tap(view: View, x: Float) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100f, 0))
}

/** Signs in and opens the free seeded EPUB with its pagination stored; returns once the reader shows a section. */
internal fun openPaginatedBook(): EbookActivity {
    signIn()
    val koin = GlobalContext.get()
    val dir = EBooksLocalRepository.unpackedDir(koin.get<SystemPathsProvider>().getFilesDir(), "1003")
    // Pagination is saved before the activity opens, giving 3 pages for chapter 1 and 2 pages for
    // chapter 2.
    offMain { koin.get<EbookDataStoreManager>().saveComputationResults("1003", listOf(section(dir, "ch1.xhtml", 3), section(dir, "ch2.xhtml", 2))) }
    val book = BookModel("1003", title = "Tales of the Quiet Valley", formats = listOf(MediaFormat.EBOOK), fileFormat = FileFormat.Epub)
    val activity = Robolectric.buildActivity(EbookActivity::class.java,
        EbookActivity.createBookIntent(RuntimeEnvironment.getApplication(), book)).setup().visible().get()
    idleUntil { activity.window.decorView.findReaderWebView()?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
    return activity
}

/**
 * This gives empty text when there is no WebView or no load yet, so contains checks fail instead
 * of throwing.
 */
internal fun lastShownSection(activity: EbookActivity): String =
    activity.window.decorView.findReaderWebView()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty()
