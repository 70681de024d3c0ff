/*
 * Drives the highlight flow on Robolectric by opening a paginated book, making the reader fragment
 * evaluate scripts in its WebView and playing the page's answers through the shadow's last
 * callback, then checking that the quotes list shows the text. Each answer reaches only whichever
 * script ran last, so every step first waits for lastEvaluatedJavascript to change. The second
 * half clicks the quote's row, builds the card from the intent it started, taps close and checks
 * that a new list lacks the text.
 */
package com.melsavia.empikebookreader.reader.quotes

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AQuoteCardBinding
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.texts
import com.velvaren.empikapp.ui.quotecard.QuoteCardActivity
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.velvaren.empikapp.ui.quoteslist.QuotesListActivity
import com.melsavia.empikebookreader.reader.EbookReaderFragment
import com.melsavia.empikebookreader.reader.findReaderWebView
import com.melsavia.empikebookreader.reader.idleUntil
import com.melsavia.empikebookreader.reader.openPaginatedBook
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Ebook highlights: a passage highlighted in the reader (the WebView's selection script answered as the page would)
 * is saved, appears in the book's quotes list, and its quote card removes it.
 */
@RunWith(RobolectricTestRunner::class)
class EbookQuotesInteractorImplTest : ServedTest() {

    @Test
    fun aHighlightAppearsInTheQuotesList() {
        val activity = openPaginatedBook()
        val webView = activity.window.decorView.findReaderWebView()!!
        // Snapshot of the last script, so the wait below can tell when the reader runs a new one.
        val before = shadowOf(webView).lastEvaluatedJavascript

        // the "highlight" item of the selection menu
        (activity.supportFragmentManager.findFragmentByTag("EbookReaderFragment") as EbookReaderFragment).saveReadingPosition()
        idleUntil { shadowOf(webView).lastEvaluatedJavascript != before }
        // Offsets 0 and 24 in the same paragraph span all 24 characters of the quoted text.
        val selection = UserQuoteTagModel("q-test", "The lamp was lit at dusk", "/html/body/p[1]", 0, "/html/body/p[1]", 24)
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson(selection))
        val selectionScript = shadowOf(webView).lastEvaluatedJavascript
        idleUntil { shadowOf(webView).lastEvaluatedJavascript != selectionScript }
        // Gson turns the HTML into a quoted JSON string, the form evaluateJavascript hands back
        // for a string result.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson("<html><body><p>The lamp was lit at dusk</p></body></html>"))
        // The condition is never met, so idleUntil keeps idling and sleeping 5 ms per check for as
        // long as it runs, giving the highlight time to be stored.
        idleUntil { false.also { Thread.sleep(5) } }

        val list = openQuotesList()
        idleUntil { texts(list.window.decorView).any { "The lamp was lit at dusk" in it } }

        assertTrue(texts(list.window.decorView).any { "The lamp was lit at dusk" in it })

        // its card removes it
        var row: View = list.window.decorView.textContaining("The lamp was lit at dusk")!!
        // Climbs from the matching TextView to the first ancestor with a click listener; it stops
        // at the top of the tree if none has one.
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
        val cardIntent = nextScreen(list)!!
        val card = Robolectric.buildActivity(QuoteCardActivity::class.java, cardIntent).setup().visible().get()
        idleUntil { false.also { Thread.sleep(5) } }
        AQuoteCardBinding.bind(card.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).closeIcon.performClick()
        idleUntil { card.isFinishing }
        val reopened = openQuotesList()
        idleUntil { false.also { Thread.sleep(5) } }

        assertTrue(texts(reopened.window.decorView).none { "The lamp was lit at dusk" in it })
    }

    private fun openQuotesList() = Robolectric.buildActivity(QuotesListActivity::class.java,
        QuotesListActivity.createIntent(RuntimeEnvironment.getApplication(), "1003", "Tales of the Quiet Valley", false)).setup().visible().get()

    /**
     * Depth-first, in child order: the first TextView whose text contains the string, or null if
     * there is none.
     */
    private fun View.textContaining(text: String): TextView? = (this as? TextView)?.takeIf { text in it.text.toString() }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).textContaining(text) } }
}
