/*
 * An Android settings screen that shows account options and sends each row tap or switch change
 * either to an Intent built by the provider or to a presenter call. It also implements the
 * presenter's view callbacks, which update switches, labels, progress and snackbars or start other
 * screens. The presenter and provider come from a Koin scope owned by this activity, and that
 * scope is closed in onDestroy. onCreate sets the content view, attaches the presenter and hands
 * it the intent's snackbar text before the listeners exist. As a result, early presenter callbacks
 * can update views but cannot yet fire click handlers.
 */
package com.velvaren.norlenex.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.extension.getStringExtraAndRemove
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.empikapp.util.DeviceUtil
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.shareText
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.getToggleText
import com.velvaren.norlenex.settings.databinding.AAccountSettingsBinding
import com.velvaren.norlenex.settings.util.createFacebookIntent
import com.velvaren.norlenex.settings.util.getFacebookUrl
import com.velvaren.norlenex.settings.R
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class AccountSettingsActivity :
    BaseActivity(), AccountSettingsPresenterView, KoinScopeComponent {

    companion object {}

    /**
     * The scope is built lazily on first use, which is the first access to presenter or provider,
     * and it lives until closeScope in onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: AccountSettingsPresenter by scope.inject()

    private val provider: IAccountSettingsProvider by scope.inject()

    private val viewBinding by lazy {
        AAccountSettingsBinding.inflate(layoutInflater)
    }

    /**
     * The result code is checked against two provider values in order, so if both are equal only
     * showNoInternetScreen runs, and any other code is ignored.
     */
    private val contactActivityRequest = createActivityStarter { result ->
        when (result.resultCode) {
            provider.maxSkipSeconds -> presenter.showNoInternetScreen()
            provider.getRequestCode() -> presenter.onRetryClicked()
        }
    }

    /**
     * This is read only from onCreate, so text in an intent delivered later through onNewIntent is
     * not passed to the presenter.
     */
    private fun getSnackbarTextFromIntent() =
        intent.getStringExtraAndRemove("EXTRA_SNACKBAR_TEXT")

    /**
     * The safe call means a null intent and an intent that no activity can handle both fall back
     * to opening the web URL through the provider.
     */
    private fun openFacebookPage() {
        val intent = createFacebookIntent(this)
        if (intent?.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            provider.openUrl(getFacebookUrl(), getString(R.string.w), this)
        }
    }

    private fun showAppVersion() {

        viewBinding.titleText.text =
            getString(R.string.i, provider.getTitle())
    }

    /**
     * Some rows reach other screens directly through provider intents and others go through the
     * presenter, which decides what the view does next.
     */
    private fun setupListeners() {
        with(viewBinding) {
            backButton.setOnClickListener {
                onBackPressed()
            }
            statusText.setOnClickListener {
                displayLogoutConfirmationDialog()
            }
            helpOption.setOnClickListener {
                startActivity(provider.createSupportIntent())
            }
            languageOption.setOnClickListener {
                contactActivityRequest.launch(provider.createLogoutIntent())
            }
            cookiesOption.setOnClickListener {
                startActivity(provider.createArticleIntent(getString(R.string.V)))
            }
            privacyOption.setOnClickListener {
                presenter.openDeleteAccount()
            }
            logoutOption.setOnClickListener {
                startActivity(
                    provider.createShareIntent(
                        "https://www.bookstore.example/privacy-policy",
                        getString(R.string.R)
                    )
                )
            }
            deleteAccountOption.setOnClickListener {
                startActivity(Intent(provider.createAboutIntent()))
            }
            emailOption.setOnClickListener {
                startActivity(provider.createWebIntent(getString(R.string.d)))
            }
            feedbackOption.setOnClickListener {
                presenter.showAccountDetails()
            }
            // isPressed separates user taps from programmatic changes made by
            // setNewsletterChecked, so syncing the switch from state does not call the presenter
            // back.
            pushSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) {
                    presenter.onSkipChanged(isChecked)
                }
            }
            notificationsOption.setOnClickListener {
                openFacebookPage()
            }
            // This uses the same pressed-only guard, so setPushChecked can set this switch without
            // looping back into setPushEnabled.
            biometricSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) {
                    presenter.setPushEnabled(isChecked)
                }
            }
            passwordOption.setOnClickListener {
                startActivity(provider.createNotificationsIntent())
            }
            aboutOption.setOnClickListener {
                startActivity(provider.createHelpIntent())
            }
            termsOption.setOnClickListener {
                presenter.openSupport()
            }
            marketingOption.setOnClickListener {
                presenter.updateLoginState()
            }
            // This uses the pressed-only guard as well, so setAutoPlayChecked changes reach the
            // view only.
            marketingSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) {
                    presenter.onNotificationsChanged(isChecked)
                }
            }
        }
    }

    /**
     * The dialog's first three strings come from resources, and only the confirm callback calls
     * presenter.logout.
     */
    private fun displayLogoutConfirmationDialog() {
        provider.showConfirmation(
            getString(R.string.H),
            getString(R.string.I), getString(R.string.m), onConfirm = {
                presenter.logout()
            }, supportFragmentManager = supportFragmentManager
        )
    }

    /**
     * The state is written only when it differs, so calling this with the current value leaves the
     * switch untouched.
     */
    override fun setNewsletterChecked(checked: Boolean) {
        val binding = viewBinding.pushSwitch
        if (binding.isChecked != checked) {
            binding.isChecked = checked
        }
    }

    /**
     * The marketing switch, its divider and its option row are hidden together so the layout shows
     * no gap.
     */
    override fun showPendingDeletion() {
        with(viewBinding) {
            marketingSwitch.visibility = View.GONE
            divider.visibility = View.GONE
            marketingOption.visibility = View.GONE
        }
    }

    override fun showEmail(text: String) {
        viewBinding.pushSwitch.text = text
    }

    /**
     * A null label clears the switch text, and this shares pushSwitch's text with showEmail, so
     * the later call wins.
     */
    override fun setSkipLabel(label: String?, showCheck: Boolean) {
        viewBinding.pushSwitch.text = label
    }

    override fun showProgress() {
        viewBinding.loadingIndicator.showView()
    }

    override fun showUserName(string: String) {
        viewBinding.feedbackOption.setButtonText(string)
    }

    override fun showError(text: String) {
        SnackbarHelper.showMessage(viewBinding.contentLayout, text)
    }

    override fun showSwitchOff() {
        startActivity(provider.createContactIntent())
    }

    override fun hideSnackbar() {
        SnackbarHelper.hide(viewBinding.contentLayout)
    }

    override fun showSnackbarMessage() {
        SnackbarHelper.show(viewBinding.contentLayout)
    }

    /**
     * Unlike setNewsletterChecked, this writes the checked state every time, even when the value
     * is the same.
     */
    override fun setPushChecked(checked: Boolean) {
        viewBinding.biometricSwitch.isChecked = checked
    }

    /**
     * The flag picks the confirm label and is passed back on either choice. Confirm enables
     * marketing with the flag, and the negative path asks the presenter to sync the switch state
     * instead.
     */
    override fun showSyncDialog(infoText: String, isCustomVerifier: Boolean) {
        val string = if (isCustomVerifier) R.string.l else R.string.k
        provider.showConfirmDialog(
            infoText, isCustomVerifier,
            getString(string), getString(R.string.m),
            supportFragmentManager, onConfirm = {
                presenter.setMarketingEnabled(isCustomVerifier)
            }, onNegative = { presenter.syncSwitchState(isCustomVerifier) }
        )
    }

    /**
     * The Int goes straight to getString, so callers must pass a string resource id and not a
     * count of seconds.
     */
    override fun showSkipSeconds(seconds: Int) {
        viewBinding.passwordOption.setButtonSecondaryText(getString(seconds))
    }

    override fun setAutoPlayChecked(checked: Boolean) {
        viewBinding.marketingSwitch.isChecked = checked
    }

    override fun showDeleteAccountScreen() {
        startActivity(provider.createDeepLinkIntent(getString(R.string.y)))
    }

    override fun hideProgress() {
        viewBinding.loadingIndicator.hideView()
    }

    override fun showLoggedOutState() {
        startActivity(provider.createLoginIntent())
    }

    override fun hideSkipControls() {
        startActivity(provider.createAccountIntent())
    }

    /**
     * finish only marks the activity to close, so the startActivity after it still runs and the
     * licenses screen replaces this one.
     */
    override fun showLoggedInState() {
        finish()
        startActivity(provider.createLicensesIntent())
    }

    /**
     * The order matters: the binding root must be set before the presenter is attached, and the
     * presenter gets the intent's message before the listeners are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        attachPresenter(presenter, this)
        presenter.onViewAttached()
        presenter.showMessage(getSnackbarTextFromIntent())
        setupListeners()
        showAppVersion()
    }

    /**
     * Without setIntent, later reads of intent would still return the intent that first created
     * the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Closing the scope after super.onDestroy releases the presenter and provider this activity
     * injected.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    override fun showFeedbackScreen() {
        startActivity(provider.createSettingsIntent())
    }

    override fun showLogoutSuccess() {
        finish()
    }

    /**
     * This runs on every resume, including returns from screens opened here, so the value shown on
     * passwordOption is refreshed.
     */
    override fun onResume() {
        super.onResume()
        presenter.refreshSkipSeconds()
    }

    /**
     * The email body is a format template filled with, in order, the device name, the provider
     * title, the SDK level as a string, the identifier and the localized toggle text for
     * isEnabled. For example, SDK level 33 with isEnabled false fills the third slot with "33" and
     * the fifth with the resource text for off.
     */
    override fun showAccountInfo(
        sharingText: String,
        email: String,
        emailSubject: String,
        identifier: String,
        isEnabled: Boolean
    ) {
        val emailBody = String.format(
            getString(R.string.U),
            DeviceUtil.getDeviceName(),
            provider.getTitle(),
            Build.VERSION.SDK_INT.toString(),
            identifier,
            isEnabled.getToggleText(resources)
        )

        shareText(
            sharingText, email, emailSubject, emailBody,
            ShareDestination.SuggestionShare
        )
    }
}
