/*
 * Serves the settings screen's IAccountSettingsConnector by forwarding each method to one store,
 * use case, notifier or remote config value; the comments below say which one. The connector keeps
 * no state of its own and only holds its collaborators. Plain getters and setters act at once.
 * Methods that wrap a store call in fromCallable touch the store only when subscribed, and each
 * subscription reads or writes again.
 */
package com.velvaren.empikapp.ui.account.settings

import com.velvaren.appstore.IAppStoreInteractor
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.data.IGlobalAudioBookSpeedManager
import com.velvaren.empikapp.player.service.AudiobookSpeedNotifier
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.data.SkipDirection
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetReaderSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.library.data.ILibraryItemInformationSyncSetStoreManager
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.view.account.SkipDirectionRadioOption
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.norlenex.settings.IAccountSettingsConnector
import com.velvaren.norlenex.settings.SettingsSkipDirection
import com.velvaren.norlenex.settings.SettingsSkipDirectionOption
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * What the settings screen reads and changes: the player, reader, download, sync and kids mode
 * settings, the feedback texts from remote config, and signing out.
 */
class AccountSettingsConnector(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val syncSetStoreManager: ILibraryItemInformationSyncSetStoreManager,
    private val logoutUseCase: LogoutUseCase,
    private val darkModeProvider: IDarkModeProvider,
    private val deviceIdStoreManager: IDeviceIdStoreManager,
    private val getReaderSettingsUseCase: GetReaderSettingsUseCase,
    private val subscriptionsManagementUseCase: SubscriptionsManagementUseCase,
    private val managePinUseCase: ManagePinUseCase,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val userSession: UserSession,
    private val globalRecentSearchesUseCase: GlobalRecentSearchesUseCase,
    private val recentSearchPhrasesUseCase: RecentSearchPhrasesUseCase,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val getPlayerSettingsUseCase: GetPlayerSettingsUseCase,
    private val skipButtonsSettingsUseCase: SkipButtonsSettingsUseCase,
    private val globalAudioBookSpeedManager: IGlobalAudioBookSpeedManager,
    private val appStoreInteractor: IAppStoreInteractor,
    private val audiobookSpeedNotifier: AudiobookSpeedNotifier,
) : IAccountSettingsConnector {

    /** The feedback row's text. */
    override fun getTempUser(): String = remoteConfigProvider.accountSettingsSubmitFeedback

    // Same remote config text as getTempUser.
    override fun getUserName(): String = getTempUser()

    /** The feedback e-mail's subject. */
    override fun getFirstName(): String = remoteConfigProvider.accountSettingsSubmitFeedbackEmailSubject

    /** The feedback e-mail's address. */
    override fun getPhoneNumber(): String = remoteConfigProvider.accountSettingsSubmitFeedbackEmail

    // Returns the session's user id, as getUserId does.
    override fun getEmail(): String = userSession.userId

    override fun getUserId(): String = userSession.userId

    // The id kept by the device id store.
    override fun getDeviceId(): String = deviceIdStoreManager.getData()

    // Whether battery optimization is on, according to the Android services provider.
    override fun isPremium(): Boolean = androidServicesProvider.isBatteryOptimization()

    /** The sync dialog's text for turning sync on. */
    override fun getSkipForwardLabel(): String = remoteConfigProvider.accountSettingsSyncTrueDialogMessage

    /** The sync dialog's text for turning sync off. */
    override fun getAppVersion(): String = remoteConfigProvider.accountSettingsSyncFalseDialogMessage

    // Always 0; no setting is read.
    override fun getSkipSeconds(): Int = 0

    // Writes the sync flag straight away, unlike updateNewsletter, which defers the same write
    // into a Maybe.
    override fun setSkipEnabled(enabled: Boolean) = syncSetStoreManager.setSyncOn(enabled)

    // Kids mode: on with a PIN already set, otherwise the PIN is set first.

    override fun isLoggedIn(): Boolean = LoginState.isLoggedIn && managePinUseCase.hasPin()

    // True when kids mode has been stored; a kids mode that is only active and not stored shows up
    // in hasPendingDeletion instead.
    override fun isAutoPlayEnabled(): Boolean = manageKidsModeUseCase.isKidsModeStored

    /** True when kids mode comes with a subscription, so the user cannot switch it. */
    override fun hasPendingDeletion(): Boolean =
        manageKidsModeUseCase.isKidsModeActive && !manageKidsModeUseCase.isKidsModeStored

    // Stops playback and enables kids mode in one action, then switches off the mini player and
    // clears recent books and recent search phrases, in that order. A failing step ends the chain
    // with its error and skips the steps after it.
    override fun deleteAccount(): Completable = Completable.fromAction {
        playerRemoteControlsNotifier.requestStop()
        manageKidsModeUseCase.enableKidsMode()
    }
        .andThen(miniPlayerEnabledUseCase.setEnabled(false))
        .andThen(globalRecentSearchesUseCase.clearRecentBooks())
        .andThen(recentSearchPhrasesUseCase.clearRecentSearchPhrases())

    // Delegates to LogoutUseCase, which clears the device session even when the server call fails.
    override fun logout(): Maybe<Unit> = logoutUseCase.logout()

    // Reader: page turning with the volume keys; sync of reading progress.

    override fun observePushEnabled(): Maybe<Boolean> = getReaderSettingsUseCase.getSettingsDeferred()

    override fun updatePushNotifications(enabled: Boolean): Maybe<Unit> = getReaderSettingsUseCase.setFlagDeferred(enabled)

    // fromCallable reads the sync flag only when subscribed, and each subscription reads it again.
    override fun observeNewsletterEnabled(): Maybe<Boolean> = Maybe.fromCallable { syncSetStoreManager.isSyncOn() }

    // Emits Unit once the sync flag is written.
    override fun updateNewsletter(enabled: Boolean): Maybe<Unit> = Maybe.fromCallable { syncSetStoreManager.setSyncOn(enabled) }

    // Player: volume boost, skip buttons, headphones double click, playback speed.

    override fun observeEnhanceVolume(): Maybe<Boolean> = getPlayerSettingsUseCase.getVolumeGainDeferred().map { it.enabled }

    override fun fetchProfile(): Maybe<Boolean> = getPlayerSettingsUseCase.getFlagDeferred()

    // Tracks the volume gain change, together with whether the user has any subscription, only
    // after the write succeeds; an error or an empty result skips tracking.
    override fun updateAnalytics(enabled: Boolean): Maybe<*> = getPlayerSettingsUseCase.setEnabledDeferred(enabled)
        .doOnSuccess { analyticsHelper.trackVolumeGainChanged(enabled, userSession.hasAnySubscription()) }

    // Asks the player to reload its volume settings.
    override fun onStart() = playerRemoteControlsNotifier.requestVolumeSettingsRefresh()

    // Asks the player to reload its skip intervals.
    override fun trackScreen() = playerRemoteControlsNotifier.requestSkipValuesRefresh()

    // Pairs the intervals backward first and forward second, the order saveSkipSettings receives
    // them; for example, 10 back and 30 forward gives (10, 30).
    override fun fetchOrders(): Maybe<Pair<Int, Int>> =
        skipButtonsSettingsUseCase.getSkipButtonsSettings().map { it.skipBackwards to it.skipForward }

    /** The screen passes the backward interval first. */
    override fun saveSkipSettings(skipBackward: Int, skipForward: Int): Maybe<Unit> =
        skipButtonsSettingsUseCase.saveSkipButtonsSettings(skipForward, skipBackward)

    // Builds one option per SkipDirectionRadioOption and checks the one whose type equals the
    // stored direction; if none matches, none is checked.
    override fun fetchAccountInfo(): Maybe<List<SettingsSkipDirectionOption>> =
        getPlayerSettingsUseCase.getSettingsDeferred().map { selected ->
            SkipDirectionRadioOption.values().map {
                // Maps between the two enums by constant name, so valueOf throws when a name
                // exists in one enum and not the other.
                SettingsSkipDirectionOption(
                    SettingsSkipDirection.valueOf(it.type.name),
                    it.option.copy(isChecked = it.type == selected)
                )
            }
        }

    // A null direction is saved as FORWARD, and the value crosses enums by name, as in
    // fetchAccountInfo.
    override fun skipTrack(direction: SettingsSkipDirection?): Maybe<Unit> =
        getPlayerSettingsUseCase.setSkipDirectionDeferred(SkipDirection.valueOf((direction ?: SettingsSkipDirection.FORWARD).name))

    // The stored global speed as a float, or null when the manager has none.
    override fun getVolume(): Float? = globalAudioBookSpeedManager.getGlobalSpeed()?.speed

    // Takes the same path as updatePlaybackSpeedLabel.
    override fun setPlaybackSpeed(rate: Float) = updatePlaybackSpeedLabel(rate)

    // Snaps the raw float to an AudioBookPlaybackSpeed through fromSpeed and stores it globally
    // before notifying, so the stored value is already in place when the notification goes out.
    override fun updatePlaybackSpeedLabel(speed: Float) {
        val playbackSpeed = AudioBookPlaybackSpeed.fromSpeed(speed)
        globalAudioBookSpeedManager.setGlobalSpeed(playbackSpeed)
        audiobookSpeedNotifier.notifySpeedChanged(playbackSpeed)
    }

    // Downloads over Wi-Fi only: playback stops when the current connection breaks the rule.

    override fun observeDownloadOnlyWithWiFi(): Maybe<Boolean> = checkDownloadSettingsUseCase.isOfflinePlaybackEnabled()

    // map with an empty lambda turns whatever the use case emits into Unit.
    override fun setPersonalizedAds(enabled: Boolean): Maybe<Unit> =
        checkDownloadSettingsUseCase.setOfflinePlaybackEnabled(enabled).map { }

    // Whether the current connection breaks the download rule, according to the download settings
    // use case.
    override fun fetchSubscription(): Maybe<Boolean> = checkDownloadSettingsUseCase.isWifiCheckViolated()

    // Asks the player to pause.
    override fun resetSettings() = playerRemoteControlsNotifier.requestPause()

    /** Rating the app opens the store. */
    override fun clearCache() = appStoreInteractor.openStoreRating()

    // Completes at once with no value.
    override fun fetchPlans(): Maybe<*> = Maybe.empty<Unit>()

    // Completes at once with no value, like fetchPlans.
    override fun fetchAddress(): Maybe<Unit> = Maybe.empty()
}
