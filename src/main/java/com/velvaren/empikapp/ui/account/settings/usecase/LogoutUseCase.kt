/*
 * Runs the server logout and then a local clear-up, ending with the mini player switched off. The
 * Maybe chain reaches clearSession once the server call ends, whether it succeeded or not; only a
 * failure inside the clear-up itself ends the chain with an error.
 */
package com.velvaren.empikapp.ui.account.settings.usecase

import com.velvaren.empikapp.analytics.usecase.PortalUserIdUseCase
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.net.AuthInterceptor
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.repository.AuthRepository
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * Signs out on the server, then clears the session on the device whatever the server answered:
 * tokens, the user's account data, kids mode and its PIN, the mini player and the cached home.
 */
class LogoutUseCase(
    private val authRepository: AuthRepository,
    private val loginEventNotifier: LoginEventNotifier,
    private val recentlyReadNotifier: Notifier,
    private val analyticsHelper: AnalyticsHelper,
    private val offlineProductsManager: IOfflineProductsManager,
    private val accountDataStoreManager: AccountDataStoreManager,
    private val tokenStoreManager: ITokenStoreManager,
    private val authInterceptor: AuthInterceptor,
    private val portalUserIdUseCase: PortalUserIdUseCase,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val managePinUseCase: ManagePinUseCase,
    private val userSession: UserSession,
    private val clearHttpCacheUseCase: ClearHttpCacheUseCase,
) {
    /**
     * onErrorComplete turns a failed server call into an empty result, and switchIfEmpty turns
     * that into Unit, so flatMap runs in every case. For example, a network error still yields
     * Unit after clearSession.
     */
    fun logout(): Maybe<Unit> = authRepository.logout()
        .map { }
        .onErrorComplete()
        .switchIfEmpty(Maybe.just(Unit))
        .flatMap { clearSession().andThen(Maybe.just(Unit)) }

    /**
     * Each step runs in order inside one action. If one throws, the later steps are skipped, the
     * Completable fails and the mini player is not switched off.
     */
    private fun clearSession(): Completable = Completable.fromAction {
        playerRemoteControlsNotifier.requestStop()
        tokenStoreManager.clear()
        // Account data is cleared for the current user id before the next line resets it; with the
        // two lines swapped, the default user's data would be cleared instead.
        accountDataStoreManager.clear(userSession.userId)
        userSession.userId = UserSessionHolder.DEFAULT_USER_ID
        UserSessionHolder.clearUserSubscriptions()
        portalUserIdUseCase.clear()
        manageKidsModeUseCase.clearKidsMode()
        managePinUseCase.clearPin()
        clearHttpCacheUseCase.clearCache()
        analyticsHelper.logAccountLogout()
        // The login flag goes false only after tokens, ids and kids mode are cleared, and recently
        // read listeners are told last.
        LoginState.setLoggedIn(false, loginEventNotifier)
        recentlyReadNotifier.emit()
    }.andThen(miniPlayerEnabledUseCase.setEnabled(false))
}
