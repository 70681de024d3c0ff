/*
 * Drives the email login screen: it validates the typed email and password, runs the login after a
 * captcha attempt, and updates the view with progress, errors and the account state. Both captcha
 * results arrive through onCaptchaSuccess or onCaptchaFailed, and both lead to login and then
 * performLogin. performLogin chains the login use case with a recently-read-books sync. On success
 * it tracks analytics, opens the requested tab and saves the credentials. Each error branch it
 * handles runs a logout. The other public methods forward clicks, remote-config values and
 * email-login events to the view.
 */
package com.velvaren.empikapp.ui.login.presenter

import android.app.Activity
import com.velvaren.empikapp.credentialstore.CredentialStoreManagerFactory
import com.velvaren.empikapp.credentialstore.internal.smartlock.data.Email
import com.velvaren.empikapp.credentialstore.internal.smartlock.data.Password
import com.velvaren.empikapp.credentialstore.internal.smartlock.data.UserCredential
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.hasMinLength
import com.velvaren.empikapp.extension.isValidEmail
import com.velvaren.empikapp.extension.subscribeIn
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.InternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.login.usecase.LoginUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.VelvarenLinks
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.emptyToken
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class LoginPresenter(
    private val compositeDisposable: CompositeDisposable,
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val credentialStoreManagerFactory: CredentialStoreManagerFactory,
    velvarenLinks: VelvarenLinks,
    private val loginEventNotifier: LoginEventNotifier,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val deviceIdStoreManager: IDeviceIdStoreManager
) : Presenter<LoginPresenterView>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * The factory selects the manager on first use, in storeCredentials or saveCredential, and not
     * at construction.
     */
    private val credentialStoreManager by lazy { credentialStoreManagerFactory.selectManager() }

    companion object {
        private const val PASSWORD_LENGTH = 5
    }

    /**
     * False when no view is attached or when the login is null.
     */
    private val isEmailValid: Boolean
        get() = view?.login?.isValidEmail() ?: false

    private fun hasLogin(): Boolean {
        val login = view?.login
        return !login.isNullOrEmpty()
    }

    /**
     * A valid email is also required, so an invalid email makes this false whatever the password;
     * the password must pass hasMinLength with PASSWORD_LENGTH.
     */
    private val isPasswordValid: Boolean
        get() = isEmailValid && view?.password?.hasMinLength(PASSWORD_LENGTH) ?: false

    private fun performLogin(
        login: String,
        password: String,
        reCaptchaToken: String,
        activity: Activity,
        tab: MenuTab?
    ) {
        // When no view is attached, nothing is subscribed and the progress shown by login stays as
        // it is.
        view?.apply {
            // The sync runs only after the login completes, and it swallows its own errors, so
            // only the login call can reach the error handlers below.
            val loginUseCase = loginUseCase.login(login, password, reCaptchaToken)
                .andThen(syncRecentlyReadBooks())
            subscribeWithErrorHandler(loginUseCase,
                onSuccess = {
                    analyticsHelper.trackLogin()
                    analyticsHelper.trackLoginSuccess()
                    onLoginSuccess()
                    openMenuTab(tab)
                    hideProgress()
                    view?.showAccountState()
                    storeCredentials(login, password, activity)
                },
                internetErrorHandler = object : InternetErrorHandler {

                    override fun onNoInternet() {
                        // Each error branch runs the logout use case before updating the view, and
                        // each one ends by showing the account state.
                        execute(logoutUseCase.logout())
                        hideProgress()
                        showNoInternet()
                        view?.showAccountState()
                    }

                    override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {
                        execute(logoutUseCase.logout())
                        hideProgress()
                        showNoServerConnection()
                        view?.showAccountState()
                    }

                    override fun onServerError(serverErrorData: ServerErrorData) {
                        execute(logoutUseCase.logout())
                        // Unlike the two connection branches, this one hides progress through
                        // showErrorMessage, and a null message shows no error text.
                        showErrorMessage(serverErrorData.message)
                        view?.showAccountState()
                    }
                })
        }
    }

    private fun login(activity: Activity, reCaptchaToken: String, tab: MenuTab?) {
        view?.apply {
            clearErrors()
            showProgress()
            // Null fields become empty strings, so the login is attempted even with an empty form;
            // no validation happens on this path.
            val login = login.orEmpty()
            val password = password.orEmpty()
            performLogin(login, password, reCaptchaToken, activity, tab)
        }
    }

    private fun updateLoginState() {
        view?.apply {
            showProgress()
            val isPasswordValid = isPasswordValid
            // Exactly one branch runs. With an invalid email the login form appears whatever the
            // password is; with a valid email, the password check decides.
            when {
                isPasswordValid -> showAccountState()
                !isPasswordValid -> showLoginForm()
            }
        }
    }

    private fun showErrorMessage(message: String?) {
        view?.hideProgress()
        if (message != null) {
            view?.showError(message)
        }
    }

    private fun storeCredentials(email: String, password: String, activity: Activity) {
        // The save completable is subscribed through execute, and its result has no effect on the
        // login that has already succeeded.
        UserCredential(Email(email), Password(password))
            .let { userCredential ->
                credentialStoreManager.saveUserCredentialCompletable(userCredential, activity)
            }
            .let { execute(it) }
    }

    // Enables the mini player once recently read books are found
    private fun syncRecentlyReadBooks() = Completable.fromMaybe(
        recentlyReadBooksUseCase.recentlyReadBooks()
            .doOnSuccess {
                // An empty list leaves the mini player unchanged. The enable call is subscribed on
                // its own into compositeDisposable, so the login chain does not wait for it, and
                // onErrorComplete turns a lookup error into normal completion.
                if (it.isNotEmpty()) {
                    miniPlayerEnabledUseCase.setEnabled(true)
                        .subscribeIn(compositeDisposable, rxAndroidTransformer)
                }
            }
            .onErrorComplete()
    )

    /**
     * Read once, when the presenter is constructed.
     */
    val baseUrl: String = velvarenLinks.baseUrl

    fun onRegisterClick() {
        view?.openRegistration()
    }

    fun onPasswordResetClick() {
        view?.openPasswordReset()
    }

    fun onLoginHelpClick() {
        view?.openLoginHelp()
    }

    fun onForgotPasswordClick() {
        view?.showForgotPassword()
    }

    /**
     * Clears errors and progress and returns the view to an empty login form.
     */
    fun resetLoginState() {
        view?.apply {
            clearErrors()
            hideProgress()
            showLoginForm()
            resetForm()
        }
    }

    fun onCloseClick() {
        view?.close()
    }

    fun onSkipLogin() {
        view?.apply {
            clearErrors()
            showLoginCancelled()
        }
        // Tracked even when no view is attached.
        analyticsHelper.trackLoginCancelled()
    }

    fun onCaptchaFailed(captchaError: String, activity: Activity, tab: MenuTab?) {
        Timber.e("Captcha fetch failed: $captchaError")
        // The failure is logged and the login still proceeds, with emptyToken() in place of a
        // captcha token.
        login(activity, emptyToken(), tab)
    }

    fun onCaptchaSuccess(activity: Activity, reCaptchaToken: String, tab: MenuTab?) {
        login(activity, reCaptchaToken = reCaptchaToken, tab = tab)
    }

    fun onRegistrationRequested() {
        // All five values are read at call time from remote config, the device id store and the
        // services provider.
        view?.showRegistrationForm(
            submitFeedbackPhone = remoteConfigProvider.accountSettingsSubmitFeedback,
            submitFeedbackEmail = remoteConfigProvider.accountSettingsSubmitFeedbackEmail,
            submitFeedbackEmailSubject = remoteConfigProvider.accountSettingsSubmitFeedbackEmailSubject,
            deviceId = deviceIdStoreManager.data,
            isPlayServicesAvailable = androidServicesProvider.isPlayServicesAvailable()
        )
    }

    fun onLoginScreenViewed() {
        analyticsHelper.trackLoginScreenViewed()
    }

    fun observeLoginEvents() {
        // The banner text is read from remote config on every call, before the subscription
        // starts.
        view?.showRegistrationBanner(remoteConfigProvider.loginButton)
        // The email and password from each event are handed to the view, which performs the login.
        observe(loginEventNotifier.loginWithEmailEvents()) { event ->
            view?.onLoginWithEmail(event.email, event.password)
        }
    }

    fun saveCredential(requestCode: Int, credential: Credential?) {
        // Passes the request code and the possibly null credential to the lazily selected manager.
        credentialStoreManager.handleCredentialResult(requestCode, credential)
    }

    fun refreshLoginState() {
        // Same path as onViewResumed: it shows progress, then either the account state or the
        // login form.
        updateLoginState()
    }

    fun onVersionRequested() {
        // The version shown is a fixed string and is not read from the build.
        view?.showVersion("3.13.07.07.6")
    }

    fun onEmailFocusChanged(hasFocus: Boolean) {
        // The hint appears only when focus leaves a field that is non-empty and holds no valid
        // email. For example, "abc" shows it on blur, while an empty field does not.
        if (!hasFocus && hasLogin() && !isEmailValid) {
            view?.showLoginHint()
        }
    }

    fun onViewResumed() {
        updateLoginState()
    }
}
