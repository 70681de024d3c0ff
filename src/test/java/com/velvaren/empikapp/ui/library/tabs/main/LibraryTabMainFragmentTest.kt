/*
 * Grants 2001 once per class, then each test opens My books for an account and drives
 * LibraryTabMainFragment's presenter through filters, sorts, archive and restore, download and
 * cancel, and taps on a row's buttons. The fragment found by open() is kept in a field, so
 * presenter() works only after open(). Lists are read by binding every adapter position into a
 * fresh holder, and the checks poll until the expected titles appear. Tests that need their own
 * server state pass open() a lambda that registers a new account, grants titles and logs in before
 * the activity is built.
 */
package com.velvaren.empikapp.ui.library.tabs.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.FLibraryMainBinding
import com.velvaren.empikapp.databinding.ItLibraryProductBinding
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.library.LibraryRequestDto
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.library.adapter.LibraryRecyclerAdapter
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOptionType
import android.content.ComponentName
import android.content.Intent
import com.velvaren.downloadmanager.service.VelvarenDownloadService
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** My books: the signed-in user's titles from the server, podcasts too; a filter and a sort change the list; archive then restore; a row's queue and completed buttons. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabMainFragmentTest {

    companion object {
        /**
         * The titles as the rows show them; rows() counts only these three.
         */
        const val EBOOK = "Tales of the Quiet Valley"
        const val AUDIOBOOK = "The Lighthouse Keeper's Log"
        const val PODCAST = "Reading Room Talks: Episode 1"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server.grantPurchase("reader@example.com", "2001")
        }
    }

    /**
     * presenter() throws UninitializedPropertyAccessException if it is called before open().
     */
    private lateinit var fragment: LibraryTabMainFragment

    private fun idle() = letRun(15)

    /**
     * account runs before the activity is built, so the list loads for whoever it signs in; by
     * default it calls signIn() with that helper's own arguments.
     */
    private fun open(account: () -> Unit = { signIn() }): FLibraryMainBinding {
        account()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.LIBRARY, showSplash = false)).setup().visible().get()
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().first()
        fragment = host.childFragmentManager.fragments.filterIsInstance<LibraryTabMainFragment>().first()
        return FLibraryMainBinding.bind(fragment.requireView())
    }

    private fun presenter() = fragment.scope.get<LibraryTabMainPresenter>()

    /** The shown titles, in list order, once they are [expected] (or after 10 s): each row bound as the list binds it. */
    private fun FLibraryMainBinding.titles(expected: List<String>): List<String> {
        // Each rows() call already idles, so a retry runs idle twice; once the titles match, the
        // remaining rounds do nothing.
        var shown = rows()
        repeat(50) { if (shown != expected) { idle(); shown = rows() } }
        return shown
    }

    /**
     * Keeps position order: each position gets a new holder of its view type, bound as the adapter
     * binds it, and its tree is walked for the three titles. Footer or header rows therefore add
     * nothing, and a title shown twice in one row counts twice.
     */
    private fun FLibraryMainBinding.rows(): List<String> {
        idle()
        val adapter = mainRecycler.adapter!!
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.toString() in listOf(EBOOK, AUDIOBOOK, PODCAST)) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        for (i in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(mainRecycler, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            walk(holder.itemView)
        }
        return found
    }

    @Test
    fun theLibraryListsTheUsersTitlesNewestFirst() {
        assertEquals(listOf(AUDIOBOOK, EBOOK), open().titles(listOf(AUDIOBOOK, EBOOK)))
    }

    @Test
    fun theAudiobooksFilterAndTheTitleSortChangeTheList() {
        val binding = open()

        presenter().onFilterOptionsChanged(listOf(LibraryFilterOption.AUDIOBOOKS.option))
        assertEquals(listOf(AUDIOBOOK), binding.titles(listOf(AUDIOBOOK)))

        presenter().onFilterOptionsChanged(emptyList())
        assertEquals(listOf(AUDIOBOOK, EBOOK), binding.titles(listOf(AUDIOBOOK, EBOOK)))
        // Alphabetical order puts "Tales" before "The", which reverses the default order.
        presenter().onSortingSelected(BottomSheetModalOption(LibrarySortingOption.ALPHABETICALLY.titleResId, BottomSheetModalOptionType.RADIO, true))
        assertEquals(listOf(EBOOK, AUDIOBOOK), binding.titles(listOf(EBOOK, AUDIOBOOK)))
        // Leaves the sort at DEFAULT, the order the other tests assert.
        presenter().onSortingSelected(BottomSheetModalOption(LibrarySortingOption.DEFAULT.titleResId, BottomSheetModalOptionType.RADIO, true))
    }

    @Test
    fun aWhollyLoadedLibraryEndsInTheEmptyFooterNotTheLoadingOne() {
        val binding = open()
        binding.titles(listOf(AUDIOBOOK, EBOOK))
        val adapter = binding.mainRecycler.adapter as LibraryRecyclerAdapter
        // The last position's view type decides the footer; a fresh holder of that type is created
        // only to check its class.
        val footer = adapter.createViewHolder(binding.mainRecycler, adapter.getItemViewType(adapter.itemCount - 1))
        assertTrue(footer.javaClass.simpleName, footer is LibraryRecyclerAdapter.EmptyFooterViewHolder)
    }

    /**
     * Returns the model at the first view-type-0 position with this title; first throws if the
     * title is not listed.
     */
    private fun FLibraryMainBinding.book(title: String) = (mainRecycler.adapter as LibraryRecyclerAdapter).let { a ->
        (0 until a.itemCount).filter { a.getItemViewType(it) == 0 }.map { a.getItem(it) }.first { it.bookModel.title == title }
    }

    @Test
    fun anArchivedBookLeavesTheListAndComesBackWhenRestored() {
        val binding = open()

        presenter().archiveBook(binding.book(EBOOK))
        assertEquals(listOf(AUDIOBOOK), binding.titles(listOf(AUDIOBOOK)))

        presenter().onFilterOptionsChanged(listOf(LibraryFilterOption.ARCHIVED.option))
        // While archived, the title is listed only under the ARCHIVED filter, which is where
        // book(EBOOK) finds it for the restore below.
        assertEquals(listOf(EBOOK), binding.titles(listOf(EBOOK)))

        presenter().restoreBook(binding.book(EBOOK))
        presenter().onFilterOptionsChanged(emptyList())
        // The filter is cleared before this check, so both titles must be back in the default
        // list.
        assertEquals(listOf(AUDIOBOOK, EBOOK), binding.titles(listOf(AUDIOBOOK, EBOOK)))
    }

    /** Android binds the app's download service; Robolectric needs the service's binder handed over. */
    private fun serveDownloadService() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(VelvarenDownloadService::class.java).create().get()
        // Registers the service's binder under its ComponentName, so bindService for that
        // component connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VelvarenDownloadService::class.java), service.onBind(Intent()))
    }

    /**
     * Runs up to 100 rounds of 200 ms looper time plus a 50 ms real sleep, returning true at the
     * first round where the condition holds; after the last round, the result of one more check is
     * returned.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(100) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        return condition()
    }

    @Test
    fun aDownloadedBookIsStoredAndACancelledOneIsNot() {
        serveDownloadService()
        val binding = open()
        val offline = GlobalContext.get().get<IOfflineProductsManager>()
        val store = GlobalContext.get().get<IOfflineProductsStoreManager>()

        presenter().onBookDownloadRequested(binding.book(EBOOK))
        // The ebook's product id is 1003; the test waits until it counts as offline, then the
        // stored epub file must be non-empty.
        assertTrue(waitFor { offline.isProductOffline("1003") })
        assertTrue(store.getOfflineFile("1003", null, "epub").length() > 0)

        presenter().onBookDownloadRequested(binding.book(AUDIOBOOK))
        // The audiobook's download must be seen in progress before the cancel, so the cancel acts
        // on a running download.
        assertTrue(waitFor { offline.isDownloadInProgress("2001") })
        presenter().onBookCancelRequested(binding.book(AUDIOBOOK))
        // The false operand only adds a 50 ms pause before each check; the wait ends once 2001 is
        // no longer in progress.
        waitFor { false.also { Thread.sleep(50) } || !offline.isDownloadInProgress("2001") }
        assertFalse(offline.isProductOffline("2001"))
    }

    /** A new account (the server keeps it) owning [productIds], signed in. */
    private fun newAccount(email: String, vararg productIds: String): () -> Unit = {
        GlobalContext.get().get<RegisterRepository>().register(email, "Library123!", false, true).blockingAwait()
        productIds.forEach { TestServer.server.grantPurchase(email, it) }
        LoginState.setLoggedIn(true, GlobalContext.get().get(), false)
    }

    /** The row of [productId] as the list lays it out; its queue button is `icon`, its completed button `statusIcon`. */
    private fun FLibraryMainBinding.row(productId: String): ItLibraryProductBinding {
        val adapter = mainRecycler.adapter as LibraryRecyclerAdapter
        fun position() = (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == 0 && adapter.getItem(it).productId == productId }
        // Idles up to 50 times until 2001 is in the adapter; position()!! below throws if it never
        // appears.
        repeat(50) { if (position() == null) idle() }
        // Lays the list out at 1080 by 1920 so holders exist for on-screen positions;
        // findViewHolderForAdapterPosition returns null for a row outside that area, and the !!
        // then throws.
        mainRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        mainRecycler.layout(0, 0, 1080, 1920)
        return ItLibraryProductBinding.bind(mainRecycler.findViewHolderForAdapterPosition(position()!!)!!.itemView)
    }

    @Test
    fun aRowsQueueButtonPutsTheAudiobookInTheQueue() {
        open().row("2001").icon.performClick()
        idle()
        assertEquals(listOf("2001"), offMain { GlobalContext.get().get<PlayQueueStoreManager>().getPlayQueue(false).map { it.productId } })
    }

    @Test
    fun aRowsCompletedButtonMarksTheTitleCompletedOnTheServer() {
        // A fresh account owning only 2001, so its completed list holds just what this click
        // marks.
        open(newAccount("completing.reader@example.com", "2001")).row("2001").statusIcon.performClick()
        idle()
        // Asks the server for the account's completed titles, up to 50, and flattens the books of
        // all modules into product ids.
        val completed = GlobalContext.get().get<VelvarenServiceApi>()
            .getUserLibraryData(LibraryRequestDto().apply { limit = 50; sortBy = LibrarySortingOption.DEFAULT; this.completed = true }, null)
            .subscribeOn(Schedulers.io()).blockingGet().libraryData.modules.flatMap { m -> m.books.map { it.productId } }
        assertEquals(listOf("2001"), completed)
    }

    @Test
    fun aPodcastInTheAccountsLibraryIsInMyBooks() {
        // The new account owns only 3001, so the podcast is the one title listed.
        assertEquals(listOf(PODCAST), open(newAccount("podcast.listener@example.com", "3001")).titles(listOf(PODCAST)))
    }

    /** Room refuses the main thread, as the app's own calls run off it. */
    private fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()
}
