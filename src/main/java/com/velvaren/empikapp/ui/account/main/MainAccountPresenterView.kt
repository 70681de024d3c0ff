/*
 * Declares what a presenter can ask the main account screen to do: navigate to login,
 * subscriptions, home, a URL or personal data, show snackbars, toasts, dialogs, loaders,
 * placeholders and errors, and toggle account details, benefits, buttons and kids mode. It extends
 * the shared server-or-local error and placeholder contract, so implementers provide those members
 * too. Two members carry defaults: reloadAccountData forces a reload unless told otherwise, and
 * navigateToUrl leaves the custom title null.
 */
package com.velvaren.empikapp.ui.account.main

import com.velvaren.empikapp.model.account.AccountDataModel
import com.velvaren.empikapp.mvp.IServerOrLocalErrorStandardAndPlaceholderPresenterView
import com.velvaren.empikapp.ui.account.main.model.SubscriptionListViewModel

interface MainAccountPresenterView : IServerOrLocalErrorStandardAndPlaceholderPresenterView {

    fun navigateToLogin()

    fun navigateToSubscriptions()

    /**
     * This overload accepts both a literal message and a string resource id, and either may be
     * null.
     */
    fun showSnackbar(message: String?, messageRes: Int?)

    fun showSnackbar(message: String?)

    fun showAccountData(accountData: AccountDataModel)

    fun showAccountDetails()

    fun hideAccountDetails()

    fun showSubscriptions(subscriptions: List<SubscriptionListViewModel>)

    fun showConfirmation(description: String, confirmationButtonText: String)

    /**
     * A call with no argument passes true for force.
     */
    fun reloadAccountData(force: Boolean = true)

    fun showLogoutDialog()

    fun showDeleteAccountDialog()

    fun showDialog(title: String, message: String?)

    fun showEmptyState()

    fun showToast(message: String)

    fun showLoader()

    fun hideLoader()

    fun hideContent()

    fun showPlaceholder()

    fun hideProgress()

    fun setKidsMode(isKidsMode: Boolean)

    fun hideBenefits()

    fun showBenefits()

    fun navigateToHome()

    fun navigateToUrl(url: String, isOpenInAppBrowser: Boolean, customTitle: String? = null)

    fun setSelectedTab(tabPosition: Int)

    /**
     * Takes two separate flags, so an implementer must handle each combination of them.
     */
    fun setButtonsEnabled(isSafe: Boolean, isAccountDeleted: Boolean)

    fun navigateToYourData()

    fun showOfflineError()

    fun showGenericError()

    fun showProgress()

    fun showErrorSnackbar()

    fun showNotificationPermissionDialog()

    fun showMgmContestBlocked()
}
