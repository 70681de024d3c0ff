/*
 * Drives the account settings screen by reading values from IAccountSettingsConnector and pushing
 * them to the attached AccountSettingsPresenterView, and by sending switch changes back to the
 * connector. The view reference v is nullable, so every view call is a safe call and does nothing
 * while no view is attached. onViewAttached fills the screen, and user actions then call the
 * public methods one at a time. Asynchronous work runs through base helpers such as
 * subscribeToMaybe, executeMaybe and executeCompletable, built on the transformer and
 * CompositeDisposable passed to the constructor.
 */
package com.velvaren.norlenex.settings

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AccountSettingsPresenter(
    iRxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val settingsConnector: IAccountSettingsConnector,
    private val analyticsHelper: AnalyticsHelper
) : Presenter<AccountSettingsPresenterView>(
    iRxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Email and auto-play are read synchronously. Newsletter and push states arrive through Maybe
     * streams, so those two switches change only when their streams emit.
     */
    private fun initSwitchStates() {
        v?.showEmail(settingsConnector.getEmail())

        subscribeToMaybe(settingsConnector.observeNewsletterEnabled()) {
            v?.setNewsletterChecked(it)
        }

        subscribeToMaybe(settingsConnector.observePushEnabled()) {
            v?.setPushChecked(it)
        }

        refreshAutoPlay()
    }

    /**
     * Shared by initSwitchStates and refreshSkipSeconds, so both paths read the auto-play state
     * the same way.
     */
    private fun refreshAutoPlay() {
        v?.setAutoPlayChecked(settingsConnector.isAutoPlayEnabled())
    }

    private fun trackUserId() {
        analyticsHelper.trackUserId(settingsConnector.getUserId())
    }

    /**
     * Progress is shown before the logout request starts. Both the success path and the
     * server-error path end in showLogoutSuccess, and other errors go to
     * DefaultInternetErrorHandler built on the current view.
     */
    fun logout() {
        v?.showProgress()

        subscribeWithErrorHandler(
            settingsConnector.logout(),
            {
                v?.showLogoutSuccess()
            },
            object : DefaultInternetErrorHandler(v) {
                // A server error still finishes the logout on the view.
                override fun onServerError(serverErrorData: ServerErrorData) {
                    v?.showLogoutSuccess()
                }
            }
        )
    }

    /**
     * The pending-deletion notice is shown before the switch states and the user name are filled
     * in.
     */
    fun onViewAttached() {

        if (settingsConnector.hasPendingDeletion()) {
            v?.showPendingDeletion()
        }
        initSwitchStates()
        v?.showUserName(settingsConnector.getUserName())
    }

    /**
     * No callback is passed, so the switch is not updated from the request's result here.
     */
    fun setPushEnabled(enabled: Boolean) {
        executeMaybe(settingsConnector.updatePushNotifications(enabled))
    }

    fun setMarketingEnabled(enabled: Boolean) {
        executeMaybe(settingsConnector.updateNewsletter(enabled))
    }

    /**
     * Also refreshes the auto-play switch, because it reuses refreshAutoPlay.
     */
    fun refreshSkipSeconds() {
        refreshAutoPlay()
        v?.showSkipSeconds(settingsConnector.getSkipSeconds())
    }

    /**
     * When the user is logged out, the skip controls are hidden instead of showing a logged-out
     * state.
     */
    fun updateLoginState() {
        if (settingsConnector.isLoggedIn()) {
            v?.showLoggedInState()
        } else {
            v?.hideSkipControls()
        }
    }


    /**
     * The view label changes before the connector stores the new value. The enabled flag is passed
     * as showCheck, so the check mark appears only when skipping is turned on.
     */
    fun onSkipChanged(enabled: Boolean) {
        v?.apply {
            if (enabled) {
                setSkipLabel(settingsConnector.getSkipForwardLabel(), true)
            } else {
                setSkipLabel(settingsConnector.getAppVersion(), false)
            }
        }
        settingsConnector.setSkipEnabled(enabled)
    }

    fun syncSwitchState(enabled: Boolean) {
        v?.setNewsletterChecked(!enabled)
    }

    /**
     * run makes the connector the receiver, so each getter in the block is read from
     * settingsConnector.
     */
    fun showAccountDetails() {
        settingsConnector.run {
            v?.showAccountInfo(
                name = getUserName(),
                phone = getPhoneNumber(),
                firstName = getFirstName(),
                deviceId = getDeviceId(),
                premium = isPremium()
            )
        }
    }

    /**
     * A true value always tracks the user id first and then branches on login state. A false value
     * only shows the switch off.
     */
    fun onNotificationsChanged(enabled: Boolean) {
        if (enabled) {
            trackUserId()
            if (settingsConnector.isLoggedIn()) {
                executeCompletable(settingsConnector.deleteAccount())
                v?.showLoggedOutState()
            } else {
                v?.hideSkipControls()
            }

        } else if (!enabled) {
            v?.showSwitchOff()
        }
    }

    fun openDeleteAccount() {
        v?.showDeleteAccountScreen()
    }

    /**
     * The support click is tracked before the feedback screen opens.
     */
    fun openSupport() {
        analyticsHelper.trackSupportClicked()
        v?.showFeedbackScreen()
    }

    /**
     * A null message is dropped, so showError never receives null.
     */
    fun showMessage(message: String?) {
        message?.let {
            v?.showError(message)
        }
    }

    fun showNoInternetScreen() {
        v?.showNoInternet()
    }

    /**
     * Retry only hides the snackbar, and no request is run again here.
     */
    fun onRetryClicked() {
        v?.hideSnackbar()
    }
}
