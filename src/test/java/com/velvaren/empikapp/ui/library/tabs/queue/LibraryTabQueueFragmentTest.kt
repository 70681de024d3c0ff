/*
 * Drives the library's queue tab inside a real MainActivity under Robolectric. Each test signs in,
 * saves rows straight into PlayQueueStoreManager off the main thread after the activity's first
 * idle, then opens tab 1 of LibraryFragment and reads the rendered titles by laying the list out
 * and walking its views. The move test sends the tab the two intents a drag produces, then checks
 * both the shown order and the stored order. The sheet test long-presses a row and counts the
 * buttons of the sheet it opens.
 */
package com.velvaren.empikapp.ui.library.tabs.queue

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.FLibraryQueueBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.texts
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Queue tab: the stored play queue is listed, a dragged item keeps its new place, and a long-pressed item opens its sheet. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabQueueFragmentTest {

    companion object {
        const val FIRST = "The Lighthouse Keeper's Log"
        const val SECOND = "The Little Red Kite"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    private fun idle() = letRun(15)

    private fun FLibraryQueueBinding.titles(): List<String> {
        idle()
        // A RecyclerView creates row views only once it is laid out, so the list is measured and
        // laid out at an exact 1080 by 1920 first.
        queueList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        queueList.layout(0, 0, 1080, 1920)
        val found = mutableListOf<String>()
        fun walk(v: View) {
            // Only the two known titles are kept, in view-tree order, so the result gives the row
            // order and ignores authors and other texts; a title shown twice would appear twice.
            if (v is TextView && v.text.toString() in listOf(FIRST, SECOND)) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(queueList)
        return found
    }

    @Test
    fun aDraggedItemKeepsItsNewPlaceInTheQueue() {
        signIn("listener@example.com", "listening456")
        val queue = GlobalContext.get().get<PlayQueueStoreManager>()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.LIBRARY, showSplash = false)).setup().visible().get()
        idle()
        // Saved once the start has settled the signed-in user's id, which the queue rows carry.
        offMain { queue.saveQueue(listOf(PlayQueueModel(FIRST, "2001", listOf("Mara Quill"), null), PlayQueueModel(SECOND, "2002", listOf("Pia Sun"), null)), false) }
        val host = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().first()
        host.selectTab(1)
        idle()
        val tab = host.childFragmentManager.fragments.filterIsInstance<LibraryTabQueueFragment>().first()
        val binding = FLibraryQueueBinding.bind(tab.requireView())
        assertEquals(listOf(FIRST, SECOND), binding.titles())

        // What the list's drag callback sends: one step, then the end of the drag with the list's new order.
        tab.sendIntent(LibraryTabQueueIntent.QueueItemMoved(0, 1))
        idle()
        // The finishing intent carries the adapter's current items, which after the move step are
        // expected to be in the new order.
        tab.sendIntent(LibraryTabQueueIntent.QueueItemMoveInteractionFinished(1, queueItems(binding)))
        idle()

        assertEquals(listOf(SECOND, FIRST), binding.titles())
        // The store is read back off the main thread: product ids 2002 then 2001 show that the new
        // order was saved, not only drawn.
        assertEquals(listOf("2002", "2001"), offMain { queue.getPlayQueue(false).map { it.productId } })
    }

    @Test
    fun aLongPressedItemsSheetShowsItsTwoButtonsOnce() {
        signIn("listener@example.com", "listening456")
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.LIBRARY, showSplash = false)).setup().visible().get()
        idle()
        offMain { GlobalContext.get().get<PlayQueueStoreManager>().saveQueue(listOf(PlayQueueModel(FIRST, "2001", listOf("Mara Quill"), null)), false) }
        val host = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().first()
        host.selectTab(1)
        idle()
        val tab = host.childFragmentManager.fragments.filterIsInstance<LibraryTabQueueFragment>().first()
        val binding = FLibraryQueueBinding.bind(tab.requireView())
        assertEquals(listOf(FIRST), binding.titles())

        (0 until binding.queueList.childCount).map(binding.queueList::getChildAt).first { row -> texts(row).contains(FIRST) }.performLongClick()
        idle()

        val sheet = tab.childFragmentManager.findFragmentByTag("PlayQueueItemBottomSheet")!!
        // Remove and remove-all, though the sheet renders its first state and then the item's.
        assertEquals(2, sheet.requireView().findViewById<ViewGroup>(R.id.Jb).childCount)
    }

    /** Room refuses the main thread, as the app's own calls run off it. */
    private fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Throws ClassCastException if the list's adapter is not a PlayQueueAdapter.
     */
    private fun queueItems(binding: FLibraryQueueBinding): List<PlayQueueModel> =
        (binding.queueList.adapter as com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueAdapter).getItems()
}
