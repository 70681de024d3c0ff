/*
 * Logs a user in through the auth repository and can then load initial app data, all as one
 * Completable that does nothing until it is subscribed. If both steps succeed, it clears the HTTP
 * cache, marks the session as logged in and checks the user's data. If either step fails, it marks
 * the session as logged out. In every case it then notifies the recently-read listeners and syncs
 * the kids mode state.
 */
package com.velvaren.empikapp.ui.login.usecase

import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.settings.usecase.ClearHttpCacheUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.UserDataCheckUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.AuthRepository
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import io.reactivex.rxjava3.core.Completable

class LoginUseCase(
    private val authRepository: AuthRepository,
    private val recentlyReadNotifier: Notifier,
    private val loginEventNotifier: LoginEventNotifier,
    private val initialDataUseCase: InitialDataUseCase,
    private val userDataCheckUseCase: UserDataCheckUseCase,
    private val clearHttpCacheUseCase: ClearHttpCacheUseCase,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val onboardingDisplayedStoreManager: IOnboardingDisplayedStoreManager
) {

    /**
     * The email is lowercased only for the repository call; checkUserData later gets the email
     * exactly as it was passed in.
     */
    fun login(email: String, password: String, reCaptchaToken: String, loadInitialData: Boolean = true, checkKidsMode: Boolean = true) =
        authRepository.login(email.lowercase(), password, reCaptchaToken)
            .andThen(
                if (loadInitialData) {
                    // fromObservable ignores the emitted items and completes when the observable
                    // completes. An error here fails the whole chain, so the session is marked
                    // logged out even though authentication succeeded.
                    Completable.fromObservable(initialDataUseCase.fetchInitialData())
                } else {
                    Completable.complete()
                }
            )
            .doOnComplete {
                // These three steps run in this order, and only after login and the optional data
                // load have both completed.
                clearHttpCacheUseCase.clearCache()
                LoginState.setLoggedIn(true, loginEventNotifier, checkKidsMode)
                userDataCheckUseCase.checkUserData(email)
            }
            .doOnError { LoginState.setLoggedIn(false, loginEventNotifier, checkKidsMode) }
            .doFinally {
                // doFinally also runs on error and on disposal, so a failed or cancelled login
                // still sends the notification and syncs kids mode.
                recentlyReadNotifier.emit()
                manageKidsModeUseCase.syncKidsModeState(onboardingDisplayedStoreManager.isDisplayed())
            }
}
