/*
 * Presents the library tab's wish lists: it loads the user's lists through a use case, puts an
 * add-list entry first, caches the result and pushes it to the view, and removes lists on request.
 * onLibraryScreenStart records the offline-mode flag, subscribes once each to refresh and login
 * events, and fetches when the user is logged in. fetchUserListsIfNeeded then subscribes once to
 * the wish-list notifier. onStart replays the cache and runs the staleness and connectivity
 * checks, and either check can rerun the screen start. Fetch and removal failures go to handlers
 * that hide the progress bar and show a message or placeholder.
 */
package com.velvaren.empikapp.ui.library.tabs.wishlists

import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.account.UserListModel
import com.velvaren.empikapp.model.alluserslists.AllUsersListsModel
import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.model.library.WishListItemType
import com.velvaren.empikapp.model.library.WishListModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.alluserslists.usecase.GetAllUsersListsUseCase
import com.velvaren.empikapp.ui.account.userlist.usecase.RemoveListUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.library.usecase.WishListUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.network.ConnectivityUtil
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class LibraryTabWishlistsPresenter internal constructor(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val analyticsHelper: AnalyticsHelper,
    private val libraryRefreshUseCase: LibraryRefreshUseCase,
    private val getAllUsersListsUseCase: GetAllUsersListsUseCase,
    private val wishListUseCase: WishListUseCase,
    private val resourceProvider: ResourceProvider,
    private val loginEventNotifier: LoginEventNotifier,
    private val removeListUseCase: RemoveListUseCase,
    private val appStatusProvider: IAppStatusProvider
) : Presenter<LibraryTabWishlistsPresenterView>(rxAndroidTransformer, compositeDisposable) {
    /**
     * Handle of the current list fetch. It is replaced on each fetch and disposed first, so only
     * the latest request can update the view.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Guards the wish-list notifier subscription so repeated fetches don't add duplicate
     * subscribers.
     */
    private var notifierSubscribed = false
    /**
     * Set once the login-event subscription exists. It also keeps the refresh subscription from
     * being added again on later starts.
     */
    private var screenEventsSubscribed = false
    private var screenStarted = false
    /**
     * Zero means no refresh time is recorded, and reloadIfStale then does nothing.
     */
    private var lastRefreshMillis: Long = 0
    /**
     * Offline-mode flag captured at the last onLibraryScreenStart. While it is true, fetching and
     * cache replay are skipped.
     */
    private var lastAppStatus = false
    /**
     * Lists last shown, with the add-list entry included. It is null after a response with no
     * lists.
     */
    private var wishLists: List<WishListModel>? = null

    private fun reloadUserLists() {
        fetchUserListsIfNeeded()
    }

    private fun removeList(listId: String) {
        mViewState?.showProgressBar()
        val maybe: Maybe<DefaultModel> = removeListUseCase.removeList(listId)
        val errorHandler = object : DefaultInternetErrorHandler(mViewState) {
            override fun onServerError(serverErrorData: ServerErrorData) {
                mViewState?.hideProgressBar()
                mViewState?.showServerError(serverErrorData.message)
            }
        }
        // On success the progress bar is hidden and the view is asked to refresh the tab. A server
        // error hides the progress bar and shows the server's message.
        subscribeMaybe(maybe, { finishListRemoval() }, errorHandler)
    }

    private fun showCachedWishLists() {
        val cachedWishLists = wishLists
        // The cache is replayed only while logged in, so a logged-out user doesn't see stale
        // lists. Otherwise the empty state is hidden.
        if(cachedWishLists != null && isLoggedIn()) {
            mViewState?.showWishLists(cachedWishLists)
        } else {
            mViewState?.setEmptyStateVisible(false)
        }
    }

    private fun isLoggedIn(): Boolean {
        return LoginState.isLoggedIn()
    }

    private fun fetchUserLists() {
        // Cancels any pending fetch so a slower earlier response can't overwrite newer results.
        refreshDisposable?.dispose()
        // Both failures hide the progress bar, show a placeholder and hide the empty state so the
        // two don't overlap.
        val errorHandler = object : DefaultInternetErrorHandler(mViewState) {
            override fun onServerError(serverErrorData: ServerErrorData) {
                mViewState?.hideProgressBar()
                mViewState?.showServerErrorPlaceholder(serverErrorData.code)
                mViewState?.setEmptyStateVisible(false)
            }

            override fun onNoInternet() {
                mViewState?.hideProgressBar()
                mViewState?.showNoInternetPlaceholder()
                mViewState?.setEmptyStateVisible(false)
            }
        }
        refreshDisposable = subscribeMaybe(
            getAllUsersListsUseCase.getAllUsersLists(),
            { list -> applyUserLists(list) },
            errorHandler
        )
    }

    /**
     * In offline mode the tab shows no lists, and the empty state is hidden. The notifier
     * subscription is added only on the first call.
     */
    private fun fetchUserListsIfNeeded() {
        if(!lastAppStatus) {
            fetchUserLists()
            if (!notifierSubscribed) {
                notifierSubscribed = true
                // Each notifier emission triggers a fresh fetch.
                subscribeToEvents(wishListUseCase.getNotifierSubject(),  { unit -> fetchUserLists() })
            }
        } else {
            mViewState?.setEmptyStateVisible(false)
        }
    }

    private fun applyUserLists(userLists: AllUsersListsModel?) {
        val lists = userLists?.userLists
        if (lists != null) {
            val modelList = lists.map { WishListModel(it, isTopBorderVisible = lists.isNotEmpty()) }.toMutableList()
            // The add-list entry goes to index 0, with its top border shown only when user lists
            // follow. For example, two lists give three items, with the add entry first and its
            // border on. Zero lists give a single add entry with no border.
            modelList.add(0, WishListModel(type = WishListItemType.ADD_ITEM, isTopBorderVisible = modelList.isNotEmpty()))
            val wishLists = modelList.toList()
            this.wishLists = wishLists
            mViewState?.showWishLists(wishLists)
        } else {
            // Reached when there are no lists
            mViewState?.setEmptyStateVisible(false)
            wishLists = null
        }
    }

    private fun finishListRemoval() {
        mViewState?.run {
            hideProgressBar()
            onTabRefresh()
        }
    }

    fun onWishListCreated() {
        reloadUserLists()
    }

    fun onAddWishListClicked() {
        mViewState?.showNewListScreen()
    }

    fun onWishListClicked(userListModel: UserListModel) {
        analyticsHelper.trackWishListClicked(userListModel.listName)
        mViewState?.navigateToWishList(userListModel.listId, userListModel.listName)
    }

    fun showNoListsMessage() {
        mViewState?.showErrorMessage(resourceProvider.getString(R.string.l4))
    }

    fun reloadIfConnectionChanged() {
        // Restarts when the network is unavailable or the offline mode differs from the value
        // recorded at the last start. For example, if lastAppStatus is false and the provider now
        // reports true, the restart records true and skips fetching.
        if(!ConnectivityUtil.isNetworkAvailable() || !lastAppStatus.equals(appStatusProvider.isOfflineMode())) {
            onLibraryScreenStart()
        }
    }

    fun reloadIfStale() {
        // Reloads only when a refresh time is recorded and at least one hour (3,600,000 ms) has
        // passed since it.
        if(lastRefreshMillis > 0 && (System.currentTimeMillis() - lastRefreshMillis) >= TimeUnit.HOURS.toMillis(1)) {
            reloadUserLists()
        }
    }

    fun onRemoveListRequested(listId: String) {
        analyticsHelper.trackWishListRemoved()
        removeList(listId)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Also disposes the stored fetch handle after the base cleanup.
        refreshDisposable?.dispose()
    }

    fun onScreenRefreshed() {
        mViewState?.showEmptyState()
    }

    fun onLoginStateChanged() {
        mViewState?.run {
            val loggedIn = LoginState.isLoggedIn()

            // A logged-out user gets the list cleared with null. The empty state is shown only
            // when the user is logged in and not offline.
            if(!loggedIn) {
                showWishLists(null)
            }
            setEmptyStateVisible(loggedIn && !appStatusProvider.isOfflineMode())
        }
    }

    fun onStart() {
        screenStarted = true
        mViewState?.setUserLoggedIn(appStatusProvider.isOfflineMode())
        // The cache is replayed unless the last start recorded offline mode.
        if(!lastAppStatus) {
            showCachedWishLists()
        }
        // The staleness check runs first, then the connectivity check, and either one may reload.
        reloadIfStale()
        reloadIfConnectionChanged()
    }

    fun onLibraryScreenStart() {
        val appStatus = appStatusProvider.isOfflineMode()
        lastAppStatus = appStatus
        mViewState?.setUserLoggedIn(appStatus)
        // Refresh and login subscriptions are added only on the first start.
        if (!screenEventsSubscribed) {
            // Each library refresh event reloads through fetchUserListsIfNeeded, which only hides
            // the empty state when offline.
            subscribeToEvents(
                libraryRefreshUseCase.observeRefresh(),
                { unit -> reloadUserLists() }
            )
        }
        // Fetches only for logged-in users. A logged-out start just records the status and
        // subscribes.
        if (isLoggedIn()) {
            fetchUserListsIfNeeded()
        }
        if (!screenEventsSubscribed) {
            screenEventsSubscribed = true
            subscribeToEvents(loginEventNotifier.observeLoginEvents(), { unit -> onLoginStateChanged() })
        }
    }

    fun onErrorReceived(message: String?) {
        // Null messages are dropped.
        message?.let { mViewState?.showErrorMessage(it) }
    }

    fun showRemoveListConfirmation(listId: String) {
        mViewState?.showRemoveListDialog(listId)
    }

    companion object
}
