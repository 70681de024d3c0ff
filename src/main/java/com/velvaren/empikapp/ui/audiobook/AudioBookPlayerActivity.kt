/*
 * Serves as the view for the audiobook player. It turns presenter calls into UI changes, and it
 * sends user input back to the presenter: toolbar clicks, player controls through
 * PlayerNavigationListener, cover swipes through a GestureDetector, and results from child screens
 * through result contracts. Start-up data travels in intent extras: the companion builders store a
 * BookModel and an AdditionalPlayerData, and onStart and onNewIntent hand them to the presenter,
 * clearing the bookmark as it is taken so it is applied once. The presenter and cold-start
 * interactor come from a Koin scope tied to this activity, and onDestroy closes that scope after
 * releasing the receiver, cast listener and held references. The playback service is bound through
 * PlayerServiceConnection, and Cast state is mirrored on the toolbar's media route button.
 */
package com.velvaren.empikapp.ui.audiobook

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.connectionquality.ConnectionQuality
import com.velvaren.empikapp.connectionquality.ConnectionQualityConverter
import com.velvaren.empikapp.databinding.AAudiobookPlayerBinding
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.extension.doOnPageSelected
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.invisible
import com.velvaren.empikapp.extension.isBluetoothPermissionGranted
import com.velvaren.empikapp.extension.logBreadcrumb
import com.velvaren.empikapp.extension.logInfo
import com.velvaren.empikapp.extension.openUrl
import com.velvaren.empikapp.extension.setSystemBarsColor
import com.velvaren.empikapp.extension.showDialog
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.GooglePlayBillingSubscriptionsActivity
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.player.manager.CastContextProvider
import com.velvaren.empikapp.player.service.AudiobookPlayerServiceBinder
import com.velvaren.empikapp.ui.account.bluetoothpermission.BluetoothPermissionDialog
import com.velvaren.empikapp.ui.audiobook.activitycontracts.AddNoteResultContract
import com.velvaren.empikapp.ui.audiobook.activitycontracts.BookmarkListResultContract
import com.velvaren.empikapp.ui.audiobook.activitycontracts.ChaptersResultContract
import com.velvaren.empikapp.ui.audiobook.activitycontracts.DownloadChaptersResultContract
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartInteractor
import com.velvaren.empikapp.ui.audiobook.data.AdditionalPlayerData
import com.velvaren.empikapp.ui.audiobook.data.CarModeInitialStateModel
import com.velvaren.empikapp.ui.audiobook.listeners.OnCoverTouchListener
import com.velvaren.empikapp.ui.audiobook.listeners.OnSwipeListener
import com.velvaren.empikapp.ui.audiobook.listeners.Swipe
import com.velvaren.empikapp.ui.audiobook.receiver.BluetoothHeadsetConnectionReceiver
import com.velvaren.empikapp.ui.audiobook.settings.AudiobookSettingsActivity
import com.velvaren.empikapp.ui.audiobook.snooze.finish.SnoozeFinishedBottomSheet
import com.velvaren.empikapp.ui.audiobook.snooze.start.StartSnoozeBottomSheet
import com.velvaren.empikapp.ui.audiobook.snooze.stop.StopSnoozeBottomSheet
import com.velvaren.empikapp.ui.audiobook.view.AudiobookInfoData
import com.velvaren.empikapp.ui.bookfinished.BookFinishedActivity
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.ui.common.activitycontracts.DeviceLimitReachedResultContract
import com.velvaren.empikapp.ui.common.createCustomActivityStarter
import com.velvaren.empikapp.ui.common.launchBluetoothConnectPermission
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.createBluetoothSettingsIntent
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.util.isDeviceConnectedToBluetooth
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.util.runSafely
import com.velvaren.empikapp.util.uitests.UiTestHelper
import com.velvaren.empikapp.view.audiobook.AudioBookPlayerView
import com.velvaren.empikapp.view.audiobook.carmode.CarModePlayerDialog
import com.velvaren.empikapp.view.audiobook.playbackspeed.PlaybackSpeedBottomSheet
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueActivity
import com.velvaren.empikapp.view.common.bottomsheet.menu.BottomSheetMenuOption
import com.velvaren.empikapp.view.common.bottomsheet.menu.MenuBottomSheetModal
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.design.utils.requiresBluetoothPermission
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeProgressStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import com.velvaren.idleuserprompts.ui.showIdleUserAudiobookPrompt
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import timber.log.Timber

/**
 * KoinScopeComponent gives this activity its own scope, so anything resolved with scope.inject()
 * shares its lifetime and is released by closeScope in onDestroy.
 */
class AudioBookPlayerActivity : BaseKidsModeActivity(),
    AudioBookPlayerPresenterView, KoinScopeComponent {
    /**
     * Every public intent builder ends in the createIntent overload that takes
     * AdditionalPlayerData, so each started player carries the same two extras.
     */
    companion object {
        // Number of player activities currently alive
        private var instanceCount = 0

        /**
         * Carries no bookmark, only the given subscription availability.
         */
        fun newIntentWithAvailability(
            context: Context,
            bookModel: BookModel?,
            productSubscriptionAvailability: ProductSubscriptionAvailability
        ): Intent = createIntent(
            context,
            bookModel,
            AdditionalPlayerData(null, productSubscriptionAvailability)
        )

        /**
         * Carries no bookmark, with availability defaulted to NOT_AVAILABLE and a false flag, the
         * same default newIntentWithBookmark uses.
         */
        fun newIntent(context: Context, bookModel: BookModel?): Intent = createIntent(
            context,
            bookModel,
            AdditionalPlayerData(
                null,
                ProductSubscriptionAvailability(SubscriptionAvailability.NOT_AVAILABLE, false)
            )
        )

        fun newIntentWithBookmark(
            context: Context,
            bookModel: BookModel?,
            bookmarkModel: BookmarkModel?
        ): Intent = createIntent(
            context,
            bookModel,
            AdditionalPlayerData(
                bookmarkModel, ProductSubscriptionAvailability(SubscriptionAvailability.NOT_AVAILABLE, false)
            )
        )

        /**
         * The third parameter's static type picks the overload: a BookmarkModel comes here and is
         * wrapped by newIntentWithBookmark, while an AdditionalPlayerData goes straight to the
         * overload below.
         */
        fun createIntent(context: Context, bookModel: BookModel?, bookmarkToDisplay: BookmarkModel?): Intent =
            newIntentWithBookmark(context, bookModel, bookmarkToDisplay)

        fun createIntent(
            context: Context,
            bookModel: BookModel?,
            additionalPlayerDataModel: AdditionalPlayerData?
        ): Intent {
            val intent = Intent(context, AudioBookPlayerActivity::class.java)
            // Extras are written only for non-null arguments, so a missing book or player data
            // reads back as null from getParcelableExtra in onStart and onNewIntent.
            if (bookModel != null) {
                // This key must match the reads in onStart and onNewIntent and the write in
                // updateIntentExtras; the additional-data key is shared the same way with
                // resetAdditionalPlayerData and takeAdditionalPlayerData.
                intent.putExtra("BOOK_MODEL_EXTRA", bookModel)
            }

            if (additionalPlayerDataModel != null) {
                intent.putExtra(
                    "ADDITIONAL_PLAYER_DATA_MODEL_EXTRA",
                    additionalPlayerDataModel
                )
            }

            return intent
        }
    }

    /**
     * Created lazily on first access; the presenter and cold-start interactor below resolve from
     * it, and closeScope at the end of onDestroy ends it.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Internal so the banner and confirm action classes in this package can call the presenter
     * directly.
     */
    internal val presenter: AudioBookPlayerPresenter by scope.inject()
    /**
     * Internal because BuySubscriptionBannerAction logs through it.
     */
    internal val analyticsHelper: AnalyticsHelper by inject()
    private val castContextProvider: CastContextProvider by inject()
    private val darkModeProvider: IDarkModeProvider by inject()
    private val resourceProvider: ResourceProvider by inject()
    private val coldStartInteractor: AudiobookColdStartInteractor by scope.inject()

    /**
     * May be null; setupCastContext then hides the media route button, and onDestroy skips
     * removing the listener.
     */
    private val castContext: CastContext? by lazy { castContextProvider.getCastContext() }
    /**
     * One instance is kept so unbindPlayerService passes unbindService the same connection object
     * that bindService received.
     */
    private val playerServiceConnection = PlayerServiceConnection()

    /**
     * On a grant, the current headset connection state is pushed to the presenter; a denial is
     * only logged.
     */
    private val requestBluetoothPermissionLauncher = requiresBluetoothPermission(this) { allGranted ->
        if (allGranted) notifyBluetoothState()
        Timber.d("Bluetooth permission granted: $allGranted")
    }

    /**
     * Each headset broadcast only re-checks the Bluetooth permission; it is registered in
     * initListeners and unregistered in onDestroy.
     */
    private val bluetoothHeadsetConnectionReceiver = BluetoothHeadsetConnectionReceiver {
        notifyPresenterIfNoBluetooth()
    }

    /**
     * Inflated once, on first use, and shared by every view call afterwards.
     */
    private val viewBinding by lazy {
        AAudiobookPlayerBinding.inflate(layoutInflater)
    }

    /**
     * Set while the car mode dialog is shown and cleared by its dismiss action; getCarModeDialog
     * exposes it only while it is resumed.
     */
    private var carModePlayerDialog: CarModePlayerDialog? = null
    /**
     * Kept in a field so the car mode dialog can reuse the same listener as the main player
     * layout; it is nulled in onDestroy.
     */
    private var playerNavigationListener: PlayerNavigationListener? = null
    private var playerPlaybackSpeedListener: PlayerPlaybackSpeedListener? = null
    private var gestureDetector: GestureDetector? = null
    private var confirmDialog: ConfirmDialog? = null
    private var snackbar: Snackbar? = null

    /**
     * Added in setupCastContext and removed in onDestroy.
     */
    private val castStateListener = CastStateListener { newState ->
        applyCastState(newState)
    }

    /**
     * A non-null result first drops the bookmark from the stored extra, so a later onStart does
     * not apply it again, and then passes both parts of the result pair to the presenter.
     */
    private val deviceLimitReachedActivityRequest =
        createCustomActivityStarter(this, DeviceLimitReachedResultContract()) { result ->
            result?.let {
                resetAdditionalPlayerData()
                presenter.onDeviceLimitReachedResult(
                    it.data.first,
                    it.data.second
                )
            }
        }
    /**
     * Unlike the other contracts here, a null result is still forwarded, as a null note.
     */
    private val addNoteResultActivity =
        createCustomActivityStarter(this, AddNoteResultContract()) { result ->
            presenter.onNoteAdded(result?.data)
        }

    /**
     * A null result, for example when the screen is closed without choosing, is ignored.
     */
    private val chaptersActivityResult =
        createCustomActivityStarter(this, ChaptersResultContract()) { result ->
            result?.let {
                presenter.onChapterSelected(it.data)
            }
        }

    private val downloadChaptersActivityResult =
        createCustomActivityStarter(this, DownloadChaptersResultContract()) { result ->
            result?.let {
                presenter.onChaptersDownloadResult(it.data)
            }
        }

    private val bookmarkListActivityResult =
        createCustomActivityStarter(this, BookmarkListResultContract()) { result ->
            result?.let {
                presenter.onBookmarkSelected(it.data)
            }
        }

    // Drops the bookmark from the stored player data so it is applied only once
    private fun resetAdditionalPlayerData() {
        // Writes only when the extra exists, keeping its subscription availability. For example,
        // (bookmark B, availability A) becomes (null, A); when there is no extra, nothing is
        // written.
        intent.getParcelableExtra<AdditionalPlayerData>("ADDITIONAL_PLAYER_DATA_MODEL_EXTRA")?.let { playerData ->
            intent.putExtra(
                "ADDITIONAL_PLAYER_DATA_MODEL_EXTRA",
                AdditionalPlayerData(null, playerData.subscriptionAvailability)
            )
        }
    }

    /**
     * Both the total and the interval are 3000 ms, so onFinish runs once, three seconds after
     * activateBookmarkIcon, and turns the bookmark icon back to inactive.
     */
    private fun startHideTimer() {
        object : CountDownTimer(3000, 3000) {
            override fun onFinish() {
                viewBinding.playerLayout.setBookmarkIconInactive()
            }

            override fun onTick(millisUntilFinished: Long) {
                // No logic implemented here
            }
        }.start()
    }

    /**
     * Returns the extra as it was before clearing, because also runs the reset after the read. For
     * example, the first call yields (B, A), and a second call on the same intent yields (null,
     * A).
     */
    private fun takeAdditionalPlayerData() =
        intent.getParcelableExtra<AdditionalPlayerData>("ADDITIONAL_PLAYER_DATA_MODEL_EXTRA")
            .also { resetAdditionalPlayerData() }

    /**
     * NO_DEVICES_AVAILABLE hides the button. NOT_CONNECTED and CONNECTING share the
     * theme-dependent tint, and CONNECTED uses one fixed tint. The tint calls also make the button
     * visible again, and any other state leaves it unchanged.
     */
    private fun applyCastState(newState: Int) {
        when (newState) {
            CastState.NO_DEVICES_AVAILABLE -> viewBinding.toolbarView.getMediaRouteButton().gone()
            CastState.NOT_CONNECTED -> setCastButtonTint(
                if (isDarkThemeRequired) {
                    R.color.o
                } else {
                    R.color.n
                }
            )

            CastState.CONNECTING -> setCastButtonTint(
                if (isDarkThemeRequired) {
                    R.color.o
                } else {
                    R.color.n
                }
            )

            CastState.CONNECTED -> setCastButtonTint(R.color.v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Incremented here and decremented in onDestroy, so it counts instances between those two
        // callbacks.
        instanceCount++
        coldStartInteractor.setup(this)
        setContentView(viewBinding.root)
        subscribeToLifecycle(presenter, this)
        initListeners()
        // Runs last so the presenter, already subscribed, hears about a missing Bluetooth
        // permission as soon as the screen is created.
        notifyPresenterIfNoBluetooth()
    }

    private fun initListeners() {
        // Registered once per instance here and unregistered in onDestroy; the two calls must stay
        // paired.
        registerReceiver(
            bluetoothHeadsetConnectionReceiver,
            BluetoothHeadsetConnectionReceiver.getIntentFilter()
        )
        playerNavigationListener = PlayerNavigationListener()
        playerPlaybackSpeedListener = PlayerPlaybackSpeedListener()
        viewBinding.playerLayout.setPlayerNavigationListener(playerNavigationListener)
        viewBinding.toolbarView.setOnBackIconViewClicked { onBackPressed() }
        viewBinding.toolbarView.setOnBluetoothIconViewClicked { presenter.onBluetoothIconClicked() }
        viewBinding.toolbarView.setOnCarModeIconViewClicked { presenter.onCarModeIconClicked() }
        viewBinding.toolbarView.setOnShareIconViewClicked { presenter.onShareMenuClicked() }
        viewBinding.toolbarView.setOnMenuIconViewClicked { presenter.onMoreMenuClicked() }
        // Swipes from this detector become presenter.onSwipe calls. The detector is fed both by
        // the cover's touch listener and by the activity's onTouchEvent.
        gestureDetector = GestureDetector(
            this,
            object : OnSwipeListener() {
                override fun onSwipe(swipe: Swipe) {
                    presenter.onSwipe(swipe)
                }

                override fun onFling(
                    eventStart: MotionEvent?,
                    eventEnd: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ) = super.onFling(eventStart, eventEnd, velocityX, velocityY)
            }
        )
        // Cover touches go through the same gesture detector, and the second callback asks the
        // presenter to animate.
        viewBinding.audiobookCover.setupCoverTouchedListener(
            OnCoverTouchListener(
                { event ->
                    event?.let { gestureDetector?.onTouchEvent(it) }
                },
                { presenter.onAnimate() }
            )
        )
        viewBinding.audiobookCover.doOnPageSelected { presenter.onCoverPageSelected(it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaced before anything else, so takeAdditionalPlayerData and later reads in onStart
        // see the new extras instead of the old ones.
        setIntent(intent)
        logInfo("activity on new intent")
        presenter.onNewIntentReceived(
            intent?.getParcelableExtra<BookModel>("BOOK_MODEL_EXTRA"),
            takeAdditionalPlayerData()
        )
    }

    /**
     * Lets the presenter rewrite the extras so a later onStart restarts from the current book. A
     * null additionalPlayerData is stored as null, so the next take returns null.
     */
    override fun updateIntentExtras(
        bookModel: BookModel,
        additionalPlayerData: AdditionalPlayerData?
    ) {
        intent.putExtra("BOOK_MODEL_EXTRA", bookModel)
        intent.putExtra("ADDITIONAL_PLAYER_DATA_MODEL_EXTRA", additionalPlayerData)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. Because taking the data clears its bookmark, a bookmark is applied
        // only on the first start, while the subscription availability survives restarts.
        presenter.onViewStarted(
            intent.getParcelableExtra<BookModel>("BOOK_MODEL_EXTRA"),
            takeAdditionalPlayerData()
        )
    }

    override fun onStop() {
        // The presenter is notified before the framework stop runs; onPause follows the same
        // order.
        presenter.onViewStopped()
        super.onStop()
    }

    override fun showBuyProductView(productId: String): Unit = viewBinding.buyProductView.run {
        // Shows the view only when its action is not already visible, so repeated calls do not
        // show it again.
        if (!isActionVisible()) {
            show()
        }
    }

    private fun notifyBluetoothState() {
        // Any Throwable from the connection check is caught and printed, so a failing Bluetooth
        // query does not crash the screen; callers check the permission first.
        try {
            presenter.updateBluetoothHeadsetState(isDeviceConnectedToBluetooth())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun notifyPresenterIfNoBluetooth() {
        // Only the missing case is reported; a granted permission produces no presenter call here.
        if (!isBluetoothPermissionGranted()) {
            presenter.onBluetoothPermissionMissing()
        }
    }

    override fun onResume() {
        super.onResume()
        // The route button is set up again on each resume, and the headset state is refreshed only
        // when the Bluetooth permission is granted.
        initCastButton()
        presenter.onResume()

        if (isBluetoothPermissionGranted()) notifyBluetoothState()
    }

    override fun onPause() {
        presenter.onViewPaused()
        super.onPause()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches on the activity itself also reach the gesture detector; its return value is
        // ignored and super decides the result.
        event?.let { gestureDetector?.onTouchEvent(it) }
        return super.onTouchEvent(event)
    }

    override fun showPauseIcon() {
        viewBinding.playerLayout.showPauseIcon()
    }

    override fun showPlayIcon() {
        viewBinding.playerLayout.showPlayIcon()
    }

    override fun unbindPlayerService() {
        // Must receive the same connection object that bindPlayerService gave to bindService.
        unbindService(playerServiceConnection)
    }

    override fun hideSecondaryControls() {
        viewBinding.playerLayout.hideBookmarkSnoozeSpeed()
    }

    override fun showPlaybackSpeedBottomSheet(
        predefinedSpeeds: List<AudioBookPlaybackSpeed>,
        selectedSpeed: AudioBookPlaybackSpeed
    ) {
        // The sheet is seeded from the presenter's external controls: the current speed, falling
        // back to Normal when the controls or speed are null, and the current audiobook's product
        // id, which may be null. The choice comes back through playerPlaybackSpeedListener.
        PlaybackSpeedBottomSheet
            .getInstance(
                presenter.getExternalControls()?.getPlaybackSpeed()?.speed ?: AudioBookPlaybackSpeed.Normal().speed,
                presenter.getExternalControls()?.getCurrentAudioBook()?.productId
            )
            .apply {
                setOnSpeedSelectedListener(playerPlaybackSpeedListener)
            }
            .show(supportFragmentManager, "PlaybackSpeedBottomSheet")
    }

    override fun onConnectionRestored() {
        super.onConnectionRestored()
        presenter.onConnectionRestored()
    }

    override fun showPlaybackErrorMessage() {
        // Message snackbars in this class are anchored to the frame container; showOfflineModeInfo
        // is the one that uses the parent container.
        getSnackbarWithAnchor(viewBinding.audiobookPlayerFrameContainer).setText(R.string.Z4).show()
    }

    override fun goBack() {
        // The presenter is told the player closed before the activity finishes.
        presenter.onPlayerClosed()
        super.finish()
    }

    override fun showBookmarkRemovedMessage() {
        getSnackbarWithAnchor(viewBinding.audiobookPlayerFrameContainer).setText(R.string.F0).show()
    }

    override fun showBookmarkAddedMessage() {
        getSnackbarWithAnchor(viewBinding.audiobookPlayerFrameContainer).setText(R.string.L0).show()
    }

    override fun showDownloadStartedMessage() {
        getSnackbarWithAnchor(viewBinding.audiobookPlayerFrameContainer).setText(R.string.h0).show()
    }

    override fun startSnoozeActivity(
        offlineName: String?,
        clockType12h: Boolean,
        moreThanOneHour: Boolean
    ) {
        StartSnoozeBottomSheet.getInstance(
            offlineName, clockType12h, moreThanOneHour
        ) {
            // The value chosen in the sheet goes straight to the presenter.
            presenter.onSnoozeStarted(it)
        }.show(supportFragmentManager, "START_SNOOZE_DIALOG_TAG")
    }

    override fun showDownloadCancelledMessage() {
        getSnackbarWithAnchor(viewBinding.audiobookPlayerFrameContainer).setText(R.string.i0).show()
    }

    override fun showGenericErrorMessage() {
        getSnackbarWithAnchor(viewBinding.audiobookPlayerFrameContainer).setText(getString(R.string.h)).show()
    }

    override fun activateBookmarkIcon() {
        // Highlights the bookmark icon and starts the three-second timer that resets it.
        viewBinding.playerLayout.setBookmarkIconActive()
        startHideTimer()
    }

    override fun enableSpeedChange() {
        viewBinding.playerLayout.setChangeSpeedEnabled(true)
    }

    override fun disableSpeedChange() {
        viewBinding.playerLayout.setChangeSpeedEnabled(false)
    }

    override fun setChapterTitle(title: String) {
        viewBinding.playerLayout.setChapterTitle(title)
    }

    override fun showSecondaryControls() {
        // While the player layout shows its secondary controls, the toolbar bookmark icon is
        // hidden; the faded mode below shows both in faded form.
        viewBinding.playerLayout.showSnoozeBookmarkQueue()
        viewBinding.toolbarView.hideBookmarkIcon()
    }

    override fun showFadedControls() {
        viewBinding.playerLayout.showSecondaryControlsFaded()
        viewBinding.toolbarView.showBookmarkIconFaded()
    }

    override fun showBookmarkIcon() {
        viewBinding.toolbarView.showBookmarkIcon()
    }

    override fun setPreviousChapterEnabled(enabled: Boolean) {
        // The dark theme flag is passed so the layout picks the matching style for the enabled
        // state.
        viewBinding.playerLayout.setPreviousChapterEnabled(enabled, isDarkThemeRequired)
    }

    override fun setNextChapterEnabled(enabled: Boolean) {
        viewBinding.playerLayout.setNextChapterEnabled(enabled, isDarkThemeRequired)
    }

    override fun setSnoozeTimeCounter(time: String) {
        viewBinding.playerLayout.setSnoozeTimeCounter(time)
    }

    override fun updateSnoozeState(isSnoozed: Boolean) {
        viewBinding.playerLayout.updateSnoozeState(isSnoozed, isDarkThemeRequired)
    }

    override fun resetSnoozeState() {
        // Resetting means showing the not-snoozed state.
        updateSnoozeState(false)
    }

    override fun showSnoozeFinishedBottomSheet() {
        // The first callback restarts the snooze, the second extends it.
        SnoozeFinishedBottomSheet.getInstance(
            { presenter.onSnoozeRestarted(it) },
            { presenter.onSnoozeExtended(it) }
        ).show(supportFragmentManager, "FinishSnoozeBottomSheet")
    }

    override fun showCoverImageOnly(coverUrl: String?) {
        // Posted to the cover view's queue, so the reset and the new image run together, in that
        // order, after any pending UI work.
        viewBinding.audiobookCover.post {
            viewBinding.audiobookCover.resetCover()
            viewBinding.audiobookCover.setImageOnly(coverUrl)
        }
    }

    override fun openSubscriptionsLandingPage(subscriptionsLandingPageURL: String, productId: String?) {
        openUrl(
            subscriptionsLandingPageURL,
            true
        )
    }

    override fun onConnectionQualityChanged(connectionQuality: ConnectionQuality) {
        updateConnectionQualityBanner(connectionQuality)
    }

    override fun updateConnectionQualityBanner(connectionQuality: ConnectionQuality) {
        // The converter maps the connection quality to a banner mode before the banner is updated.
        val mode = ConnectionQualityConverter.convert(connectionQuality)
        viewBinding.connectionQualityBanner.setBannerMode(mode)
    }

    override fun hideConnectionQualityBanner() {
        viewBinding.connectionQualityBanner.hideBanner()
    }

    override fun showSubscriptionPriceMessage(subscriptionPriceText: String?) {
        // A null text shows nothing.
        subscriptionPriceText?.let(::showSnackbar)
    }

    override fun setChapterNumbers(chapterNumber: Int, totalChapters: Int) {
        viewBinding.playerLayout.let {
            // The numbers are written as plain digits, so 3 of 12 shows "3" and "12" in separate
            // views.
            it.getViewBinding().chapterNumberTextView.text = "$chapterNumber"
            it.getViewBinding().chapterCountTextView.text = "$totalChapters"
        }
    }

    override fun setChapterNumberTitle(chapterNumber: Int, totalChapters: Int) {
        // Both numbers are formatted into one string resource that is used as the chapter title.
        viewBinding.playerLayout.setChapterTitle(
            getString(
                R.string.u1,
                chapterNumber,
                totalChapters
            )
        )
    }

    override fun updatePlaybackProgress(
        timeFromStart: String,
        timeToEnd: String,
        durationMillis: Long,
        currentTimeMillis: Long,
        bufferedPositionMillis: Long
    ) {
        // Skips the update when the duration or current time is negative. For example, duration -1
        // leaves the bar unchanged, while 0 and 0 pass. The buffered position is not checked.
        if ((durationMillis > -1) && (currentTimeMillis > -1)) {
            viewBinding.playerLayout.updatePlaybackProgress(
                timeFromStart,
                timeToEnd,
                durationMillis,
                currentTimeMillis,
                bufferedPositionMillis
            )
        }
    }

    override fun showCoverInfoPage() {
        viewBinding.audiobookCover.showInfoPage()
    }

    override fun updateCoverProgress(
        position: Long,
        duration: Long,
        chapterPosition: Long,
        chapterDuration: Long
    ) {
        viewBinding.audiobookCover.updateProgress(position, duration, chapterPosition, chapterDuration)
    }

    override fun setupCoverInfo(audiobookInfoData: AudiobookInfoData) {
        viewBinding.audiobookCover.setupInfo(audiobookInfoData)
    }

    override fun bindPlayerService(intent: Intent) {
        // The presenter tracks whether the service is bound. When it is, the presenter gets
        // onServiceAlreadyBound instead of a second bind; otherwise BIND_AUTO_CREATE creates the
        // service if needed, and the result arrives in PlayerServiceConnection.
        if (presenter.isServiceBound()) {
            presenter.onServiceAlreadyBound()
        } else {
            bindService(intent, playerServiceConnection, BIND_AUTO_CREATE)
        }
    }

    override fun hidePlaybackSourceLabel() {
        // Wrapped in runOnUiThread so callers off the main thread can use it;
        // showPlaybackSourceLabel does the same.
        runOnUiThread {
            viewBinding.audiobookPlayerPlaybackSourceLabel.invisible()
        }
    }

    override fun showProgressBar() {
        UiTestHelper.setLoadingInProgress(true)
        viewBinding.audiobookPlayerProgressBar.visible()
    }

    override fun hideProgressBar() {
        viewBinding.audiobookPlayerProgressBar.gone()
    }

    override fun showLoaderErrorScreen(feedbackData: FeedbackData) {
        // The error part of the loading view is made visible first, and the feedback placeholder
        // is drawn into its error container; retry goes to the presenter.
        setLoaderErrorVisible(true)
        NoConnectionPlaceholderFactory.showFeedback(
            feedbackData,
            viewBinding.audiobookLoadingView.getErrorContainer(),
            isDarkThemeRequired,
            AudioBookPlayerActivity::class.java.name
        ) {
            presenter.onRetryClicked()
        }
    }

    override fun setupKidsMode(isKidsModeEnabled: Boolean) {
        // Styling is applied only when enabled; passing false does nothing, so it does not undo an
        // earlier kids mode setup.
        if (isKidsModeEnabled) {
            viewBinding.audiobookPlayerProgressBar.applyKidsModeProgressStyle()
            viewBinding.root.applyKidsModeBackground()
            viewBinding.toolbarView.onEnableKidsMode()
            viewBinding.playerLayout.prepareKidsMode()
            viewBinding.audiobookCover.applyKidsMode()
        }
    }

    private fun initCastButton() {
        // runCatching swallows any failure from setting up the route button, so a Cast problem
        // does not break onResume.
        runCatching {
            CastButtonFactory.setUpMediaRouteButton(this, viewBinding.toolbarView.getMediaRouteButton())
        }
    }

    override fun showNoConnectionMessage() {
        showSnackbarMessage(R.string.E5)
    }

    override fun showDownloadErrorMessage() {
        showSnackbarMessage(R.string.Q5)
    }

    override fun onDestroy() {
        // Decremented before the presenter call, so onActivityDestroyed receives the count of
        // other live instances; with one player open, it gets 0.
        instanceCount--
        unregisterReceiver(bluetoothHeadsetConnectionReceiver)
        presenter.onActivityDestroyed(instanceCount)
        castContext?.removeCastStateListener(castStateListener)
        snackbar = null
        playerNavigationListener = null
        playerPlaybackSpeedListener = null
        gestureDetector = null
        // Detaches the activity from the cold-start interactor that onCreate attached it to.
        coldStartInteractor.setup(null)
        confirmDialog = null
        super.onDestroy()
        // Closed after super.onDestroy, so the scoped presenter stays usable through the calls
        // above.
        closeScope()
    }

    override fun showIdleUserPrompt() {
        // The returned dialog is kept so dismissIdleUserPrompt can close it later.
        confirmDialog = showIdleUserAudiobookPrompt(
            supportFragmentManager,
            this,
            isDarkThemeRequired,
            darkModeProvider.isDarkModeEnabled(),
            { presenter.onIdleUserContinue() },
            { presenter.onIdleUserStop() }
        )
    }

    override fun dismissIdleUserPrompt() {
        confirmDialog?.dismiss()
        confirmDialog = null
    }

    override fun onBookFinishedChecked(hasFinished: Boolean) {
        // A false value does nothing.
        if (hasFinished) {
            presenter.onBookFinished()
        }
    }

    override fun openBookFinished(productId: String) {
        startActivity(BookFinishedActivity.createIntent(this, productId))
    }

    override fun setupBottomActionButton(
        onClickListener: () -> Unit,
        buttonText: String
    ) {
        viewBinding.buyProductView.showAction(buttonText, onClickListener)
    }

    override fun openChapters(audioBook: AudioBook?, chapterNumber: Int) {
        // A null audiobook launches nothing; otherwise the chapters screen gets the book paired
        // with the current chapter number.
        audioBook?.let {
            chaptersActivityResult.launch(it to chapterNumber)
        }
    }

    override fun showDownloadWithWifiOnlyDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) {
        DownloadWithWifiOnlyDialogFactory.show(
            this, confirmAction, cancelAction, supportFragmentManager
        )
    }

    override fun openDownloadChapters(audioBook: AudioBook) {
        downloadChaptersActivityResult.launch(audioBook.bookModel to false)
    }

    override fun openBookmarkList(audioBook: AudioBook) {
        // A null title is sent as an empty string, and the third value is always false here.
        bookmarkListActivityResult.launch(
            Triple(
                audioBook.productId,
                audioBook.bookModel.title ?: "",
                false
            )
        )
    }

    override fun setupLoadingView(productId: String, cover: String?, isOfflineAvailable: Boolean) {
        viewBinding.audiobookLoadingView.run {
            initialize(productId, cover, isOfflineAvailable)
            showAnimation()
            // The dark background is applied only when the dark theme is required.
            if (isDarkThemeRequired) {
                showBackgroundDarkMode()
            }
        }
    }

    override fun setLoadingViewVisible(isVisible: Boolean) {
        viewBinding.audiobookLoadingView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun openPlayQueue(currentAudiobookTitle: String, currentAudiobookProductId: String) {
        startActivity(PlayQueueActivity.withArgs(this, currentAudiobookTitle, currentAudiobookProductId))
    }

    private fun setupBuyProductView(
        productModel: LandingPageProductModel,
        @StringRes textId: Int
    ) {
        // Clicking sets a result that carries the product model under
        // EXTRA_LANDING_PAGE_PRODUCT_MODEL and then finishes, so whatever started this activity
        // for a result receives the model.
        viewBinding.buyProductView.showAction(getString(textId)) {
            val intent = Intent(this@AudioBookPlayerActivity, AudioBookPlayerActivity::class.java)
            intent.putExtra("EXTRA_LANDING_PAGE_PRODUCT_MODEL", productModel)
            setResult(101, intent)
            super.finish()
        }
    }

    override fun openRateTheAudiobook(productId: String) {
        startActivity(ProductDetailsActivity.createIntentToRateTheAudiobook(this, productId))
    }

    override fun requestBluetoothPermission() {
        requestBluetoothPermissionLauncher.launchBluetoothConnectPermission()
    }

    override fun showDeviceLimitReached(subscriptionLimitedDevices: SubscriptionLimitedDevices) {
        // The presenter's flag prevents a second launch while the device limit screen is open. It
        // is set before launching so quick repeated calls return early.
        if (presenter.isDeviceLimitScreenOpened()) {
            return
        }
        presenter.onDeviceLimitScreenOpened()
        deviceLimitReachedActivityRequest.launch(subscriptionLimitedDevices)
    }

    override fun logBookInfo(bookModel: BookModel?) {
        bookModel?.let {
            // takeUnless gives null for a free sample, so the elvis falls back to the second
            // string; other books use the first. A null model logs nothing.
            val freeText = getString(R.string.r0).takeUnless { bookModel.isFreeSample() }
                ?: getString(R.string.s0)
            logBreadcrumb(String.format(getString(R.string.u0), it.title, it.productId, freeText))
        }
    }

    override fun openProductDetails(productId: String, withFreeSample: Boolean) {
        // The free-sample flag and the close notice reach the presenter before the details screen
        // starts and this activity finishes.
        presenter.setWithFreeSample(withFreeSample)
        presenter.onPlayerClosed()

        startActivity(ProductDetailsActivity.createIntent(this, productId))
        super.finish()
    }

    override fun setupBuyProductButton(
        productId: String,
        mediaFormat: MediaFormat,
        coverUrl: String?,
        previewUrl: String?,
        isFreeSample: Boolean,
        isSubscriptionOnly: Boolean,
        isAvailable: Boolean
    ) = setupBuyProductView(
        LandingPageProductModel(
            productId,
            mediaFormat,
            coverUrl,
            previewUrl,
            isFreeSample,
            isSubscriptionOnly,
            isAvailable
        ),
        R.string.y6
    )

    override fun openLandingPage(model: LandingPageProductModel?) {
        startActivity(LandingPageActivity.createIntent(this, model))
    }

    override fun openSubscriptions() {
        startActivity(GooglePlayBillingSubscriptionsActivity.createIntent(this))
    }

    override fun prepareHowToTrySubscriptionBanner(
        buttonText: String,
        productId: String,
        mediaFormat: MediaFormat,
        coverUrl: String?,
        previewUrl: String?,
        isFreeSample: Boolean,
        isSubscriptionOnly: Boolean,
        isAvailable: Boolean
    ) = viewBinding.buyProductView.showAction(
        buttonText,
        HowToTrySubscriptionAction(
            productId = productId,
            mediaFormat = mediaFormat,
            coverUrl = coverUrl,
            previewUrl = previewUrl,
            isFreeSample = isFreeSample,
            isSubscriptionOnly = isSubscriptionOnly,
            isAvailable = isAvailable,
            activity = this
        )
    )

    override fun startStopSnoozeActivity() {
        StopSnoozeBottomSheet.getInstance { presenter.onStopSnoozeConfirmed() }
            .show(supportFragmentManager, "STOP_SNOOZE_DIALOG_TAG")
    }

    override fun showCarModeDialog(carModeInitialStateModel: CarModeInitialStateModel) {
        val dialog = CarModePlayerDialog.newInstance(carModeInitialStateModel)
        // Dismissing clears the stored dialog and restores the system bar colours. The third
        // argument is the inverse of the dark mode flag both here and when the dialog opens.
        dialog.setOnDismissAction {
            carModePlayerDialog = null
            window.setSystemBarsColor(R.color.b, R.color.b, !darkModeProvider.isDarkModeEnabled())
        }
        // Sharing the navigation listener sends car mode controls down the same presenter paths as
        // the main layout.
        dialog.setPlayerNavigationListener(playerNavigationListener)
        dialog.showDialog(supportFragmentManager, "CarModePlayerDialog")
        carModePlayerDialog = dialog
        window.setSystemBarsColor(R.color.e, R.color.e, !darkModeProvider.isDarkModeEnabled())
    }

    override fun finishPlayer() {
        navigateBack()
    }

    override fun showSnackbarMessage(messageId: Int) {
        showSnackbar(getString(messageId))
    }

    private fun setCastButtonTint(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(this, colorRes)
        // Tinting also makes the button visible, so a later state re-shows a button hidden by
        // NO_DEVICES_AVAILABLE.
        viewBinding.toolbarView.getMediaRouteButton().visible()
        viewBinding.toolbarView.getMediaRouteButton().applyColor(color)
    }

    override fun setBluetoothHeadsetConnected(isConnected: Boolean) {
        viewBinding.toolbarView.setBluetoothHeadsetIconHighlighted(isConnected)
    }

    override fun showPlaybackSourceLabel(textId: Int) {
        runOnUiThread {
            viewBinding.audiobookPlayerPlaybackSourceLabel.run {
                text = getString(textId)
                visible()
            }
        }
    }

    override fun setPlaybackSpeed(playbackSpeed: AudioBookPlaybackSpeed) {
        viewBinding.playerLayout.setAccelerateButtonSpeed(playbackSpeed)
    }

    override fun onCastConnectionChanged(isCast: Boolean) {
        viewBinding.toolbarView.applyWhiteColorForMediaRouteButton(isCast)
        // The player layout rebinds its views after the cast connection changes.
        viewBinding.playerLayout.refreshViewBinding()
    }

    override fun showBluetoothPermissionDialog() {
        val successAction = {
            presenter.onBluetoothPermissionConfirmed()
        }
        val cancelAction = {
            presenter.onBluetoothPermissionCancelled()
        }

        BluetoothPermissionDialog.getInstance()
            .apply {
                withConfirmCallback(successAction)
                withCancelCallback(cancelAction)
            }
            .show(supportFragmentManager, "BLUETOOTH_PERMISSION_DIALOG_TAG")
    }

    override fun openBluetoothSettings() {
        runSafely {
            startActivity(createBluetoothSettingsIntent())
        }
    }

    override fun enableSeekBar() {
        viewBinding.playerLayout.enableSeekBar()
    }

    override fun setLoaderErrorVisible(isVisible: Boolean) {
        viewBinding.audiobookLoadingView.setErrorVisible(isVisible)
    }

    /**
     * Returns null while the dialog is not resumed, even if the field is still set.
     */
    override fun getCarModeDialog(): CarModePlayerDialog? = carModePlayerDialog?.takeIf { it.isResumed }

    override fun displayMenu(
        audioBookModel: AudioBook,
        hasStoragePermission: Boolean,
        availableChaptersCount: Int?,
        isDownloaded: Boolean,
        isAutoDownloadEnabled: Boolean,
        downloadOption: Int,
        currentChapter: Int
    ) {
        // With storage permission, the menu gets an auto-download item (third argument false only
        // when downloadOption is 1), a fixed item, and a downloaded item when isDownloaded. One
        // item is always added, and one more only outside the dark theme. For example: permission,
        // downloaded, light theme gives 5 items; no permission, dark theme gives 1.
        val options = ArrayList<BottomSheetMenuOption>()
        if (hasStoragePermission) {
            val icon = if (isAutoDownloadEnabled) R.drawable.c0 else R.drawable.h0
            val text = if (isAutoDownloadEnabled) {
                getString(R.string.Y3)
            } else {
                getString(R.string.X3)
            }
            options.add(
                BottomSheetMenuOption(icon, text, downloadOption != 1)
            )
            options.add(
                BottomSheetMenuOption(
                    R.drawable.X,
                    getString(R.string.w1),
                    true
                )
            )
            if (isDownloaded) {
                // A chapter above 0 is shown in the text, for example chapter 4; 0 or less uses
                // the text without a number.
                val downloadedText = if (currentChapter > 0) {
                    getString(R.string.S0, currentChapter)
                } else {
                    getString(R.string.X0)
                }
                options.add(
                    BottomSheetMenuOption(
                        R.drawable.T,
                        downloadedText,
                        true
                    )
                )
            }
        }

        options.add(
            BottomSheetMenuOption(
                R.drawable.v0,
                getString(R.string.r5),
                true
            )
        )

        if (!isDarkThemeRequired) {
            options.add(
                BottomSheetMenuOption(
                    R.drawable.k1,
                    getString(R.string.s5),
                    true
                )
            )
        }

        MenuBottomSheetModal
            .newInstance(options)
            .apply {
                // The selected option goes to the presenter together with the current chapter.
                setOnOptionSelected { selectedOption ->
                    presenter.onMenuOptionSelected(selectedOption, currentChapter)
                }
            }
            .show(supportFragmentManager, "MENU_BOTTOM_SHEET")
    }

    override fun openAddNote(productId: String, bookmarkId: String) {
        addNoteResultActivity.launch(productId to bookmarkId)
    }

    override fun showBookmarkActionSnackbar(productId: String, bookmarkId: String) {
        getSnackbarWithAnchor(viewBinding.audiobookPlayerFrameContainer)
            .setText(R.string.G0)
            .setAction(R.string.Q0) {
                // The action sends the same product and bookmark ids back to the presenter.
                presenter.onBookmarkSnackbarActionClicked(productId, bookmarkId)
            }
            .show()
    }

    override fun showError(message: String?) {
        // A null message shows nothing.
        if (message != null) {
            showErrorSnackbar(viewBinding.audiobookPlayerFrameContainer, message)
        }
    }

    override fun showOfflineModeInfo() {
        showInfoSnackbar(viewBinding.audiobookPlayerParentContainer, getString(R.string.s6))
    }

    override fun openAudiobookSettings(productId: String) {
        startActivity(AudiobookSettingsActivity.createIntent(this, productId))
    }

    override fun setupCastContext() {
        // The current state is applied at once, and later changes come through the listener;
        // without a Cast context, the route button is hidden.
        castContext?.let {
            applyCastState(it.castState)
            it.addCastStateListener(castStateListener)
        } ?: viewBinding.toolbarView.getMediaRouteButton().gone()
    }

    private fun showSnackbar(message: String) {
        // One snackbar is created on first use and reused, so each new message replaces the text;
        // onDestroy drops the reference.
        snackbar = snackbar ?: getSnackbarWithAnchor(viewBinding.audiobookPlayerFrameContainer)
        snackbar
            ?.setText(message)
            ?.show()
    }

    private inner class PlayerServiceConnection : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            presenter.onPlayerServiceDisconnected()
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Assumes the bound service returns an AudiobookPlayerServiceBinder; any other binder
            // makes this cast throw ClassCastException.
            presenter.onPlayerServiceConnected((service as AudiobookPlayerServiceBinder).getService())
        }
    }

    /**
     * Each callback forwards to the presenter. Seek stop, previous and next chapter, rewind and
     * skip forward are also logged through analytics first.
     */
    private inner class PlayerNavigationListener :
        AudioBookPlayerView.PlayerNavigationListener {
        override fun onSeekStarted(progress: Int) {
            presenter.onSeekStarted(progress)
        }

        override fun onSeekStopped(progress: Int) {
            analyticsHelper.logSeekStopped()
            presenter.onSeekStopped(progress)
        }

        override fun onSeekChanged(progress: Int) {
            presenter.onSeekChanged(progress)
        }

        override fun onTimeToEndClick() {
            presenter.onTimeToEndClicked()
        }

        override fun onQueueClick() {
            presenter.onQueueClicked()
        }

        override fun onBookmarkClick() {
            presenter.onBookmarkClicked()
        }

        override fun onPreviousChapterClick() {
            analyticsHelper.logPreviousChapterClicked()
            presenter.onPreviousChapterClicked()
        }

        override fun onNextChapterClick() {
            analyticsHelper.logNextChapterClicked()
            presenter.onNextChapterClicked()
        }

        override fun onSpeedClick() {
            presenter.onSpeedClicked()
        }

        override fun onPlayPauseClick() {
            presenter.onPlayPauseClicked()
        }

        override fun onChapterTitleClick() {
            presenter.onChapterTitleClicked()
        }

        override fun onSnoozeClick() {
            presenter.onSnoozeClicked()
        }

        override fun onBackwardClick() {
            analyticsHelper.logRewindClicked()
            presenter.onBackwardClicked()
        }

        override fun onSkipForwardClick() {
            analyticsHelper.logSkipForwardClicked()
            presenter.onSkipForwardClicked()
        }
    }

    private inner class PlayerPlaybackSpeedListener :
        AudioBookPlayerView.PlayerPlaybackSpeedListener {
        /**
         * The raw float from the view is converted by AudioBookPlaybackSpeed.fromSpeed before it
         * reaches the presenter.
         */
        override fun onSpeedChanged(speed: Float) {
            presenter.onPlaybackSpeedSelected(AudioBookPlaybackSpeed.fromSpeed(speed))
        }

        override fun onPlayingChanged(isPlaying: Boolean) {
            presenter.onPlayingStateChanged(isPlaying)
        }
    }
}
