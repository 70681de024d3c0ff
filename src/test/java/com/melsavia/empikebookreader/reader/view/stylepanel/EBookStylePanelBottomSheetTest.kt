/*
 * Opens a paginated book, finds the bottom bar by walking the view tree and taps its styles button
 * to get the style panel sheet, then drives the panel's binding directly: the switch, the seek
 * bar's listener and the colour and font circles. Results are read from the reader WebView's last
 * script, the bottom bar's computation text or the state store for book "1003". The checks on a
 * second reader rely on what the first one stored before it finished.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.VEbookStylePanelBinding
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.ebook.EbookActivity
import com.melsavia.empikebookreader.reader.EbookReaderFragment
import com.melsavia.empikebookreader.reader.findReaderWebView
import com.melsavia.empikebookreader.reader.idleUntil
import com.melsavia.empikebookreader.reader.offMain
import com.melsavia.empikebookreader.reader.openPaginatedBook
import com.melsavia.empikebookreader.reader.view.bottombar.EbookReaderBottomBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Ebook style panel: a colour and a font picked in the panel reach the page; with the reader's own style switched on
 * the text size chosen is kept for the next reader and a font change prepares the pages again, and with it off the
 * colour picked is kept with the book.
 */
@RunWith(RobolectricTestRunner::class)
class EBookStylePanelBottomSheetTest : ServedTest() {

    /**
     * Depth-first search for the first bottom bar view; null if the tree holds none.
     */
    private fun View.bottomBar(): EbookReaderBottomBarView? = this as? EbookReaderBottomBarView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).bottomBar() } }

    /** Taps the reader's styles button and returns the style panel it opens. */
    private fun openStylePanel(activity: EbookActivity): EBookStylePanelBottomSheet {
        val reader = activity.supportFragmentManager.findFragmentByTag("EbookReaderFragment") as EbookReaderFragment
        activity.window.decorView.bottomBar()!!.viewBinding.readerBottomBarStylesButton.performClick()
        // The sheet lives in the reader's child fragment manager under "dialog_styling"; waiting
        // for its view lets requireView succeed below.
        idleUntil { reader.childFragmentManager.findFragmentByTag("dialog_styling")?.view != null }
        return reader.childFragmentManager.findFragmentByTag("dialog_styling") as EBookStylePanelBottomSheet
    }

    @Test
    fun aTextSizeChangeIsKept() {
        val first = openPaginatedBook()
        val panel = VEbookStylePanelBinding.bind(openStylePanel(first).requireView())
        panel.switchButton.isChecked = true
        val seekBar = panel.seekBar
        // Calls the listener directly with fromUser true, as a drag to 7 would; setProgress would
        // report fromUser false.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 7, true)
        // Drains the main looper so the change is handled before the activity finishes.
        shadowOf(Looper.getMainLooper()).idle()
        first.finish()

        val second = openPaginatedBook()

        // The new reader's panel shows 7 only if the first reader stored the size.
        assertEquals(7, VEbookStylePanelBinding.bind(openStylePanel(second).requireView()).seekBar.progress)
    }

    @Test
    fun withTheBookStyleSwitchOnAFontChangePreparesThePagesAgain() {
        val activity = openPaginatedBook()
        val sheet = openStylePanel(activity)
        val panel = VEbookStylePanelBinding.bind(sheet.requireView())
        panel.switchButton.isChecked = true
        panel.fontCircle2.performClick()
        // Dismisses the sheet through its dialog's back press before the looper is drained and the
        // bottom bar is read.
        sheet.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        val computationInfo = activity.window.decorView.bottomBar()!!.viewBinding.readerBottomBarComputationInfoTextView
        // Expects recomputation to have just started, with none of the 2 counted yet.
        assertEquals("Preparing pages: 0 of 2", computationInfo.text.toString())
    }

    @Test
    fun aPickedColourAndFontReachThePage() {
        val activity = openPaginatedBook()
        val webView = activity.window.decorView.findReaderWebView()!!
        val panel = VEbookStylePanelBinding.bind(openStylePanel(activity).requireView())

        panel.colorCircle4.performClick()
        panel.fontCircle2.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pageStyle = shadowOf(webView).lastEvaluatedJavascript
        // The script is the failure message, so a mismatch shows what the page actually got.
        assertTrue(pageStyle, "background-color : #fbf0d8" in pageStyle && "font-family : inter" in pageStyle)
    }

    @Test
    fun withTheBookStyleSwitchOffAPickedColourIsKeptOnReopening() {
        val first = openPaginatedBook()
        val sheet = openStylePanel(first)
        VEbookStylePanelBinding.bind(sheet.requireView()).colorCircle4.performClick()
        sheet.requireDialog().onBackPressed()
        // The store is read off the main thread; runCatching turns any exception into false, so
        // idleUntil keeps waiting until SEPIA is stored.
        idleUntil { runCatching { offMain { GlobalContext.get().get<IReaderStateStoreManager>().get("1003") }.styleModel.color == EBookStylingColor.SEPIA }.getOrDefault(false) }
        first.finish()

        val second = openPaginatedBook()

        // colorCircle4 is the circle picked above, so its selected state shows the colour came
        // back from the store.
        assertTrue(VEbookStylePanelBinding.bind(openStylePanel(second).requireView()).colorCircle4.isSelected)
    }
}
