/*
 * Declares every call the player presenter makes on its screen: playback state and progress,
 * chapters, bookmarks, downloads, snooze, connection quality, purchase and subscription prompts,
 * casting, Bluetooth, car mode, and opening the screens around the player. Every method but
 * getCarModeDialog returns nothing, so the presenter pushes state and the screen renders it. The
 * screen hands work back only through the lambdas some methods take, such as button clicks and
 * dialog answers. It also binds and unbinds the player service on the presenter's command.
 */
package com.velvaren.empikapp.ui.audiobook

import android.content.Intent
import com.velvaren.empikapp.connectionquality.ConnectionQuality
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.ui.audiobook.data.AdditionalPlayerData
import com.velvaren.empikapp.ui.audiobook.data.CarModeInitialStateModel
import com.velvaren.empikapp.ui.audiobook.view.AudiobookInfoData
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.view.audiobook.carmode.CarModePlayerDialog

/**
 * The player screen as [AudioBookPlayerPresenter] drives it.
 */
interface AudioBookPlayerPresenterView : IPresenterView {
    /**
     * additionalPlayerData is nullable, so an implementation has to handle a book that arrives
     * with no extra data.
     */
    fun updateIntentExtras(bookModel: BookModel, additionalPlayerData: AdditionalPlayerData?)
    fun showBuyProductView(productId: String)
    fun showPauseIcon()
    fun showPlayIcon()
    fun unbindPlayerService()
    fun hideSecondaryControls()
    /**
     * Nothing in the types ensures selectedSpeed is one of predefinedSpeeds, so a sheet that
     * highlights it has to cope with a miss.
     */
    fun showPlaybackSpeedBottomSheet(predefinedSpeeds: List<AudioBookPlaybackSpeed>, selectedSpeed: AudioBookPlaybackSpeed)
    fun showPlaybackErrorMessage()
    fun goBack()
    fun showBookmarkRemovedMessage()
    fun showBookmarkAddedMessage()
    fun showDownloadStartedMessage()
    /**
     * The clock type and the over-an-hour case arrive as ready booleans, and offlineName may be
     * null, so the snooze screen gets no raw times to work from.
     */
    fun startSnoozeActivity(offlineName: String?, clockType12h: Boolean, moreThanOneHour: Boolean)
    fun showDownloadCancelledMessage()
    fun showGenericErrorMessage()
    fun activateBookmarkIcon()
    fun enableSpeedChange()
    fun disableSpeedChange()
    fun setChapterTitle(title: String)
    fun showSecondaryControls()
    fun showFadedControls()
    fun showBookmarkIcon()
    fun setPreviousChapterEnabled(enabled: Boolean)
    fun setNextChapterEnabled(enabled: Boolean)
    fun setSnoozeTimeCounter(time: String)
    fun updateSnoozeState(isSnoozed: Boolean)
    fun resetSnoozeState()
    fun showSnoozeFinishedBottomSheet()
    fun showCoverImageOnly(coverUrl: String?)
    fun openSubscriptionsLandingPage(subscriptionsLandingPageURL: String, productId: String?)
    fun onConnectionQualityChanged(connectionQuality: ConnectionQuality)
    fun updateConnectionQualityBanner(connectionQuality: ConnectionQuality)
    fun hideConnectionQualityBanner()
    fun showSubscriptionPriceMessage(subscriptionPriceText: String?)
    fun setChapterNumbers(chapterNumber: Int, totalChapters: Int)
    fun setChapterNumberTitle(chapterNumber: Int, totalChapters: Int)
    /**
     * Times arrive twice: as formatted labels for elapsed and remaining time, and as raw
     * milliseconds for duration, current position and buffered position.
     */
    fun updatePlaybackProgress(timeFromStart: String, timeToEnd: String, durationMillis: Long, currentTimeMillis: Long, bufferedPositionMillis: Long)
    fun showCoverInfoPage()
    fun updateCoverProgress(position: Long, duration: Long, chapterPosition: Long, chapterDuration: Long)
    fun setupCoverInfo(audiobookInfoData: AudiobookInfoData)
    /**
     * The presenter supplies the intent to bind with, and unbindPlayerService is the counterpart.
     * On Android, unbinding a connection that is not bound throws, so the two calls need to pair
     * up.
     */
    fun bindPlayerService(intent: Intent)
    fun hidePlaybackSourceLabel()
    fun showProgressBar()
    fun hideProgressBar()
    fun showLoaderErrorScreen(feedbackData: FeedbackData)
    fun setupKidsMode(isKidsModeEnabled: Boolean)
    fun showNoConnectionMessage()
    fun showDownloadErrorMessage()
    fun showIdleUserPrompt()
    fun dismissIdleUserPrompt()
    fun onBookFinishedChecked(hasFinished: Boolean)
    fun openBookFinished(productId: String)
    fun setupBottomActionButton(onClickListener: () -> Unit, buttonText: String)
    /**
     * audioBook is nullable here, while ChaptersResultContract takes a non-null AudioBook, so an
     * implementation that launches that contract has to deal with null first.
     */
    fun openChapters(audioBook: AudioBook?, chapterNumber: Int)
    /**
     * The dialog only chooses which callback to run; the presenter decides what confirming or
     * cancelling does.
     */
    fun showDownloadWithWifiOnlyDialog(confirmAction: () -> Unit, cancelAction: () -> Unit)
    fun openDownloadChapters(audioBook: AudioBook)
    fun openBookmarkList(audioBook: AudioBook)
    fun setupLoadingView(productId: String, cover: String?, isOfflineAvailable: Boolean)
    fun setLoadingViewVisible(isVisible: Boolean)
    fun openPlayQueue(currentAudiobookTitle: String, currentAudiobookProductId: String)
    fun openRateTheAudiobook(productId: String)
    fun requestBluetoothPermission()
    fun showDeviceLimitReached(subscriptionLimitedDevices: SubscriptionLimitedDevices)
    fun logBookInfo(bookModel: BookModel?)
    fun openProductDetails(productId: String, withFreeSample: Boolean)
    fun setupBuyProductButton(productId: String, mediaFormat: MediaFormat, coverUrl: String?, previewUrl: String?, isFreeSample: Boolean, isSubscriptionOnly: Boolean, isAvailable: Boolean)
    fun openLandingPage(model: LandingPageProductModel?)
    fun openSubscriptions()
    fun prepareHowToTrySubscriptionBanner(buttonText: String, productId: String, mediaFormat: MediaFormat, coverUrl: String?, previewUrl: String?, isFreeSample: Boolean, isSubscriptionOnly: Boolean, isAvailable: Boolean)
    fun startStopSnoozeActivity()
    fun showCarModeDialog(carModeInitialStateModel: CarModeInitialStateModel)
    fun finishPlayer()
    fun showSnackbarMessage(messageId: Int)
    fun setBluetoothHeadsetConnected(isConnected: Boolean)
    fun showPlaybackSourceLabel(textId: Int)
    fun setPlaybackSpeed(playbackSpeed: AudioBookPlaybackSpeed)
    fun onCastConnectionChanged(isCast: Boolean)
    fun showBluetoothPermissionDialog()
    fun openBluetoothSettings()
    fun enableSeekBar()
    fun setLoaderErrorVisible(isVisible: Boolean)
    /**
     * This is the only query in the interface, and it may return null, so every caller has to
     * handle a missing dialog.
     */
    fun getCarModeDialog(): CarModePlayerDialog?
    fun displayMenu(audioBookModel: AudioBook, hasStoragePermission: Boolean, availableChaptersCount: Int?, isDownloaded: Boolean, isAutoDownloadEnabled: Boolean, downloadOption: Int, currentChapter: Int)
    /**
     * AddNoteResultContract takes this same pair, product id first, to open the note editor.
     */
    fun openAddNote(productId: String, bookmarkId: String)
    fun showBookmarkActionSnackbar(productId: String, bookmarkId: String)
    /**
     * message may be null; showErrorSnackbar in this package passes a nullable message straight on
     * to the snackbar helper.
     */
    fun showError(message: String?)
    fun showOfflineModeInfo()
    fun openAudiobookSettings(productId: String)
    fun setupCastContext()
}
