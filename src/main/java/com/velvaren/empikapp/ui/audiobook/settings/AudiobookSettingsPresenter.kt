/*
 * Drives the audiobook settings screen: when the screen starts it loads the stored offline
 * playback, volume gain and skip direction settings into the view, and it writes user changes back
 * through the use cases. After a change that affects playback, it calls
 * PlayerRemoteControlsNotifier so the player picks up the new values. All async work runs through
 * the base Presenter's subscribeWith and subscribeWithoutResult, which share the injected
 * CompositeDisposable. Two mutable fields link the callbacks: the chosen skip direction, which the
 * direction sheet reads, and a flag that swallows one volume gain switch callback after the code
 * itself moves the switch.
 */
package com.velvaren.empikapp.ui.audiobook.settings

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.view.account.SkipDirectionRadioOption
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AudiobookSettingsPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val skipButtonsSettingsUseCase: SkipButtonsSettingsUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val getPlayerSettingsUseCase: GetPlayerSettingsUseCase,
    private val volumeGainVisible: Boolean,
    private val userSession: UserSession
): Presenter<AudiobookSettingsPresenterView>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Stays FORWARD until initSkipDirectionOption loads the stored direction.
     */
    private var selectedSkipDirection = SkipDirectionRadioOption.FORWARD

    // When false, the next volume gain switch callback is ignored once
    private var switchListenerActive = true

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending subscriptions so no late result reaches the view; unlike dispose(),
        // clear() leaves the container usable.
        compositeDisposable.clear()
    }

    fun onButtonsConfigurationButtonClicked() {
        subscribeWith(skipButtonsSettingsUseCase.getSkipButtonsSettings()) {
            view?.showSkipTimes(it.skipBackwards, it.skipForward)
        }
    }

    fun onBackPressed() {
        view?.closeScreen()
    }

    fun showSkipDirectionSheet() {
        // Sets checked directly on each enum entry's option object, so exactly the option matching
        // selectedSkipDirection is marked.
        view?.showSkipDirectionOptions(SkipDirectionRadioOption.values().map {
            it.option.also { item ->
                item.checked = item == selectedSkipDirection.option
            }
        })
    }

    fun onOfflinePlaybackSwitchChanged(checked: Boolean) {
        // Stores the new flag first, then asks isWifiCheckViolated; a true result pauses the
        // player.
        subscribeWith(
            checkDownloadSettingsUseCase.setOfflinePlaybackEnabled(checked)
                .flatMap {
                    checkDownloadSettingsUseCase.isWifiCheckViolated()
                }
        ) { disableForWifi ->
            if (disableForWifi) {
                playerRemoteControlsNotifier.requestPause()
            }
        }
    }

    fun onScreenStart() {
        subscribeWith(checkDownloadSettingsUseCase.isOfflinePlaybackEnabled()) { enabled ->
            view?.setOfflinePlaybackChecked(enabled)
        }

        initVolumeGainOption()

        initSkipDirectionOption()
    }

    fun onSkipTimesChanged(skipForward: Int, skipBackwards: Int) {
        // The save runs asynchronously, so the analytics event and the player refresh below fire
        // without waiting for it to finish.
        subscribeWithoutResult(skipButtonsSettingsUseCase.saveSkipButtonsSettings(skipForward, skipBackwards))
        analyticsHelper.trackSkipButtonsChanged(skipBackwards, skipForward)
        playerRemoteControlsNotifier.requestSkipValuesRefresh()
    }

    /**
     * Swaps the arguments into onSkipTimesChanged's (forward, backwards) order.
     */
    fun onSkipButtonsConfigurationChanged(skipBackwards: Int, skipForward: Int) = onSkipTimesChanged(skipForward, skipBackwards)

    fun onSkipDirectionSelected(selected: BottomSheetModalOption) {
        // first throws NoSuchElementException if the selected option belongs to no enum entry.
        SkipDirectionRadioOption.values().first { it.option == selected }
            .let { newDirection ->

                selectedSkipDirection = newDirection
                subscribeWithoutResult(getPlayerSettingsUseCase.setSkipDirectionDeferred(newDirection.type))
                playerRemoteControlsNotifier.requestVolumeSettingsRefresh()
            }
    }

    fun onVolumeGainSwitchReset() {
        // Example: the flag becomes false and the switch is unchecked; the resulting callback with
        // false hits the guard, re-arms the flag and returns, so setVolumeGainEnabled(false) is
        // not called.
        switchListenerActive = false
        view?.setVolumeGainChecked(false)
    }

    fun onVolumeGainSwitchChecked(isChecked: Boolean) {
        if (!switchListenerActive) {
            switchListenerActive = true
            return
        }
        // Turning the switch on only shows the warning; nothing is saved here.
        if (isChecked) {
            view?.showVolumeGainWarning()
            return
        }
        setVolumeGainEnabled(false)
    }

    fun setVolumeGainEnabled(checked: Boolean) {
        subscribeWith(getPlayerSettingsUseCase.setEnabledDeferred(checked)) {
            playerRemoteControlsNotifier.requestVolumeSettingsRefresh()
        }
        analyticsHelper.trackVolumeGainChanged(checked, userSession.hasAnySubscription())
    }

    private fun initVolumeGainOption() {
        view?.setVolumeGainVisible(volumeGainVisible)
        subscribeWith(getPlayerSettingsUseCase.getVolumeGainDeferred()) {
            // When the stored value is enabled, the flag goes false so the callback caused by
            // checking the switch is swallowed instead of showing the warning again.
            switchListenerActive = !it.enabled
            view?.setVolumeGainChecked(it.enabled)
        }
        subscribeWith(getPlayerSettingsUseCase.getFlagDeferred()) {
            // A false flag marks volume gain as unsupported on this screen.
            if (!it) view?.showVolumeGainUnsupported()
        }
    }

    private fun initSkipDirectionOption() {
        subscribeWith(getPlayerSettingsUseCase.getSettingsDeferred()) { direction ->
            selectedSkipDirection = SkipDirectionRadioOption.values().first { it.type == direction }
        }
    }
}
