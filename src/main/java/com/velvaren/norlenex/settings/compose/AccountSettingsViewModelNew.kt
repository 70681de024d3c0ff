/*
 * Drives a settings screen in an MVI style: each SettingsIntent reaches reduce, which either posts
 * a one-off SettingsEffect for navigation or dialogs, or runs a handler that talks to the
 * connector. Handlers read the current SettingsViewState through value and publish a changed copy
 * with setViewState, often from the success callback of an Rx Maybe subscribed through
 * rxSubscribeMaybe. State starts from createInitialState with isLoading true. onResume refills
 * labels and switch values through getData, and RequestInitialData loads the volume and Wi-Fi
 * switches. Because callbacks copy value when they run, results arriving in any order each change
 * only their own fields.
 */
package com.velvaren.norlenex.settings.compose

import com.velvaren.empikapp.mvi.BaseComposeViewModel
import com.velvaren.empikapp.mvi.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.settings.IAccountSettingsConnector
import com.velvaren.norlenex.settings.IAccountSettingsProvider
import com.velvaren.norlenex.settings.R
import com.velvaren.norlenex.settings.SettingsSkipDirection

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * compositeDisposable and rxAndroidTransformer are passed on to BaseComposeViewModel.
 * rxAndroidTransformer is also kept so that logout can pick its scheduler.
 */
class AccountSettingsViewModelNew(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val accountSettingsConnector: IAccountSettingsConnector,
    private val accountSettingsProvider: IAccountSettingsProvider,
    private val darkModeProvider: IDarkModeProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val androidServicesProvider: IAndroidServicesProvider,
) : BaseComposeViewModel<SettingsViewState, SettingsEffect, SettingsIntent>(
    rxAndroidTransformer, compositeDisposable
) {
    /**
     * Exposes the connector to callers outside the class. Inside the class, connector and
     * accountSettingsConnector are the same object.
     */
    val connector
        get() = accountSettingsConnector

    val provider
        get() = accountSettingsProvider

    /**
     * Reads viewState.value anew on each access, so every copy below starts from the latest
     * published state rather than from a snapshot taken when a subscription began.
     */
    private val value
        get() = viewState.value

    /**
     * Fills text labels, the dark mode name and the kids mode flag synchronously and clears
     * isLoading. It then starts two independent subscriptions whose results set isSyncSet and
     * isNavigationByVolumeKeys.
     */
    private fun getData() {
        val tempUser= accountSettingsConnector.getTempUser()
        println(tempUser)

        // This copy is published before the subscriptions start, so the screen leaves the loading
        // state even if neither Maybe emits.
        value.also {
            setViewState(
                it.copy(
                    isLoading = false,
                    submitFeedbackText = accountSettingsConnector.getTempUser(),
                    syncInfoOnText = accountSettingsConnector.getSkipForwardLabel(),
                    syncInfoOffText = accountSettingsConnector.getAppVersion(),
                    darkModeNameResId = darkModeProvider.mode.stringRes,
                    isKidsModeEnabled = accountSettingsConnector.isAutoPlayEnabled(),
                    versionName = accountSettingsProvider.getTitle()
                )
            )
        }

        // If observeNewsletterEnabled completes without a value, onSuccess is not called and
        // isSyncSet keeps its previous value, which is false on a first load.
        rxSubscribeMaybe(
            maybe = this.accountSettingsConnector.observeNewsletterEnabled(),
            onSuccess = { enabled ->
                setViewState(
                    value.copy(
                        isLoading = false,
                        isSyncSet = enabled
                    )
                )
            }
        )

        // The push-enabled result drives the isNavigationByVolumeKeys switch. It may arrive before
        // or after the newsletter result, since each copy changes only its own field.
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.observePushEnabled(),
            onSuccess = {
                setViewState(
                    value.copy(
                        isLoading = false,
                        isNavigationByVolumeKeys = it
                    )
                )
            }
        )
    }

    /**
     * Handles RequestInitialData by combining two Maybes, one for the volume-enhance flag and one
     * for the Wi-Fi-only flag.
     */
    private fun initialDataRequested() {
        val enhanceVolumeObservable = accountSettingsConnector.observeEnhanceVolume()

        val onlyWifiObservable = accountSettingsConnector.observeDownloadOnlyWithWiFi()

        // Maybe.zip emits only when both sources emit. If either completes empty, no state is set
        // and both switches stay at their initial false. shouldShowKidsModeComponents is the
        // negation of hasPendingDeletion, read when the zip succeeds, so a pending deletion hides
        // those components.
        rxSubscribeMaybe(
            maybe = Maybe.zip(
                enhanceVolumeObservable,
                onlyWifiObservable
            ) { enhanceVolume, onlyWifi ->
                enhanceVolume to onlyWifi
            },
            onSuccess = { pair ->
                setViewState(
                    value.copy(
                        shouldShowKidsModeComponents = accountSettingsConnector.hasPendingDeletion().not(),
                        isVolumeEnhanced = pair.first,
                        isDownloadingOnlyWithWifi = pair.second
                    )
                )
            }
        )
    }

    /**
     * Chooses the PIN screen by login state: a logged-in user goes to the edit screen, anyone else
     * goes to the set screen.
     */
    private fun onKidsModeChangePinClicked() {
        if (accountSettingsConnector.isLoggedIn()) {
            postEffectValue(SettingsEffect.GoToEditKidsModePinScreen)
        } else {
            postEffectValue(SettingsEffect.GoToSetKidsModePinScreen)
        }
    }

    /**
     * Sets isLoading before the request, so the screen shows progress until the logout Maybe
     * finishes one way or the other.
     */
    private fun logout() {
        setViewState(
            value.copy(
                isLoading = true
            )
        )
        // Both subscribeOn and observeOn use the I/O scheduler from rxAndroidTransformer, so the
        // logout work and its callbacks run there.
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.logout()
                .observeOn(rxAndroidTransformer.ioScheduler)
                .subscribeOn(rxAndroidTransformer.ioScheduler),
            onSuccess = {
                setViewState(
                    value.copy(
                        isLoading = false
                    )
                )
                postEffectValue(SettingsEffect.CloseScreen)
            },
            onError = DefaultInternetErrorHandler {
                // The error path mirrors success: loading is cleared and CloseScreen is posted, so
                // the screen closes whether logout succeeds or fails.
                setViewState(
                    value.copy(
                        isLoading = false
                    )
                )
                postEffectValue(SettingsEffect.CloseScreen)
            }
        )
    }

    /**
     * The switch changes only after updatePushNotifications emits. On error or an empty
     * completion, isNavigationByVolumeKeys keeps its old value.
     */
    private fun navigationByVolumeClicked(enabled: Boolean) {
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.updatePushNotifications(enabled),
            onSuccess = {
                setViewState(
                    value.copy(
                        isNavigationByVolumeKeys = enabled
                    )
                )
            }
        )
    }

    /**
     * Forwards the new speed without touching view state, and nothing waits for the call's result.
     */
    private fun onPlaybackSpeedUpdated(speed: Float) {
        accountSettingsConnector.updatePlaybackSpeedLabel(speed)
    }

    /**
     * fetchOrders yields a pair: first becomes backward and second becomes forward in the sheet
     * effect. An empty result posts no effect.
     */
    private fun onButtonsConfigurationButtonClicked() {
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.fetchOrders(),
            onSuccess = { configuration ->
                postEffectValue(
                    SettingsEffect.ShowButtonsConfigurationSheet(
                        backward = configuration.first,
                        forward = configuration.second
                    )
                )
            }
        )
    }

    /**
     * The emitted options go unchanged into the skip-direction sheet. The user's choice comes back
     * as SkipDirectionSelected.
     */
    private fun onHeadsetDoubleClickOptionRequest() {
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.fetchAccountInfo(),
            onSuccess = { options ->
                postEffectValue(SettingsEffect.ShowSkipDirectionSheet(options))
            }
        )
    }

    /**
     * Enabling kids mode logs analytics first. A logged-in user then starts the enable flow, and
     * anyone else is sent to set a PIN. Disabling opens the disable view. In every branch
     * isKidsModeEnabled is set to the requested value at once, without waiting for any of these
     * steps.
     */
    private fun onKidsModeToggleClicked(enabled: Boolean) {
        if (enabled) {
            trackStorageLocation()

            if (accountSettingsConnector.isLoggedIn()) {
                // The deleteAccount Completable is subscribed and the effect is posted straight
                // after, without waiting for it to complete.
                rxSubscribeCompletable(accountSettingsConnector.deleteAccount())
                postEffectValue(SettingsEffect.StartEnableKidsModeIntent)
            } else {
                postEffectValue(SettingsEffect.GoToSetKidsModePinScreen)
            }
        } else if (!enabled) {
            postEffectValue(SettingsEffect.GoToDisableKidsModeView)
        }

        setViewState(
            value.copy(
                isKidsModeEnabled = enabled
            )
        )
    }

    /**
     * flatMap makes fetchSubscription run only after setPersonalizedAds emits. Its Boolean, named
     * wifiCheckViolated, decides whether resetSettings is called. isDownloadingOnlyWithWifi
     * changes only on success, so an empty or failed chain leaves the switch unchanged.
     */
    private fun onOfflinePlaybackSwitchChanged(enabled: Boolean) {
        val maybe =
            accountSettingsConnector.setPersonalizedAds(enabled)
                .flatMap {
                    connector.fetchSubscription()
                }

        rxSubscribeMaybe(
            maybe = maybe,
            onSuccess = { wifiCheckViolated ->
                if (wifiCheckViolated) {
                    connector.resetSettings()
                }
                setViewState(
                    value.copy(
                        isDownloadingOnlyWithWifi = enabled
                    )
                )
            }
        )
    }


        /**
         * getVolume supplies the value shown on the playback speed screen. The chosen speed
         * returns through PlaybackSpeedUpdated.
         */
        private fun onPlaybackSpeedClicked() {
            postEffectValue(
                SettingsEffect.OpenPlaybackSpeed(
                    playbackSpeed = accountSettingsConnector.getVolume()
                )
            )
        }

    /**
     * Only clearCache is called: no effect is posted and view state is not changed.
     */
    private fun onRateAppClicked() {
        accountSettingsConnector.clearCache()
    }

    /**
     * The save has no onSuccess. The analytics call and trackScreen run immediately, before the
     * save completes and whether or not it succeeds.
     */
    private fun setButtonsConfig(backward: Int, forward: Int) {
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.saveSkipSettings(backward, forward)
        )
        analyticsHelper.trackSkipButtonsConfiguration(forward, backward)
        accountSettingsConnector.trackScreen()
    }

    /**
     * skipTrack is subscribed without callbacks. onStart and trackScreen then run right away,
     * whatever the outcome of that call.
     */
    private fun onSkipDirectionSelected(direction: SettingsSkipDirection) {
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.skipTrack(direction)
        )
        accountSettingsConnector.onStart()
        accountSettingsConnector.trackScreen()
    }


    /**
     * Turns the switch off in view state only. Unlike setVolumeGainEnabled(false), it makes no
     * updateAnalytics call.
     */
    private fun disableVolumeGain() {
        setViewState(
            value.copy(
                isVolumeEnhanced = false
            )
        )
    }

    /**
     * fetchProfile yields whether gain is supported. For example, turning it on with supported
     * true only shows the confirmation dialog, and enabling waits for SetVolumeGain(true). Turning
     * it on with supported false saves false and reports that it is unsupported. Turning it off
     * saves false directly.
     */
    private fun onVolumeGainSwitchChanged(enabled: Boolean) {
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.fetchProfile(),
            onSuccess = { supported ->
                if (enabled) {
                    if (supported) {
                        postEffectValue(SettingsEffect.ShowVolumeGainDialog)
                    } else {
                        setVolumeGainEnabled(false)
                        postEffectValue(SettingsEffect.ShowVolumeGainUnsupported)
                    }
                } else {
                    setVolumeGainEnabled(false)
                }
            }
        )
    }

    /**
     * Reads the user id and passes it to the kids mode analytics event. It is called only when
     * kids mode is being enabled.
     */
    private fun trackStorageLocation() {
        val userId = accountSettingsConnector.getUserId()
        analyticsHelper.trackKidsModeEnabled( userId)
    }

    /**
     * isVolumeEnhanced is set only after updateAnalytics emits, and the connector's onStart runs
     * first inside that callback.
     */
    private fun setVolumeGainEnabled(enabled: Boolean) {
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.updateAnalytics(enabled),
            onSuccess = {
                connector.onStart()
                setViewState(
                    value.copy(
                        isVolumeEnhanced = enabled
                    )
                )
            }
        )
    }

    /**
     * Gathers every field at click time into one effect, together with the battery optimization
     * flag from androidServicesProvider. No Rx call is involved.
     */
    private fun onSubmitFeedbackClicked() {
        postEffectValue(
            SettingsEffect.SendFeedbackEmail(
                versionName = accountSettingsProvider.getTitle(),
                message = accountSettingsConnector.getTempUser(),
                subject = accountSettingsConnector.getFirstName(),
                email = accountSettingsConnector.getPhoneNumber(),
                identifier = accountSettingsConnector.getDeviceId(),
                batterySavingEnabled = androidServicesProvider.isBatteryOptimization()
            )
        )
    }


    /**
     * Like navigationByVolumeClicked, isSyncSet follows the switch only once updateNewsletter
     * emits.
     */
    private fun synchronizationClicked(enabled: Boolean) {
        rxSubscribeMaybe(
            maybe = accountSettingsConnector.updateNewsletter(enabled),
            onSuccess = {
                setViewState(value.copy(isSyncSet = enabled))
            }
        )
    }


    /**
     * isLoading and shouldShowKidsModeComponents both start true. getData clears the first, and
     * initialDataRequested may turn the second false. Text fields stay empty until getData fills
     * them.
     */
    override fun createInitialState(): SettingsViewState {
        return SettingsViewState(
            isLoading = true,
            isSyncSet = false,
            isNavigationByVolumeKeys = false,
            submitFeedbackText = emptyString(),
            syncInfoOnText = emptyString(),
            syncInfoOffText = emptyString(),
            darkModeNameResId = R.string.q,
            isKidsModeEnabled = false,
            versionName = emptyString(),
            shouldShowKidsModeComponents = true,
            isVolumeEnhanced = false,
            isDownloadingOnlyWithWifi = false
        )
    }

    /**
     * Dispatches each intent. oldState is never read, because handlers go through value instead.
     * Many cases only post an effect and leave state alone.
     */
    override fun reduce(oldState: SettingsViewState, intent: SettingsIntent) {
        when (intent) {
            is SettingsIntent.OnBackPressed ->
                postEffectValue(SettingsEffect.CloseScreen)

            is SettingsIntent.SyncClicked ->
                synchronizationClicked(intent.enabled)

            is SettingsIntent.NavigationByVolumeClicked ->
                navigationByVolumeClicked(intent.enabled)

            is SettingsIntent.SubmitFeedbackClicked ->
                onSubmitFeedbackClicked()

            is SettingsIntent.LogoutConfirmed ->
                logout()

            is SettingsIntent.KidsModeChangePinClicked ->
                onKidsModeChangePinClicked()

            is SettingsIntent.KidsModeToggleClicked ->
                onKidsModeToggleClicked(intent.enabled)

            is SettingsIntent.AboutUsClicked ->
                postEffectValue(SettingsEffect.OpenAboutUs(intent.title))

            // Cases written without is compare the intent by equality with a single value. Cases
            // with is match a type and read its fields, such as title.
            SettingsIntent.DarkModeSettingsClicked ->
                postEffectValue(SettingsEffect.OpenDarkModeSettings)

            is SettingsIntent.FaqClicked ->
                postEffectValue(SettingsEffect.OpenFaq(intent.title))

            SettingsIntent.HelpClicked ->
                postEffectValue(SettingsEffect.OpenHelp)

            SettingsIntent.LicencesClicked ->
                postEffectValue(SettingsEffect.OpenLicences)

            SettingsIntent.LikeUsOnFacebookClicked ->
                postEffectValue(SettingsEffect.OpenFacebook)

            is SettingsIntent.LogoutCLicked ->
                postEffectValue(
                    SettingsEffect.ShowLogoutDialog(
                        confirmMessage = intent.confirmMessage,
                        logoutText = intent.logoutText,
                        cancelText = intent.cancelText
                    )
                )

            SettingsIntent.NotificationSettingsClicked ->
                postEffectValue(SettingsEffect.OpenNotificationSettings)

            is SettingsIntent.PrivacyPolicyClicked ->
                postEffectValue(SettingsEffect.OpenPrivacyPolicy(intent.title))

            is SettingsIntent.RulesClicked ->
                postEffectValue(SettingsEffect.OpenRules(intent.title))

            is SettingsIntent.SyncSettingsClicked ->
                postEffectValue(SettingsEffect.OpenSyncSettings(intent.enabled))

            SettingsIntent.RemoveAccountClicked ->
                postEffectValue(SettingsEffect.OpenRemoveAccount)

            SettingsIntent.SnoozeSettingsClicked ->
                postEffectValue(SettingsEffect.OpenSnoozeSettings)

            // Loads the two switches that getData does not set, so both calls are needed to
            // populate every switch.
            SettingsIntent.RequestInitialData ->
                initialDataRequested()

            is SettingsIntent.DsaInfoClicked ->
                postEffectValue(SettingsEffect.OpenDSAinfo(intent.title))

            is SettingsIntent.EnhanceVolumeClicked ->
                onVolumeGainSwitchChanged(intent.enabled)

            SettingsIntent.HeadphonesDoubleClickClicked ->
                onHeadsetDoubleClickOptionRequest()

            is SettingsIntent.PlayOnlyWithWiFiClicked ->
                onOfflinePlaybackSwitchChanged(intent.enabled)

            SettingsIntent.PlayerButtonsConfigurationClicked ->
                onButtonsConfigurationButtonClicked()

            is SettingsIntent.SetVolumeGain ->
                if (intent.isEnabled) {
                    // true goes through the connector via setVolumeGainEnabled. false only clears
                    // local state through disableVolumeGain.
                    setVolumeGainEnabled(true)
                } else {
                    disableVolumeGain()
                }

            is SettingsIntent.SetButtonsConfig ->
                setButtonsConfig(intent.backwardValue, intent.forwardValue)

            is SettingsIntent.SkipDirectionSelected ->
                onSkipDirectionSelected(intent.direction)

            SettingsIntent.ContactClicked ->
                postEffectValue(SettingsEffect.OpenContactView)

            SettingsIntent.PlaybackSpeedClicked ->
                onPlaybackSpeedClicked()

            SettingsIntent.RateAppClicked ->
                onRateAppClicked()

            is SettingsIntent.PlaybackSpeedUpdated ->
                onPlaybackSpeedUpdated(intent.speed)

            SettingsIntent.ConnectToKindleClicked ->
                postEffectValue(SettingsEffect.OpenConnectToKindleView)
        }
    }

    /**
     * Runs getData on every resume, so labels and switch values are read again each time the
     * screen comes back.
     */
    override fun onResume() {
        getData()
    }
}
