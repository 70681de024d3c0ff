/*
 * onViewAttached starts the first load, and subscription changes, messages and a closed web view
 * start forced reloads. A load chains the account data into the subscription list. The hasContent
 * flag, read by the one error handler both steps share, decides on failure between a full-screen
 * placeholder and a lighter message. Most click handlers forward to one view call.
 */
package com.velvaren.empikapp.ui.account.main

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.InternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.GetMemberGetMemberUseCase
import com.velvaren.empikapp.ui.account.main.usecase.GetSubscriptionListUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The account tab: the stored account and subscriptions (reloaded from the server when forced or
 * when nothing is stored yet), and where each entry of the tab leads.
 */
class MainAccountPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val initialDataUseCase: InitialDataUseCase,
    private val storedAccountDataUseCase: StoredAccountDataUseCase,
    private val getSubscriptionListUseCase: GetSubscriptionListUseCase,
    private val getMemberGetMemberUseCase: GetMemberGetMemberUseCase,
    private val appStatusProvider: IAppStatusProvider,
) : Presenter<MainAccountPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Becomes true once account data is shown and is never reset, so later failures show the
     * no-internet message or a snackbar instead of placeholders.
     */
    private var hasContent = false

    private val errorHandler = object : InternetErrorHandler {
        override fun onNoInternet() {
            view?.hideProgress()
            if (hasContent) view?.showNoInternet() else view?.showNoInternetErrorPlaceholder()
        }

        override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {
            view?.hideProgress()
            view?.showConnectionError(connectionErrorData)
        }

        override fun onServerError(serverErrorData: ServerErrorData) {
            view?.hideProgress()
            if (hasContent) view?.showErrorSnackbar() else view?.showServerErrorPlaceholder(serverErrorData.code)
        }

        // Local errors always show a snackbar, even before any content exists.
        override fun onLocalError(throwable: Throwable) {
            view?.hideProgress()
            view?.showErrorSnackbar()
        }
    }

    fun onViewAttached(isFirstAttach: Boolean) {
        view?.setKidsMode(appStatusProvider.isKidsMode())
        // The notification permission dialog is offered only on the first attach; the unforced
        // load runs on every attach.
        if (isFirstAttach) {
            view?.showNotificationPermissionDialog()
        }
        loadAccount(isRefreshing = false, isForced = false)
    }

    fun loadAccount(isRefreshing: Boolean, isForced: Boolean) {
        // When isRefreshing is true, no progress view is shown, though hideProgress is still
        // called on success and on error.
        if (!isRefreshing) view?.showProgress()
        // Only completion matters: the fetched values are discarded and the stored data is read
        // afterwards.
        val refresh = Completable.fromObservable(initialDataUseCase.fetchInitialData())
        val stored = storedAccountDataUseCase.get()
        // Unforced with stored data, the stored data is returned without a fetch. Unforced with
        // nothing stored, the data is fetched and the store read again. Forced, the data is always
        // fetched first.
        val account = if (isForced) refresh.andThen(stored) else stored.switchIfEmpty(refresh.andThen(stored))
        // Wrapping in a list turns an empty result into an emptyList emission, so the success
        // branch still runs and subscriptions load even with no account stored.
        subscribe(account.map { listOf(it) }.defaultIfEmpty(emptyList()), { accounts ->
            view?.hideProgress()
            accounts.firstOrNull()?.let {
                hasContent = true
                view?.showAccountData(it)
            }
            // A missing remote config counts as enabled, since only an explicit false disables the
            // first flag; hasContent goes in as the second.
            view?.setButtonsEnabled(getMemberGetMemberUseCase.getRemoteConfig()?.programEnabled != false, hasContent)
            // Subscriptions load only after the account step succeeds; an account error skips
            // them.
            loadSubscriptions()
        }, errorHandler)
    }

    private fun loadSubscriptions() {
        // An empty source counts as an empty list, which hides the loader and the account details.
        subscribe(getSubscriptionListUseCase.getSubscriptionList().defaultIfEmpty(emptyList()), { subscriptions ->
            if (subscriptions.isEmpty()) {
                view?.hideLoader()
                view?.hideAccountDetails()
            } else {
                view?.showSubscriptions(subscriptions)
                view?.showAccountDetails()
            }
        }, errorHandler)
    }

    fun onResume() {
        view?.navigateToLogin()
        if (getMemberGetMemberUseCase.shouldRefresh()) {
            getMemberGetMemberUseCase.refresh()
        }
    }

    fun onItemClick(subscriptionId: Int) {
        view?.setSelectedTab(subscriptionId)
    }

    fun onCheckOfferClick() {
        view?.showBenefits()
    }

    fun onNoneBound(noneSubscriptionView: Any) = Unit

    fun onEmailClick() {
        view?.navigateToYourData()
    }

    fun onInviteFriendsClick() {
        view?.showSnackbar(null, null)
    }

    fun onGooglePlayBillingClick() {
        view?.hideBenefits()
    }

    fun onAcknowledgeErrorClick() {
        view?.showLogoutDialog()
        loadAccount(isRefreshing = true, isForced = true)
        view?.showEmptyState()
    }

    fun onToolbarSettingsClick() {
        view?.navigateToSubscriptions()
    }

    /**
     * Turning kids mode on sets its PIN first; turning it off asks for the PIN.
     */
    fun onKidsModeChanged(isEnabled: Boolean) {
        if (isEnabled) view?.showGenericError() else view?.navigateToSubscriptions()
    }

    fun onContestBlockedConfirm() {
        // Nothing happens when the remote config or its url is missing.
        getMemberGetMemberUseCase.getRemoteConfig()?.url?.let { view?.navigateToUrl(it, true) }
    }

    /**
     * Forced, so the data is fetched again rather than read from the store as it was before the
     * cancellation.
     */
    fun onSubscriptionCancelled() {
        loadAccount(isRefreshing = false, isForced = true)
    }

    fun onSubscriptionMessage(message: String?) {
        // A null message skips the snackbar but still forces a reload.
        message?.let { view?.showSnackbar(it) }
        loadAccount(isRefreshing = false, isForced = true)
    }

    fun onWebViewClosed() {
        loadAccount(isRefreshing = false, isForced = true)
    }
}
