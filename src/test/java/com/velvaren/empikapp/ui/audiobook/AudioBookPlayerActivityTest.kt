/*
 * Exercises the audiobook player under Robolectric. openPlayer creates the player service and
 * registers it, and a download service, for binding. It then signs in, opens My books, clicks
 * title 2001 through the library presenter and builds the player screen from the intent that click
 * produced. Tests act through the presenter or by clicking views, then check the service's
 * chapter, position, speed and playing state, or the screen or dialog they lead to. Pending work
 * advances only through letRun, so each action is followed by idle rounds, and store reads and
 * writes go through onDbThread.
 */
package com.velvaren.empikapp.ui.audiobook

import android.content.ComponentName
import android.content.Intent
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.FLibraryMainBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.player.service.AudiobookPlayerService
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.library.adapter.LibraryRecyclerAdapter
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainFragment
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainPresenter
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.ui.bookfinished.BookFinishedActivity
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.databinding.AChaptersBinding
import com.velvaren.empikapp.ui.audiobook.chapters.AudioBookChaptersActivity
import com.velvaren.empikapp.databinding.ABookmarksBinding
import com.velvaren.empikapp.databinding.ItMarkElementBinding
import com.velvaren.empikapp.databinding.VMiniPlayerBinding
import com.velvaren.empikapp.view.miniplayer.MiniPlayerView
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListActivity
import com.velvaren.empikapp.databinding.FCarmodeDialogBinding
import com.velvaren.empikapp.view.audiobook.carmode.CarModePlayerDialog
import com.velvaren.empikapp.databinding.APlayQueueBinding
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueActivity
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.ui.bookmarks.data.IBookmarkManager
import com.velvaren.empikapp.enums.MediaFormat
import androidx.recyclerview.widget.ItemTouchHelper
import com.velvaren.empikapp.databinding.ADownloadChaptersBinding
import com.velvaren.empikapp.ui.chapters.DownloadChaptersActivity
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import org.koin.core.context.GlobalContext
import com.velvaren.downloadmanager.service.VelvarenDownloadService
import java.util.concurrent.Executors
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AAudiobookPlayerBinding
import com.velvaren.empikapp.databinding.FCustomPlaybackSpeedModalBinding
import com.velvaren.empikapp.databinding.ItDownloadChapterRemovableBinding
import com.velvaren.empikapp.databinding.VAudioBookPlayerBinding
import com.velvaren.empikapp.databinding.VSnoozeBinding
import com.velvaren.empikapp.databinding.VPermissionDialogBinding
import com.velvaren.empikapp.ui.bookmarkcard.BookmarkCardActivity
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Audiobook player: opened from My books on a bought audiobook of three short chapters, it plays through the app's service. */
@RunWith(RobolectricTestRunner::class)
class AudioBookPlayerActivityTest {

    /**
     * Runs once before any test, so every sign-in of the listener account finds 2001 bought.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server-side purchase is what makes 2001 appear in My books for openPlayer to
            // find.
            TestServer.server.grantPurchase("listener@example.com", "2001")
        }
    }

    /**
     * Replaced on each openPlayer call; tests that open the player twice read the state of the
     * later service, so anything they check there must have been stored.
     */
    private lateinit var service: AudiobookPlayerService

    /**
     * Defaults to 15 rounds of letRun for screen setup; single actions use fewer.
     */
    private fun idle(times: Int = 15) = letRun(times)

    /** Opens My books, taps the audiobook, and starts the player screen it asks for, bound to the app's services. */
    private fun openPlayer(): AudioBookPlayerActivity {
        val app = RuntimeEnvironment.getApplication()
        // The service is created here and its binder handed to the shadow application, so the
        // player's bind to AudiobookPlayerService connects to this same instance that the tests
        // query.
        service = Robolectric.buildService(AudiobookPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, AudiobookPlayerService::class.java),
            ComponentName(app, AudiobookPlayerService::class.java), service.onBind(Intent()))
        // The download service answers every other bind, also the unbinding of a download manager that an earlier test bound.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VelvarenDownloadService::class.java),
            Robolectric.buildService(VelvarenDownloadService::class.java).create().get().onBind(Intent()))
        // Sign-in has to happen before the main screen is built, since the library tab loads as it
        // is set up.
        signIn("listener@example.com", "listening456")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(app, MenuTab.LIBRARY, showSplash = false)).setup().visible().get()
        idle()
        // The library tab is nested: MainActivity hosts LibraryFragment, whose child fragment
        // manager hosts LibraryTabMainFragment.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<LibraryTabMainFragment>().first()
        val adapter = FLibraryMainBinding.bind(tab.requireView()).mainRecycler.adapter as LibraryRecyclerAdapter
        // Only rows of view type 0 are read as books; first throws if none of them has product
        // 2001.
        val book = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }.map { adapter.getItem(it) }.first { it.productId == "2001" }
        tab.scope.get<LibraryTabMainPresenter>().onLibraryItemClicked(book)
        // The click's target is not started for real; nextScreen gives the intent it asked for,
        // and the player is built from that intent by hand.
        val intent = nextScreen(main)!!
        assertEquals(AudioBookPlayerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(AudioBookPlayerActivity::class.java, intent).setup().visible().get()
        idle()
        return player
    }

    /** The player's own controls, tapped as a user taps them. */
    private fun AudioBookPlayerActivity.controls(): VAudioBookPlayerBinding =
        AAudiobookPlayerBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).playerView.viewBinding

    /** Taps a control that the user sees on the screen. */
    private fun AudioBookPlayerActivity.tap(id: Int) = controls().root.findViewById<View>(id).let {
        // getGlobalVisibleRect is false when no part of the view is on screen, so a hidden control
        // fails the test here instead of being clicked.
        assertTrue("off the screen", it.getGlobalVisibleRect(android.graphics.Rect()))
        it.performClick()
    }

    @Test
    fun playMovesThePosition() {
        val player = openPlayer()

        player.presenter.onPlayPauseClicked()
        // Waits up to 15 single rounds, stopping the waits once the position leaves 0.
        repeat(15) { if (service.getPosition() == 0L) idle(1) }

        // Robolectric's clock runs the short chapters fast: the position has moved on, maybe into a later chapter.
        assertTrue(service.getCurrentChapter()!!.fileNumber > 1 || service.getPosition() > 0)
    }

    @Test
    fun nextChapterMovesToChapterTwo() {
        val player = openPlayer()

        player.presenter.onNextChapterClicked()
        idle(2)

        // Chapters count from 1, so one step forward from the opening chapter gives 2.
        assertEquals(2, service.getCurrentChapter()!!.fileNumber)
    }

    @Test
    fun skipMovesThePositionByTheSettingsSeconds() {
        val player = openPlayer()
        // Saves 10 s forward and back on the io scheduler, blocking until stored, then asks the
        // notifier to refresh, so the service holds the new values before the first skip.
        GlobalContext.get().get<SkipButtonsSettingsUseCase>().saveSkipButtonsSettings(10, 10).subscribeOn(Schedulers.io()).blockingGet()
        GlobalContext.get().get<PlayerRemoteControlsNotifier>().requestSkipValuesRefresh()
        idle(2)

        player.presenter.onSkipForwardClicked()
        idle(2)
        assertEquals(1, service.getCurrentChapter()!!.fileNumber)
        // 10 s forward from 0 is 10 000 ms, still inside the 15 s first chapter, so the chapter
        // stays 1.
        assertEquals(10_000L, service.getPosition())

        player.presenter.onBackwardClicked()
        idle(2)
        // 10 s back from 10 000 ms lands on 0.
        assertEquals(0L, service.getPosition())
    }

    @Test
    fun skipPastTheChaptersEndMovesIntoTheNextChapter() {
        val player = openPlayer()

        player.presenter.onSkipForwardClicked() // the default 30 s, past the 15 s chapter 1
        idle(2)

        // 30 s from the start is past the first chapter's 15 s, so the chapter number must be
        // above 1.
        assertTrue(service.getCurrentChapter()!!.fileNumber > 1)
    }

    @Test
    fun aSpeedOfOneAndAHalfIsKeptOnReopening() {
        // TwoQuartersFaster is the speed checked below as 1.5; the second openPlayer brings a new
        // service, so 1.5 can only come from what was stored.
        openPlayer().presenter.onPlaybackSpeedSelected(AudioBookPlaybackSpeed.TwoQuartersFaster())
        idle(2)

        openPlayer()

        assertEquals(1.5f, service.getPlaybackSpeed().speed)
    }

    @Test
    fun theSleepTimerChosenInItsSheetPausesPlaybackAtTheChaptersEnd() {
        val player = openPlayer()
        player.controls().nextButton.performClick() // chapter 2, 3 s long
        idle(2)

        player.tap(R.id.playerViewSnoozeButton)
        idle(2)
        val sheet = player.supportFragmentManager.findFragmentByTag("START_SNOOZE_DIALOG_TAG")!!
        VSnoozeBinding.bind(sheet.requireView()).firstValueText.performClick() // the end of this chapter
        player.controls().playPauseIcon.performClick()
        // Up to 40 rounds until chapter 3 becomes current; the timer set for the end of chapter 2
        // should have paused playback there.
        repeat(40) { if (service.getCurrentChapter()!!.fileNumber < 3) idle(1) }
        idle(2)

        assertEquals(3, service.getCurrentChapter()!!.fileNumber)
        // isPlaying can be null; == true counts null as not playing.
        assertFalse(service.isPlaying() == true)
    }

    @Test
    fun theSleepTimersHourPickerShowsItsOwnFont() {
        val player = openPlayer()
        player.tap(R.id.playerViewSnoozeButton)
        idle(2)

        val picker = VSnoozeBinding.bind(player.supportFragmentManager.findFragmentByTag("START_SNOOZE_DIALOG_TAG")!!.requireView()).carousel
        // The picker's first EditText child is the text field whose typeface is compared with the
        // sheet's font resource.
        val field = (0 until picker.childCount).map(picker::getChildAt).filterIsInstance<android.widget.EditText>().first()
        assertEquals(androidx.core.content.res.ResourcesCompat.getFont(player, R.font.snooze_time_carousel_font)!!, field.typeface)
    }

    @Test
    fun theSleepTimersHourPickerInKidsModeShowsTheKidsTextColour() {
        val player = openPlayer()
        player.tap(R.id.playerViewSnoozeButton)
        idle(2)

        val picker = VSnoozeBinding.bind(player.supportFragmentManager.findFragmentByTag("START_SNOOZE_DIALOG_TAG")!!.requireView()).carousel
        picker.enableKidsMode() // as the sheet does below Android 10
        val field = (0 until picker.childCount).map(picker::getChildAt).filterIsInstance<android.widget.EditText>().first()
        assertEquals(androidx.core.content.ContextCompat.getColor(player, R.color.kids_mode_text), field.currentTextColor)
    }

    @Test
    fun theBluetoothButtonAsksWithTheDialogsMessageAndItsOwnNegativeButton() {
        val player = openPlayer()
        player.presenter.onBluetoothIconClicked()
        idle(2)

        // !! fails the test if no dialog is shown under this tag.
        val dialog = player.supportFragmentManager.findFragmentByTag("BLUETOOTH_PERMISSION_DIALOG_TAG")!!
        val binding = VPermissionDialogBinding.bind(dialog.requireView())
        assertEquals(player.getString(R.string.bluetooth_permission_dialog_message), binding.messageText.text.toString())
        assertEquals(player.getString(R.string.bluetooth_permission_dialog_negative_button), binding.cancelButton.text)
    }

    @Test
    fun theBooksEndOpensTheBookFinishedScreen() {
        val player = openPlayer()

        // Called directly on the presenter, without playing to the end.
        player.presenter.onBookFinished()

        assertEquals(BookFinishedActivity::class.java.name, nextScreen(player)!!.component!!.className)
    }

    @Test
    fun chapterThreeChosenFromTheChapterListIsPlayed() {
        val player = openPlayer()
        player.presenter.onChapterTitleClicked()
        val intent = nextScreen(player)!!
        val chapters = Robolectric.buildActivity(AudioBookChaptersActivity::class.java, intent).setup().visible().get()
        idle(2)
        val list = AChaptersBinding.bind((chapters.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).list
        // A measure and layout at 1080 by 1920 make the list create its rows, so that getChildAt
        // finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Child 2 is the third row, which is chapter 3 as the assert below expects.
        list.getChildAt(2).performClick()
        idle(1)
        // The chapters screen only sets its result; that result is delivered to the player by
        // hand, as a return would deliver it.
        shadowOf(player).receiveResult(intent, shadowOf(chapters).resultCode, shadowOf(chapters).resultIntent)
        idle(2)

        assertEquals(3, service.getCurrentChapter()!!.fileNumber)
    }

    @Test
    fun aBookmarkChosenFromTheBookmarksListTakesThePlayerToItsChapterAndPosition() {
        val player = openPlayer()
        player.presenter.onNextChapterClicked()
        idle(2)
        // Seeks to 2000 ms within chapter 2, the position the bookmark should record.
        player.presenter.onSeekStopped(2000)
        player.tap(R.id.playerViewBookmarkButton) // Chapter 2 at 2 s
        idle(2)
        // The snackbar's action leads to the bookmark card; only its intent is checked, the card
        // is never built.
        player.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(BookmarkCardActivity::class.java.name, nextScreen(player)!!.component!!.className)
        // Back to chapter 1, so that choosing the bookmark has to move the player.
        player.presenter.onPreviousChapterClicked()
        idle(2)

        // The menu option with the w1 string's text at index 1 leads to the bookmarks list screen.
        player.presenter.onMenuOptionSelected(player.getString(R.string.w1), 1)
        val intent = nextScreen(player)!!
        val list = Robolectric.buildActivity(BookmarksListActivity::class.java, intent).setup().visible().get()
        idle(3)
        val recycler = ABookmarksBinding.bind((list.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val row = ItMarkElementBinding.bind(recycler.getChildAt(0))
        assertTrue(row.subtitle.text.toString(), row.subtitle.text.startsWith("K0 00:00:17 ")) // the bookmark's time in the book: 15 s + 2 s
        assertEquals("Bookmark 1", row.title.text.toString())

        // Clicking the row sets the list's result, which is then delivered to the player like the
        // chapter list's result above.
        row.content.performClick()
        idle(2)
        shadowOf(player).receiveResult(intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        idle(2)

        assertEquals(2, service.getCurrentChapter()!!.fileNumber)
        assertEquals(2000L, service.getPosition())
    }

    @Test
    fun aBookmarkInAChapterWhoseTitleHoldsAPercentSignIsListed() {
        // Signs in without opening the player; the bookmark is written straight to the store.
        signIn("listener@example.com", "listening456")
        onDbThread {
            GlobalContext.get().get<IBookmarkManager>().saveBookmark(
                BookModel("2001", title = "The Lighthouse Keeper's Log", formats = listOf(MediaFormat.AUDIOBOOK)),
                BookmarkModel("2001", "1", MediaFormat.AUDIOBOOK, 0L, 2, 17000L, 21000L).apply { currentChapterTitle = "Chapter 2: 100% true" })
        }
        val list = Robolectric.buildActivity(BookmarksListActivity::class.java, BookmarksListActivity.createIntent(
            RuntimeEnvironment.getApplication(), "2001", "The Lighthouse Keeper's Log", false)).setup().visible().get()
        idle(3)
        val recycler = ABookmarksBinding.bind((list.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).recyclerView
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)

        val row = ItMarkElementBinding.bind(recycler.getChildAt(0))
        // The percent sign must come through as it is, at the end of the subtitle.
        assertTrue(row.subtitle.text.toString(), row.subtitle.text.endsWith(" Chapter 2: 100% true"))
    }

    @Test
    fun theSpeedLabelShowsTheKeptSpeedOnReopening() {
        openPlayer().presenter.onPlaybackSpeedSelected(AudioBookPlaybackSpeed.Custom(2.5f))
        idle(2)

        // The label is read from a second player with a new service, so it must show the stored
        // custom speed of 2.5.
        assertEquals("r6 2.5", openPlayer().controls().speedText.text.toString())
    }

    @Test
    fun theCarModePlayButtonStartsPlayback() {
        val player = openPlayer()
        player.presenter.onCarModeIconClicked()
        idle(2)
        // The cast fails the test if the fragment under this tag is not a CarModePlayerDialog.
        val dialog = player.supportFragmentManager.findFragmentByTag("CarModePlayerDialog") as CarModePlayerDialog

        FCarmodeDialogBinding.bind(dialog.requireView()).playPauseIcon.performClick()
        // Waits up to 15 rounds, stopping once the service reports playing.
        repeat(15) { if (service.isPlaying() != true) idle(1) }

        assertTrue(service.isPlaying() == true)
        assertFalse(FCarmodeDialogBinding.bind(dialog.requireView()).connectionBanner!!.visibility == View.VISIBLE) // online, so no banner
    }

    @Test
    fun theQueueReorderedByDraggingIsStoredInTheNewOrder() {
        val player = openPlayer()
        val store = GlobalContext.get().get<PlayQueueStoreManager>()
        // Resets the queue and then fills it with 2002 and 3001, in that order.
        onDbThread {
            store.clearQueue(false)
            store.addBookToQueue(BookModel("2002", title = "The Little Red Kite", formats = listOf(MediaFormat.AUDIOBOOK)), false)
            store.addBookToQueue(BookModel("3001", title = "Reading Room Talks: Episode 1", formats = listOf(MediaFormat.AUDIOBOOK)), false)
        }
        player.tap(R.id.playerViewQueueButton)
        val queue = Robolectric.buildActivity(PlayQueueActivity::class.java, nextScreen(player)!!).setup().visible().get()
        idle(2)
        val list = APlayQueueBinding.bind((queue.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).queueList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // ItemTouchHelper attaches itself to the list as an item decoration, which is where it is
        // found.
        val helper = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().first()
        // Reads ItemTouchHelper's private mCallback field by reflection to drive a drag directly;
        // this needs that field name to exist in the library in use.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback

        // A drag of the first book onto the second, then the drop.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        // clearView ends the drag on the moved holder; the stored order is read only after it.
        callback.clearView(list, list.findViewHolderForAdapterPosition(1)!!)
        idle(2)

        // 2002 was first before the swap; now 3001 leads.
        assertEquals(listOf("3001", "2002"), onDbThread { store.getPlayQueue(false).map { it.productId } })
    }

    /** Opens the player's download-chapters screen from its menu. */
    private fun openDownloadChapters(): ADownloadChaptersBinding {
        val player = openPlayer()
        // The menu option "download" at index 1 leads to DownloadChaptersActivity.
        player.presenter.onMenuOptionSelected("download", 1)
        val chapters = Robolectric.buildActivity(DownloadChaptersActivity::class.java, nextScreen(player)!!).setup().visible().get()
        idle(3)
        return ADownloadChaptersBinding.bind((chapters.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
    }

    @Test
    fun aChapterIsDownloadedForOfflineUse() {
        openDownloadChapters().downloadChaptersDownloadAllChaptersButton.performClick()
        // 30 rounds give the download service time to fetch and write the files.
        idle(30)

        // exists checks the file on disk, not only that the store knows of it.
        assertTrue(onDbThread { GlobalContext.get().get<IOfflineProductsStoreManager>().findOfflineFile("2001", 1)?.exists() == true })
    }

    @Test
    fun onlyTheChosenChapterIsDownloaded() {
        val screen = openDownloadChapters()
        screen.downloadChaptersRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.downloadChaptersRecyclerView.layout(0, 0, 1080, 1920)

        // With the header at row 0, row 1 is chapter 1 and row 2 is chapter 2, the one checked
        // below.
        ItDownloadChapterRemovableBinding.bind(screen.downloadChaptersRecyclerView.getChildAt(2)).downloadChapterCheckBoxClickableArea.performClick() // row 0 is the header
        screen.downloadChaptersDownloadSelectedChaptersButton.performClick()
        idle(30)

        val store = GlobalContext.get().get<IOfflineProductsStoreManager>()
        assertTrue(onDbThread { store.findOfflineFile("2001", 2)?.exists() == true })
        assertFalse(onDbThread { store.findOfflineFile("2001", 1)?.exists() == true })
    }

    @Test
    fun withWifiOnlyOnMobileDataPlayAsksBeforeStreaming() {
        val player = openPlayer()
        // Enables the offline-playback setting in the store, blocking on the store's thread.
        onDbThread { GlobalContext.get().get<CheckDownloadSettingsUseCase>().setOfflinePlaybackEnabled(true).blockingGet() }

        player.controls().playPauseIcon.performClick()
        // Waits up to 15 rounds, stopping once the Wi-Fi dialog is shown.
        repeat(15) { if (player.supportFragmentManager.findFragmentByTag("DOWNLOAD_WIFI_DIALOG_TAG") == null) idle(1) }

        assertNotNull(player.supportFragmentManager.findFragmentByTag("DOWNLOAD_WIFI_DIALOG_TAG"))
        assertFalse(service.isPlaying() == true)
    }

    @Test
    fun theSpeedSheetAtNormalSpeedCanGoUpAndDown() {
        val player = openPlayer()

        player.controls().speedButton.performClick()
        idle(2)

        val sheet = FCustomPlaybackSpeedModalBinding.bind(player.supportFragmentManager.findFragmentByTag("PlaybackSpeedBottomSheet")!!.requireView())
        // At normal speed both the up and the down buttons are enabled.
        assertTrue(sheet.imageIcon.isEnabled && sheet.imageBack.isEnabled)
        // One tap at a time, as a user taps: each speed reaches the service after its own save.
        repeat(2) { sheet.imageIcon.performClick(); idle(2) }
        // Two taps up from 1.0 give 1.10, so each step is 0.05; three steps down from 1.10 give
        // 0.95.
        assertEquals(1.10f, service.getPlaybackSpeed().speed)
        repeat(3) { sheet.imageBack.performClick(); idle(2) }
        assertEquals(0.95f, service.getPlaybackSpeed().speed)
    }

    @Test
    fun theOneSpeedForAllBooksSwitchedOnAndOffAgainInTheSpeedSheetIsKept() {
        // Each call opens a new player and its speed sheet, so the switch state seen there must
        // come from storage.
        fun openSheet() = openPlayer().let { player ->
            player.controls().speedButton.performClick()
            idle(2)
            FCustomPlaybackSpeedModalBinding.bind(player.supportFragmentManager.findFragmentByTag("PlaybackSpeedBottomSheet")!!.requireView())
        }
        openSheet().switchButtonFirst.performClick()
        idle(2)

        val reopened = openSheet()
        assertTrue(reopened.switchButtonFirst.isChecked)
        reopened.switchButtonFirst.performClick()
        idle(2)

        assertFalse(openSheet().switchButtonFirst.isChecked)
    }

    @Test
    fun theMiniPlayerShowsThePlayingTitle() {
        val player = openPlayer()
        player.presenter.onPlayPauseClicked()
        idle(1)

        // A new main screen has to pick the playing book up from the service to show it in its
        // mini player.
        val fresh = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(player, MenuTab.LIBRARY, showSplash = false)).setup().visible().get()
        idle()

        val mini = fresh.findViewById<ViewGroup>(android.R.id.content).findMiniPlayer()!!
        assertEquals("The Lighthouse Keeper's Log", VMiniPlayerBinding.bind(mini.getChildAt(0)).titleText.text.toString())
    }

    /** Room refuses the main thread: the test's own reads and writes of the store run on another. */
    private fun <T> onDbThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Depth-first search that returns the first MiniPlayerView, checking the view itself before
     * its children; it returns null if there is none.
     */
    private fun View.findMiniPlayer(): MiniPlayerView? = this as? MiniPlayerView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findMiniPlayer() } }
}
