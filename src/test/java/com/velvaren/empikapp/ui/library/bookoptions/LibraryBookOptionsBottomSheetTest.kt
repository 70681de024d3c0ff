/*
 * Grants title 2001 to one account once for the class. Each test then signs in, opens My books,
 * asks the tab's presenter for the options sheet of 2001, and taps one button by its tag. The
 * queue test reads the play queue from Koin off the main thread. The review test builds the
 * product-details activity from the sheet's next screen and expects the reviews screen to follow.
 * The share test inspects the chooser intent.
 */
package com.velvaren.empikapp.ui.library.bookoptions

import android.content.Intent
import android.view.View
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.FLibraryMainBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.ui.library.adapter.LibraryRecyclerAdapter
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainFragment
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainPresenter
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.product.reviews.ProductReviewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Book options sheet: opened for a title of My books; "add to queue" puts the audiobook in the play queue, "review" opens its reviews, "share" offers its link. */
@RunWith(RobolectricTestRunner::class)
class LibraryBookOptionsBottomSheetTest {

    companion object {
        /**
         * Runs once before any test of the class, so the grant is in place for all three tests.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server.grantPurchase("listener@example.com", "2001")
        }
    }

    private fun idle() = letRun(15)

    /**
     * Runs block on a new single-thread executor and holds the test thread until it returns; a
     * thrown exception comes back wrapped in ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    /** Opens My books and taps [button] on the options sheet of title 2001. */
    private fun tapOption(button: LibraryBookOptionButton): MainActivity {
        signIn("listener@example.com", "listening456")
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.LIBRARY, showSplash = false)).setup().visible().get()
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().first()
        val tab = host.childFragmentManager.fragments.filterIsInstance<LibraryTabMainFragment>().first()
        val adapter = FLibraryMainBinding.bind(tab.requireView()).mainRecycler.adapter as LibraryRecyclerAdapter
        // Only positions of view type 0 are passed to getItem; first throws if 2001 is not among
        // them.
        val book = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }.map { adapter.getItem(it) }.first { it.productId == "2001" }

        // The sheet is requested through the presenter from the tab's scope, not by tapping the
        // row.
        tab.scope.get<LibraryTabMainPresenter>().requestBookOptions(book)
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("LibraryBookOptionsBottomSheet") as LibraryBookOptionsBottomSheet
        // Each option is found by a view tag equal to its enum name; the cast above throws if no
        // sheet carries the expected tag.
        sheet.requireView().findViewWithTag<View>(button.name).performClick()
        idle()
        return activity
    }

    @Test
    fun addToQueueFromTheSheetPutsTheAudiobookInTheQueue() {
        tapOption(LibraryBookOptionButton.ADD_TO_QUEUE)
        assertEquals(listOf("2001"), offMain { GlobalContext.get().get<PlayQueueStoreManager>().getPlayQueue(false).map { it.productId } })
    }

    @Test
    fun reviewOpensTheTitlesReviews() {
        // The REVIEW option leads first to the title's details; building that activity from the
        // intent and reading its own next screen shows that the reviews screen follows.
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java, nextScreen(tapOption(LibraryBookOptionButton.REVIEW))).setup().visible().get()
        assertEquals(ProductReviewsActivity::class.java.name, nextScreen(details)?.component?.className)
    }

    @Test
    fun shareOffersTheTitlesLink() {
        val chooser = nextScreen(tapOption(LibraryBookOptionButton.SHARE))!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The wrapped intent's EXTRA_TEXT must end with the product path of 2001; the !! calls
        // throw if either extra is absent.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/product/2001"))
    }
}
