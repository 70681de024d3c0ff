/*
 * Rendering contract that AccountSettingsPresenter drives. Setters mirror switch states, while the
 * show and hide calls switch sections, open screens and report progress or errors. The
 * INoInternetPresenterView parent adds the no-internet display.
 */
package com.velvaren.norlenex.settings

import com.velvaren.empikapp.mvp.INoInternetPresenterView

interface AccountSettingsPresenterView : INoInternetPresenterView {
    fun showEmail(email: String)
    fun setNewsletterChecked(checked: Boolean)
    fun setPushChecked(checked: Boolean)
    fun setAutoPlayChecked(checked: Boolean)
    /**
     * The presenter passes true for showCheck only when the skip feature is being enabled.
     */
    fun setSkipLabel(label: String?, showCheck: Boolean)
    fun showAccountInfo(
        name: String,
        phone: String,
        firstName: String,
        deviceId: String,
        premium: Boolean
    )

    fun showLoggedInState()
    fun showLoggedOutState()
    fun showSwitchOff()
    fun showUserName(userName: String)
    fun showSkipSeconds(skipSeconds: Int)
    fun showLogoutSuccess()
    fun showFeedbackScreen()
    fun showDeleteAccountScreen()
    fun showPendingDeletion()
    fun showError(message: String)
    fun hideSkipControls()

    fun showProgress()

    fun hideProgress()

    fun hideSnackbar()

    fun showSnackbarMessage()

    /**
     * Takes the dialog text along with a flag that picks the variant.
     */
    fun showSyncDialog(infoText: String, isCustomVerifier: Boolean)
}
