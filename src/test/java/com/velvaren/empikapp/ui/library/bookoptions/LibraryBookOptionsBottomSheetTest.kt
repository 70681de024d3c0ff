package com.velvaren.empikapp.ui.library.bookoptions

import android.view.View
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.FLibraryMainBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.ui.library.adapter.LibraryRecyclerAdapter
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainFragment
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainPresenter
import com.velvaren.empikapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Book options sheet: opened for a title of My books; its "add to queue" option puts the audiobook in the play queue. */
@RunWith(RobolectricTestRunner::class)
class LibraryBookOptionsBottomSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server.grantPurchase("listener@example.com", "2001")
        }
    }

    private fun idle() = letRun(15)

    private fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun addToQueueFromTheSheetPutsTheAudiobookInTheQueue() {
        signIn("listener@example.com", "listening456")
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.LIBRARY, showSplash = false)).setup().visible().get()
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().first()
        val tab = host.childFragmentManager.fragments.filterIsInstance<LibraryTabMainFragment>().first()
        val adapter = FLibraryMainBinding.bind(tab.requireView()).mainRecycler.adapter as LibraryRecyclerAdapter
        val book = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }.map { adapter.getItem(it) }.first { it.productId == "2001" }

        tab.scope.get<LibraryTabMainPresenter>().requestBookOptions(book)
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("LibraryBookOptionsBottomSheet") as LibraryBookOptionsBottomSheet
        sheet.requireView().findViewWithTag<View>(LibraryBookOptionButton.ADD_TO_QUEUE.name).performClick()
        idle()

        assertEquals(listOf("2001"), offMain { GlobalContext.get().get<PlayQueueStoreManager>().getPlayQueue(false).map { it.productId } })
    }
}
