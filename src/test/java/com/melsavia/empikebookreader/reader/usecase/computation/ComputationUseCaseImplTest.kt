package com.melsavia.empikebookreader.reader.usecase.computation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.signIn
import com.melsavia.empikebookreader.computation.ReaderComputingWebView
import com.melsavia.empikebookreader.ebook.EbookActivity
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManager
import com.melsavia.empikebookreader.reader.offMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Ebook reader, background pagination: with no stored pagination the reader measures each chapter in its computing
 * WebViews (the test answers their scripts, as the WebView runs no JavaScript here) and stores the page counts.
 */
@RunWith(RobolectricTestRunner::class)
class ComputationUseCaseImplTest : ServedTest() {

    /**
     * The page count the test answers for each chapter href; the stored results must equal this
     * map exactly, no more and no fewer chapters.
     */
    private val pages = mapOf("ch1.xhtml" to 4, "ch2.xhtml" to 2)

    @Test
    fun eachChapterIsMeasuredAndItsPageCountStored() {
        signIn()
        val book = BookModel("1003", title = "Tales of the Quiet Valley", formats = listOf(MediaFormat.EBOOK), fileFormat = FileFormat.Epub)
        val activity = Robolectric.buildActivity(EbookActivity::class.java,
            EbookActivity.createBookIntent(RuntimeEnvironment.getApplication(), book)).setup().visible().get()
        val store = GlobalContext.get().get<EbookDataStoreManager>()
        // Each page load and each script callback is answered once: the shadow keeps returning the
        // last one on every pass of the loop.
        val seen = HashSet<Any>()
        val looper = shadowOf(Looper.getMainLooper())
        // At most 3000 passes: one main-looper task, or a 5 ms sleep when the looper is idle so
        // work on other threads can go on.
        for (i in 1..3000) {
            if (!looper.isIdle) looper.runOneTask() else Thread.sleep(5)
            activity.window.decorView.computingWebViews().forEach { answerScripts(it, seen) }
            // The store is read off the main thread, and only every 100 passes; the loop ends once
            // both chapters are stored.
            if (i % 100 == 0 && offMain { store.getEbookData("1003")?.computationResults }.orEmpty().size == pages.size) break
        }

        val stored = offMain { store.getEbookData("1003")?.computationResults }.orEmpty()
        assertEquals(pages, stored.associate { it.href to it.pageCount })
    }

    /** Plays the page: the load finishes, the page-count script answers the chapter's pages, the others answer empty. */
    private fun answerScripts(view: ReaderComputingWebView, seen: MutableSet<Any>) {
        val web = shadowOf(view)
        val load = web.lastLoadDataWithBaseURL
        // A page finishes loading after the presenter has subscribed to its load, i.e. once the main looper is idle.
        if (load != null && shadowOf(Looper.getMainLooper()).isIdle && seen.add(load)) web.webViewClient.onPageFinished(view, load.baseUrl)
        val callback = web.lastEvaluatedJavascriptCallback ?: return
        if (!seen.add(callback)) return
        val script = web.lastEvaluatedJavascript
        // The chapter is the base URL's last path segment, e.g. ".../ch2.xhtml" gives "ch2.xhtml";
        // getValue throws for an href not in pages.
        val href = load?.baseUrl.orEmpty().substringAfterLast('/')
        callback.onReceiveValue(when {
            // The page count goes back as the script's result text, e.g. "4" for ch1.xhtml.
            script.endsWith("scrollWidth/window.innerWidth))") -> pages.getValue(href).toString()
            // Quoted, as a JavaScript string result comes back as a JSON string literal.
            script.endsWith("return document.documentElement.outerHTML;})([])") -> "\"<html><body>$href</body></html>\""
            else -> "null"
        })
    }

    /**
     * Depth-first through the view tree; views that are neither kind add nothing.
     */
    private fun View.computingWebViews(): List<ReaderComputingWebView> = when (this) {
        is ReaderComputingWebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).computingWebViews() }
        else -> emptyList()
    }
}
