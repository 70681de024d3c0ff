/*
 * Implements the login screen as the view side of LoginPresenter: the presenter reads the typed
 * email and password through the login and password properties and drives the screen through the
 * overridden callbacks. onCreateView inflates the binding and attaches the presenter, and
 * initViews then routes every button, text change and focus change to a presenter method. A submit
 * always passes through a captcha first: fetchReCaptchaToken asks TokenManager for a token, and
 * its callback hands the outcome to submitLogin, which picks the presenter's success or failure
 * path. The Koin scope is created lazily and closed in onDestroyView, and the skip flag comes from
 * the arguments that newInstance writes.
 */
package com.velvaren.empikapp.ui.login.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FLoginBinding
import com.velvaren.empikapp.extension.moveCursorToEnd
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.account.remindpassword.RemindPasswordActivity
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.presenter.LoginPresenter
import com.velvaren.empikapp.ui.login.presenter.LoginPresenterView
import com.velvaren.empikapp.util.token.TokenManager
import com.velvaren.empikapp.util.viewBinding
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class LoginFragment : BaseLoginRegisterFragment(), LoginPresenterView, KoinScopeComponent {
    /**
     * Built only on first access and closed in onDestroyView.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: LoginPresenter by inject()
    private val userSession: UserSession by inject()
    private val tokenManager: TokenManager by inject()

    private var viewBinding: FLoginBinding by viewBinding()
    /**
     * Read from the arguments once; it is false when there are no arguments or the key is missing.
     */
    val isSkipEnabled by lazy {
        arguments?.getBoolean(IS_SKIP_ENABLED, false) ?: false
    }

    override fun showRegistrationBanner(loginButtonText: String) {
        viewBinding.primaryButton.text = loginButtonText
    }

    override fun getSubmitButton(): VelvarenPrimaryButton = viewBinding.primaryButton

    override fun getProgressBar(): ProgressBar = viewBinding.loadingBar

    /**
     * Computed on every read, so the presenter always sees the field's current text.
     */
    override val login: String get() = with(viewBinding) {
        form.firstField.getText()
    }

    override val password: String get() = with(viewBinding) {
        form.secondField.getText()
    }

    /**
     * When the fragment is not resumed, the email and the message are dropped and the form stays
     * as it is.
     */
    override fun onLoginWithEmail(email: String, message: String) {
        if (isResumed) {
            viewBinding.form.firstField.postText(email)
            viewBinding.form.secondField.postText("")
            SnackbarHelper.createSnackbar(view)
                .setText(message)
                .setDuration(Snackbar.LENGTH_LONG)
                .show()
        }
    }

    override fun showError(msg: String?) {
        viewBinding.form.secondField.setError(msg)
    }

    override fun showProgress() {
        // Only clears the password error; no progress indicator is shown here.
        viewBinding.form.secondField.setError(null)
    }

    override fun showVersion(version: String) {
        viewBinding.descriptionText.text = getString(R.string.login_version_format, version)
    }

    override fun onLoginSuccess() {
        (activity as? LoginActivity)?.updateResult()
    }

    override fun close() {
        // The caller receives result code 213. Both calls do nothing when the fragment is
        // detached.
        activity?.setResult(213)
        activity?.finish()
    }

    override fun showLoginHint() {
        viewBinding.form.firstField.setError(getString(R.string.login_invalid_email))
    }

    override fun showLoginCancelled() {
        activity?.let { startActivity(RemindPasswordActivity.createIntent(it)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // The binding has to be assigned first, because updateSkipButtonVisibility reads it on the
        // next line.
        viewBinding = FLoginBinding.inflate(inflater, container, false)
        updateSkipButtonVisibility()
        attachPresenter(presenter, this)
        return viewBinding.root
    }

    override fun resetForm() {
        viewBinding.form.secondField.postText("")
    }

    fun updateSkipButtonVisibility() {
        viewBinding.tertiaryButton.isVisible = isSkipEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so observation is requested again each time the fragment becomes
        // visible.
        presenter.observeLoginEvents()
    }

    override fun onResume() {
        super.onResume()
        presenter.onLoginScreenViewed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeScope()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 10 and 11 carry a credential for the presenter
        if (requestCode in setOf(10, 11)) {
            // The credential is read under the Play services extra key; it is null when data is
            // null or the extra is absent, and the presenter gets it unchanged.
            presenter.saveCredential(
                requestCode,
                data?.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
            )
        }
    }

    private fun initViews() = with(viewBinding) {
        // Each click passes through the anti-spam wrapper before it reaches the presenter.
        errorText.setOnClickAntiSpam { presenter.onSkipLogin() }
        primaryButton.setOnClickAntiSpam { submit() }
        thirdOptionButton.setOnClickAntiSpam { presenter.onLoginHelpClick() }
        fifthOptionButton.setOnClickAntiSpam { presenter.onRegistrationRequested() }
        firstOptionButton.setOnClickAntiSpam { presenter.onRegisterClick() }
        fourthOptionButton.setOnClickAntiSpam { presenter.onForgotPasswordClick() }
        secondOptionButton.setOnClickAntiSpam { presenter.onPasswordResetClick() }
        tertiaryButton.setOnClickAntiSpam { presenter.onCloseClick() }
        // Editing the password refreshes the login state, and editing the email calls
        // onViewResumed.
        form.secondField.textChangeListener = { _, _ ->
            presenter.refreshLoginState()
        }
        form.firstField.textChangeListener = { _, _ ->
            presenter.onViewResumed()
        }
        form.firstField.setOnFocusChangeListener { _, hasFocus ->
            presenter.onEmailFocusChanged(hasFocus)
        }
        // Prefilling the email runs last, after all listeners and the IME action are in place.
        presenter.onVersionRequested()
        setupPasswordImeAction()
        bindRegulationsLinks(titleText, presenter.baseUrl)
        prefillSavedEmail()
    }

    /**
     * The presenter is never called directly from here; a login always waits for the captcha
     * result.
     */
    private fun submit() {
        fetchReCaptchaToken()
    }

    private fun prefillSavedEmail(): Unit = with(viewBinding) {
        // For example, when the stored userId is "NOT_LOGGED_IN_USER", the email field stays empty
        // and focus does not move. Otherwise the cursor goes to the end of the email and focus
        // moves to the password.
        if (!LoginState.isLoggedIn()) return
        val mail = userSession.userId
        if (mail == "NOT_LOGGED_IN_USER") return
        form.firstField.postText(mail)
        form.firstField.formEditText.moveCursorToEnd()
        form.secondField.requestFocus()
    }

    private fun setupPasswordImeAction() {
        viewBinding.form.secondField.formEditText.setOnEditorActionListener { _, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE && keyEvent?.isShiftPressed != true) {
                submit()
                true
            } else {
                false
            }
        }
    }

    private fun submitLogin(success: Boolean, token: String) {
        activity?.let {
            // The tab is null unless the parent is a LoginOrRegisterFragment. Note that the
            // activity and the token come in a different order in the two presenter calls.
            val tab = (parentFragment as? LoginOrRegisterFragment)?.tabAfterSignIn
            if (success)
                presenter.onCaptchaSuccess(it, token, tab)
            else
                presenter.onCaptchaFailed(token, it, tab)
        }
    }

    private fun fetchReCaptchaToken() {
        // The activity is captured when the launch happens; if the fragment is detached, no
        // captcha runs.
        activity?.let {
            lifecycleScope.launch {
                tokenManager.executeCaptchaAndContinue(it.application) { success, token ->
                    submitLogin(success, token)
                }
            }
        }
    }

    companion object {
        /**
         * This factory is the only place shown that writes the skip flag into the arguments.
         */
        fun newInstance(isSkipEnabled: Boolean) = LoginFragment().apply {
            arguments = Bundle().apply { putBoolean(IS_SKIP_ENABLED, isSkipEnabled) }
        }
    }
}

/**
 * The same key is used for writing the flag in newInstance and reading it in isSkipEnabled.
 */
private const val IS_SKIP_ENABLED = "IS_SKIP_ENABLED"
