/*
 * Drives the registration screen: onCreateView inflates the binding, sets the skip button's
 * visibility and attaches the presenter, and onViewCreated then wires every click, text, focus and
 * checkbox listener to a presenter call. The presenter reads the form through the overridden
 * getters (login, password, the three acceptance checks). It answers through the view callbacks,
 * which set the title, field errors, password rule rows, the cleared field or closing the
 * activity. The presenter comes from a Koin scope that is created on first access and closed in
 * onDestroy. The skip flag reaches the fragment only through the arguments written by newInstance.
 */
package com.velvaren.empikapp.ui.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FRegisterBinding
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.login.presenter.RegisterPresenter
import com.velvaren.empikapp.ui.login.presenter.RegisterPresenterView
import com.velvaren.empikapp.util.fragmentViewBinding
import com.velvaren.empikapp.view.account.PasswordValidationView.PasswordValidationType
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class RegisterFragment : BaseLoginRegisterFragment(),
    RegisterPresenterView,

    KoinScopeComponent {

    // Declared before the presenter, which is resolved from this scope.
    override val scope: Scope by lazy {
        // Binds the scope to this fragment instance. onDestroy closes it, which ends the scoped
        // presenter's lifetime.
        createScope(this)
    }
    /**
     * Lazy injection, so the presenter is resolved on its first use, the attachPresenter call in
     * onCreateView, which also creates the scope.
     */
    private val presenter by scope.inject<RegisterPresenter>()
    /**
     * Assigned in onCreateView, so every member below that reads viewBinding may only run after
     * the view has been created.
     */
    private var viewBinding: FRegisterBinding by fragmentViewBinding()
    /**
     * Comparing with true turns both missing arguments and a missing key into false. Being lazy,
     * the flag is read once per instance.
     */
    val isSkipEnabled by lazy { arguments?.getBoolean(IS_SKIP_ENABLED, false) == true }

    override fun getSubmitButton(): VelvarenPrimaryButton =
        viewBinding.primaryButton
    override fun getProgressBar(): ProgressBar =
        viewBinding.loadingBar
    /**
     * Both credentials are read live from the fields on each access and never cached, so the
     * presenter always sees the current input.
     */
    override val login: String
        get() = viewBinding.form.firstField.getText()
    override val password: String
        get() = viewBinding.form.secondField.getText()
    override fun isRegulationsAccepted(): Boolean =
        viewBinding.descriptionText.isAccepted()
    override fun isPrivacyAccepted(): Boolean =
        viewBinding.privacyText.isAccepted()
    override fun isNewsletterChecked(): Boolean =
        viewBinding.termsText.isAccepted()

    companion object {
        private const val IS_SKIP_ENABLED = "IS_SKIP_ENABLED"

        // The flag goes into arguments rather than a field, so it is restored when the system
        // recreates the fragment.
        fun newInstance(isSkipEnabled: Boolean): RegisterFragment {
            val fragment = RegisterFragment()
            val args = Bundle().apply {
                putBoolean(IS_SKIP_ENABLED, isSkipEnabled)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun close(){
        // If the fragment is detached, activity is null and neither the result nor finish is
        // applied.
        activity?.setResult(213)
        activity?.finish()
    }

    fun initViews() {
        val binding = viewBinding
        binding.primaryButton.setOnClickAction {
            // The target tab is passed only when the parent is a LoginOrRegisterFragment; under
            // any other parent the presenter receives null.
            presenter.onRegisterClick((parentFragment as? LoginOrRegisterFragment)?.tabAfterSignIn)
        }
        binding.tertiaryButton.setOnClickAntiSpam {
            presenter.onClose()
        }
        binding.form.secondField.textChangeListener ={ _, _ ->
            presenter.onNameChanged()
        }
        binding.form.firstField.textChangeListener ={ _, _ ->
            presenter.onPasswordFocusChanged()
        }
        binding.form.firstField.setOnFocusChangeListener{_,focused ->
            presenter.onEmailFocusChanged(focused)
        }
        binding.descriptionText.onSelectedListener = { presenter.onCheckboxChanged() }
        binding.privacyText.onSelectedListener = { presenter.onCheckboxChanged() }
        binding.termsText.onSelectedListener = { presenter.onNewsletterChanged() }
        binding.thirdOptionButton.setOnClickAntiSpam {
            presenter.onNewsClick()
        }
        binding.fifthOptionButton.setOnClickAntiSpam {
            presenter.loadDeviceInfo()
        }
        binding.firstOptionButton.setOnClickAntiSpam {
            presenter.onHelpClick()
        }
        binding.fourthOptionButton.setOnClickAntiSpam {
            presenter.onRegulationsClick()
        }
        binding.secondOptionButton.setOnClickAntiSpam {
            presenter.onPrivacyClick()
        }

        // All three checkboxes start unselected each time the view is built, so acceptance is
        // never carried over from a previous view.
        binding.descriptionText.setSelected(false)
        binding.privacyText.setSelected(false)
        binding.termsText.setSelected(false)
        presenter.showVersion()

        // The regulations text gets its link action from the base class, while the privacy and
        // terms texts are set up by the two helpers below.
        bindRegulationsLinks(binding.descriptionText, presenter.getVelvarenLink())
        setupAgreementLinks()
        setupTermsLinks()
    }

    private fun setupTermsLinks() {
        // A one-entry map, so a link in the terms text runs the same privacy-policy action as the
        // agreement text.
        val links = hashMapOf(createPrivacyPolicyPair())
        viewBinding.termsText.setActionForLinksClicks(links)
    }

    private fun setupAgreementLinks() {
        val links = hashMapOf(createPrivacyPolicyPair())
        viewBinding.privacyText.setActionForLinksClicks(links)
    }

    /**
     * Returns a new key-to-Runnable pair on each call, which each helper uses as the only entry in
     * its own map.
     */
    private fun createPrivacyPolicyPair() = "VELVAREN_COM_PRIVACY_POLICY" to Runnable { openPrivacyPolicy() }

    private fun openPrivacyPolicy() {
        // The web view is opened only while the fragment is attached to an activity.
        activity?.let {
            startActivity(
                WebViewActivity.createIntent(it, "https://www.bookstore.example/privacy-policy", getString(R.string.http_code_303))
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, including when returning from the web view opened
        // here.
        presenter.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun setVersion(versionName: String) {
        // Formats versionName into the title string resource.
        viewBinding.titleText.text = getString(R.string.authorization_register_title, versionName)
    }

    override fun showError(error: String?) {
        viewBinding.form.secondField.setError(error)
    }

    override fun showLoginHint() {
        viewBinding.form.firstField.setError(getString(R.string.authorization_register_no_hint))
    }

    /**
     * Each validation setter toggles one rule row of the password validation view, passing show
     * through unchanged.
     */
    override fun setPasswordValid(show: Boolean) {
        viewBinding.passwordValidation.updateValidation(
            PasswordValidationType.LENGTH,
            show,
        )
    }

    override fun setEmailValid(show: Boolean) {
        viewBinding.passwordValidation.updateValidation(
            PasswordValidationType.LOWERCASE_CHAR_REQUIRED,
            show,
        )
    }

    override fun setRulesValid(show: Boolean) {
        viewBinding.passwordValidation.updateValidation(
            PasswordValidationType.UPPERCASE_CHAR_REQUIRED,
            show,
        )
    }

    override fun setPasswordRuleValid(show: Boolean) {
        viewBinding.passwordValidation.updateValidation(
            PasswordValidationType.DIGIT_OR_SPECIAL_CHAR_REQUIRED,
            show,
        )
    }

    override fun resetForm() {
        // Clears only the second form field; the first field and the checkboxes keep their state.
        viewBinding.form.secondField.postText("")
    }

    fun updateSkipButtonVisibility() {
        viewBinding.tertiaryButton.isVisible = isSkipEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before updateSkipButtonVisibility, which reads
        // tertiaryButton from it.
        viewBinding = FRegisterBinding.inflate(inflater, container, false)
        updateSkipButtonVisibility()
        attachPresenter(presenter, this)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope after super.onDestroy releases the presenter resolved from it.
        closeScope()
    }
}
