/*
 * Gives login and registration fragments one shared implementation of the presenter's view
 * callbacks, so a presenter can drive UI state, navigation and messages without knowing the
 * concrete screen. Subclasses supply only the submit button and progress bar, which the enable and
 * progress callbacks act on. Navigation callbacks build intents and start them from this fragment;
 * those guarded by activity?.let do nothing while detached, while those using requireContext throw
 * instead.
 */
package com.velvaren.empikapp.ui.login.fragment

import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.ui.account.contact.ContactActivity
import com.velvaren.empikapp.ui.account.regulationsandfaq.FaqActivity
import com.velvaren.empikapp.ui.account.regulationsandfaq.RegulationsActivity
import com.velvaren.empikapp.ui.common.BaseFragment
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.license.LicenseListActivity
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.presenter.BaseLoginRegisterPresenterView
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.DeviceUtil
import com.velvaren.empikapp.util.shareWithDestination
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.ExpandableText
import com.velvaren.norlenex.design.views.booleanToDisplayString
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton

abstract class BaseLoginRegisterFragment : BaseFragment(), BaseLoginRegisterPresenterView {

    /**
     * Both getters are called again on every callback instead of being cached, so they must return
     * the views currently on screen.
     */
    abstract fun getSubmitButton(): VelvarenPrimaryButton
    abstract fun getProgressBar(): ProgressBar

    /**
     * Disabling here and re-enabling in showAccountState means the presenter's call order alone
     * decides when the user can submit.
     */
    override fun showLoginForm() {
        getSubmitButton().isEnabled = false
    }

    override fun showForgotPassword() {
        activity?.let { startActivity(LicenseListActivity.createIntent(it)) }
    }

    override fun openLoginHelp() {
        startActivity(FaqActivity.createIntent(requireContext(), getString(R.string.account_client_service_faq__low_point)))
    }

    override fun showRegistrationForm(
        sharingText: String,
        email: String,
        emailSubject: String,
        identifier: String,
        animations: Boolean
    ) {
        // Five arguments fill the subject template in order: model name, a fixed string, SDK
        // level, identifier and the display form of the animations flag; a template with more
        // placeholders than these throws at format time.
        val subject = String.format(
            getString(com.velvaren.norlenex.settings.R.string.share_contact_email_subject),
            DeviceUtil.getModelName(),
            "3.13.07.07.6",
            "${android.os.Build.VERSION.SDK_INT}",
            identifier,
            animations.booleanToDisplayString(resources)
        )

        requireContext().shareWithDestination(sharingText, email, emailSubject, subject, ShareDestination.SuggestionShare)
    }

    override fun showAccountState() {
        getSubmitButton().isEnabled = true
    }

    override fun showErrorSnackbar() {
        // Fragment.view is null before onCreateView and after onDestroyView, and it is passed on
        // unchecked.
        SnackbarHelper.showError(view)
    }

    override fun showMessageSnackbar() {
        SnackbarHelper.showMessage(view)
    }

    override fun clearErrors() {
        activity?.hideKeyboard()
    }

    /**
     * Each Runnable is keyed by the link it handles; nothing is bound while the fragment has no
     * activity, so call this after attachment.
     */
    protected fun bindRegulationsLinks(velvarenAgreement: ExpandableText, regulationsUrl: String) {
        activity?.let {
            velvarenAgreement.setActionForLinksClicks(hashMapOf(
                "RegulationsActivity" to Runnable { openRegulations(this, it) },
                "VELVAREN_COM_REGULATIONS" to Runnable {
                    openRegulationsWebView(it, regulationsUrl)
                }
            ))
        }
    }

    override fun openPasswordReset() {
        val url = "https://www.bookstore.example/go/dsa"
        startActivity(url.let {
            WebViewActivity.createIntent(
                requireContext(),
                url,
                getString(R.string.regulation_webview_title)
            )
        })
    }

    override fun openRegistration() {
        activity?.let { startActivity(ContactActivity.createIntent(it)) }
    }

    override fun hideProgress() = getProgressBar().hideView()

    override fun showProgress() = getProgressBar().showView()

    /**
     * Under LoginActivity the tab is ignored and the activity finishes; under MainActivity a new
     * intent is started only for a non-null tab; any other host does nothing.
     */
    override fun openMenuTab(menuTab: MenuTab?) {
        if (this.activity is LoginActivity) {
            activity?.finish()
        } else if (this.activity is MainActivity && menuTab != null) {
            startActivity(MainActivity.createIntent(requireContext(), menuTab, null, null, null, null, false))
        }
    }

    /**
     * The activity captured when the links were bound builds the intent.
     */
    private fun openRegulations(fragment: BaseLoginRegisterFragment, activity: FragmentActivity) {
        fragment.startActivity(
            RegulationsActivity.createIntent(
                activity,
                fragment.getString(R.string.login_email_regulations)
            )
        )
    }

    /**
     * Titled with the same string resource as the in-app regulations screen.
     */
    private fun openRegulationsWebView(activity: FragmentActivity, regulationsUrl: String) {
        startActivity(
            regulationsUrl.let {
                WebViewActivity.createIntent(
                    activity,
                    regulationsUrl,
                    getString(R.string.login_email_regulations)
                )
            }
        )
    }
}
