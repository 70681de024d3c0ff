/*
 * Robolectric tests seed a bookmark through the Koin-provided interactor and open the bookmark
 * list for the same book and user. They then click parts of the first row. Afterwards they check
 * the activity's result code and extra, and the interactor's stored state. Every asynchronous step
 * is followed by looper pumping with real sleeps.
 */
package com.velvaren.pdfreader.ui.bookmarklist

import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.pdfreader.data.bookmarks.interactor.PdfReaderBookmarkInteractor
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.databinding.APdfBookmarkListBinding
import com.velvaren.pdfreader.databinding.ItPdfBookmarkListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** PDF bookmarks: a page bookmarked in the reader is listed, opens the reader at its page, and can be deleted. */
@RunWith(RobolectricTestRunner::class)
class PdfBookmarkListActivityTest {

    /**
     * Ten passes of 100 ms simulated time plus a short real sleep, so callbacks from background
     * work reach the main thread.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    /**
     * Kept as a field so a test can drive the lifecycle after setup.
     */
    private lateinit var controller: ActivityController<PdfBookmarkListActivity>

    private fun listWithBookmarkOnPage3(): Pair<PdfBookmarkListActivity, RecyclerView> {
        var added: Boolean? = null
        // Expects the toggle to report true (added); the error callback rethrows so a failure is
        // not silently dropped.
        GlobalContext.get().get<PdfReaderBookmarkInteractor>().toggleBookmark("1004", "user-1", 2, { added = it }, { throw it })
        // Pumps up to 50 rounds until the callback arrives; later rounds do nothing.
        repeat(50) { if (added == null) idle() }
        assertEquals(true, added)
        controller = Robolectric.buildActivity(PdfBookmarkListActivity::class.java,
            PdfBookmarkListActivity.createIntent(RuntimeEnvironment.getApplication(), "Field Guide", "1004", "user-1"))
        val activity = controller.setup().visible().get()
        idle()
        // The first child of the content frame is the activity's inflated root, bound here to
        // reach the list.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        return activity to APdfBookmarkListBinding.bind(root).bookmarkList
    }

    /**
     * The holder is null until the list is laid out; !! makes the test fail at once.
     */
    private fun row(list: RecyclerView) = ItPdfBookmarkListBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)

    @Test
    fun aBookmarkedPageIsListedAndOpensTheReaderAtItsPage() {
        val (activity, list) = listWithBookmarkOnPage3()
        assertEquals(1, list.adapter!!.itemCount)

        row(list).foregroundLayout.performClick()
        idle()

        assertTrue(activity.isFinishing)
        // The asserted code and the extra's page index 2 are the values passed on to the reader.
        assertEquals(445, shadowOf(activity).resultCode)
        assertEquals(2, (shadowOf(activity).resultIntent.getParcelableExtra<PdfReaderBookmark>("bookmark_to_navigate"))!!.pageIndex)
    }

    @Test
    fun deletingTheLastBookmarkClosesTheEmptyList() {
        val (activity, list) = listWithBookmarkOnPage3()

        row(list).actionsLayout.performClick()
        idle()

        assertEquals(556, shadowOf(activity).resultCode)
        // The null sentinel separates "no answer yet" from a false result.
        var left: Boolean? = null
        GlobalContext.get().get<PdfReaderBookmarkInteractor>().checkBookmark("1004", "user-1", 2) { left = it }
        repeat(50) { if (left == null) idle() }
        assertEquals(false, left)
    }

    @Test
    fun aRemovalStillRunningWhenTheListIsLeftNoLongerReachesIt() {
        val (activity, list) = listWithBookmarkOnPage3()

        row(list).actionsLayout.performClick()
        // Destroys the activity before idle() runs the queued removal callbacks; a result code of
        // 0 shows setResult was never called.
        controller.pause().stop().destroy()
        idle()

        assertEquals(0, shadowOf(activity).resultCode)
    }
}
