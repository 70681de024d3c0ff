/*
 * Drives the registration screen. Text, focus, checkbox and newsletter callbacks all run one form
 * check, which pushes per-rule validity flags to the view and switches between two view states.
 * The register click reads the view's fields and subscribes to the use case's Completable. On
 * success it tracks analytics and navigates; on server errors it shows a message. Every view
 * access goes through the nullable view, so calls made while no view is attached do nothing.
 */
package com.velvaren.empikapp.ui.login.presenter

import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.isValidEmail
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.login.usecase.RegisterUseCase
import com.velvaren.empikapp.util.VelvarenLinks
import com.velvaren.empikapp.util.ValidationUtil
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RegisterPresenter(
    iRxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val registerUseCase: RegisterUseCase,
    private val analyticsHelper: AnalyticsHelper,
    velvarenLinks: VelvarenLinks,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val deviceIdStoreManager: IDeviceIdStoreManager,
) : Presenter<RegisterPresenterView>(iRxAndroidTransformer, compositeDisposable) {

    /**
     * Read once at construction; getVelvarenLink returns this cached value.
     */
    private val velvarenLink: String = velvarenLinks.getVelvarenLink()

    /**
     * Re-checks the whole form from the view's current values, with null login or password read as
     * empty strings. Only a fully valid form shows the account state; any failure shows the login
     * form.
     */
    private fun submitIfValid() {
        view?.let {
            if (isFormValid(
                    it.login.orEmpty(),
                    it.password.orEmpty(),
                    it.isRegulationsAccepted(),
                    it.isNewsletterChecked()
                )
            ) {
                it.showAccountState()
            } else {
                it.showLoginForm()
            }
        }
    }

    /**
     * The subscription is made through the base Presenter's subscribeCompletable. Progress shown
     * by onRegisterClick is hidden on both the success path and the server-error path.
     */
    private fun register(
        email: String,
        password: String,
        isNewsletterCheck: Boolean,
        isRegulationsCheck: Boolean,
        isPrivacyCheck: Boolean,
        lastMenuTab: MenuTab?,
    ) {
        subscribeCompletable(
            registerUseCase.register(email, password, isNewsletterCheck, isRegulationsCheck, isPrivacyCheck),
            {
                analyticsHelper.trackRegistration()
                analyticsHelper.trackSignUp()
                // The view is read when the request completes, so if it has detached by then, only
                // the two analytics events fire.
                with(view) {
                    this?.hideProgress()
                    this?.openMenuTab(lastMenuTab)
                }
            },
            object : DefaultInternetErrorHandler(view) {
                override fun onServerError(serverErrorData: ServerErrorData) =
                    showError(serverErrorData.code, serverErrorData.message)
            }
        )
    }

    /**
     * validateInput comes first, so it always runs and refreshes the view's flags even when the
     * email or checkboxes fail. Both checkbox flags must be true for the form to pass.
     */
    private fun isFormValid(
        email: String,
        password: String,
        isNewsletterChecked: Boolean,
        isRegulationsChecked: Boolean,
    ): Boolean =
        validateInput(password) && email.isValidEmail() && isNewsletterChecked && isRegulationsChecked

    /**
     * False when there is no view or no login, so a detached view never counts as valid.
     */
    private fun isEmailValid(): Boolean {
        return view?.login?.isValidEmail() == true
    }

    /**
     * A null view and a null login both count as empty.
     */
    private fun isEmailNotEmpty(): Boolean {
        return view?.login.isNullOrEmpty().not()
    }

    /**
     * All four checks run before anything is returned, so every flag reaches the view, not just
     * the first failure. For example, if only validateRules fails, the view gets rules false and
     * the other three true, and the method returns false.
     */
    private fun validateInput(
        password: String,
    ): Boolean {
        val emailValid = ValidationUtil.validateEmailRule(password)
        val passwordValid = ValidationUtil.validatePassword(password)
        val passwordRuleValid = ValidationUtil.validatePasswordRule(password)
        val rulesValid = ValidationUtil.validateRules(password)
        view?.let {
            it.setEmailValid(emailValid)
            it.setRulesValid(rulesValid)
            it.setPasswordValid(passwordValid)
            it.setPasswordRuleValid(passwordRuleValid)
        }
        return emailValid && passwordValid && passwordRuleValid && rulesValid
    }

    /**
     * Progress is hidden before the message is shown, so the spinner from onRegisterClick does not
     * stay up after a failed request. A null message is passed to the view as is.
     */
    private fun showError(code: Int, message: String?) {
        view?.let {
            with(it) {
                hideProgress()
                showError(message)
            }
        }
    }

    /**
     * Old errors are cleared and progress is shown before the request starts. The privacy flag is
     * read here but is not part of the form check.
     */
    fun onRegisterClick(lastMenuTab: MenuTab?) {
        view?.let {
            it.clearErrors()
            it.showProgress()
            register(
                email = it.login.orEmpty(),
                password = it.password.orEmpty(),
                isNewsletterCheck = it.isNewsletterChecked(),
                isRegulationsCheck = it.isRegulationsAccepted(),
                isPrivacyCheck = it.isPrivacyAccepted(),
                lastMenuTab = lastMenuTab
            )
        }
    }

    fun onClose() {
        view?.close()
    }

    /**
     * Each value is fetched at call time, so remote config and device id reflect their current
     * state, not their state when the presenter was built.
     */
    fun loadDeviceInfo() {
        view?.showRegistrationForm(
            submitFeedbackPhone = remoteConfigProvider.accountSettingsSubmitFeedback,
            submitFeedbackEmail = remoteConfigProvider.accountSettingsSubmitFeedbackEmail,
            submitFeedbackEmailSubject = remoteConfigProvider.accountSettingsSubmitFeedbackEmailSubject,
            deviceId = deviceIdStoreManager.getData(),
            isPlayServicesAvailable = androidServicesProvider.isPlayServicesAvailable()
        )
    }

    fun trackScreen() {
        analyticsHelper.trackRegisterScreen()
    }

    fun onNameChanged() {
        submitIfValid()
    }

    fun showVersion() {
        // A fixed string, not read from build configuration.
        view?.setVersion("3.13.07.07.6")
    }

    fun onPasswordChanged() {
        submitIfValid()
    }

    fun onCheckboxChanged() {
        submitIfValid()
    }

    fun onEmailFocusChanged(focusChanged: Boolean) {
        // The hint appears only when the field has just lost focus, is non-empty and fails the
        // email check. An empty field never shows it.
        if (focusChanged.not() && isEmailNotEmpty() && isEmailValid().not()) {
            view?.showLoginHint()
        }
    }

    /**
     * Runs the form check on both gaining and losing focus.
     */
    fun onPasswordFocusChanged() {
        submitIfValid()
    }

    fun getVelvarenLink(): String = velvarenLink

    fun onNewsletterChanged() {
        submitIfValid()
    }

    /**
     * Each click handler forwards to exactly one view navigation call and does nothing without a
     * view.
     */
    fun onHelpClick() {
        view?.openRegistration()
    }

    fun onPrivacyClick() {
        view?.openPasswordReset()
    }

    fun onRegulationsClick() {
        view?.openLoginHelp()
    }

    fun onNewsClick() {
        view?.showForgotPassword()
    }
}
