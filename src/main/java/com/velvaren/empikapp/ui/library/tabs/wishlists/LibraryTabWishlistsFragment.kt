/*
 * Shows the user's wish lists as a two-column grid and acts as the view that its presenter drives.
 * On view creation it inflates the binding, then attaches the presenter and calls
 * onLibraryScreenStart, and on every resume it calls onStart. The presenter answers through view
 * methods that toggle progress, fill the grid, show messages, dialogs or error placeholders, or
 * open other screens. Taps, long presses, menu choices and results from the list and new-list
 * activities all go back to the presenter. The presenter lives in a Koin scope owned by this
 * fragment, and that scope is closed in onDestroyView.
 */
package com.velvaren.empikapp.ui.library.tabs.wishlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FLibraryWishlistsBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.applyPlaceholderMargin
import com.velvaren.empikapp.extension.dimenPixelSize
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.isResultOk
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.showDialog
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.model.account.UserListModel
import com.velvaren.empikapp.model.library.WishListModel
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.ui.account.newuserslist.NewUsersListActivity
import com.velvaren.empikapp.ui.account.userlist.UserListActivity
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.common.createFragmentStarter
import com.velvaren.empikapp.ui.library.adapter.LibraryWishListAdapter
import com.velvaren.empikapp.ui.library.tabs.ILibraryTabFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.lifecycleBinding
import com.velvaren.empikapp.view.common.GridSpaceItemDecoration
import com.velvaren.empikapp.view.common.bottomsheet.menu.BottomSheetMenuOption
import com.velvaren.empikapp.view.common.bottomsheet.menu.MenuBottomSheetModal
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.utils.applyKidsModeProgressStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory

/**
 * Library tab listing the user's wish lists.
 */
class LibraryTabWishlistsFragment : BaseTabFragment(), ILibraryTabFragment,
    LibraryTabWishlistsPresenterView,
    KoinScopeComponent {

    /**
     * Created lazily with this fragment as owner, so the scope only comes into being when the
     * presenter is first resolved.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved from the fragment's own scope rather than the global container, so the presenter
     * instance is tied to that scope's lifetime.
     */
    private val presenter: LibraryTabWishlistsPresenter by scope.inject()
    private val noDataPlaceholderFactory: NoDataPlaceholderFactory by inject()

    /**
     * Pixel size of R.dimen.x, given as the margin to every error placeholder. It is lazy because
     * resources can only be read once the fragment is attached.
     */
    private val doubleMargin by lazy { resources.getDimensionPixelSize(R.dimen.x) }
    /**
     * Every view method reads this with a safe call, so presenter calls that arrive while no view
     * exists do nothing.
     */
    private var viewBinding by lifecycleBinding<FLibraryWishlistsBinding>()

    /**
     * onBackPressed invokes this lambda; by default it defers to the base fragment's back
     * handling.
     */
    private var onBackPressedAction: () -> Boolean = { super.onBackPressed() }

    /**
     * Launched by navigateToWishList. Only an OK result is forwarded, and it passes the
     * EXTRA_MESSAGE_PRODUCT_REMOVED string, which is null when the result has no data or no such
     * extra.
     */
    private val wishListActivityRequest = createFragmentStarter { activityResult ->
        if (activityResult.resultCode.isResultOk()) {
            presenter.onErrorReceived(activityResult.data?.getStringExtra("EXTRA_MESSAGE_PRODUCT_REMOVED"))
        }
    }

    /**
     * Launched by showNewListScreen; an OK result tells the presenter that a list was added so it
     * can react.
     */
    private val addWishListActivityRequest = createFragmentStarter { activityResult ->
        if (activityResult.resultCode.isResultOk()) {
            presenter.onWishListCreated()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        val binding = FLibraryWishlistsBinding.inflate(layoutInflater, container, false)
        viewBinding = binding

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must be attached before onLibraryScreenStart so that any view callbacks it
        // makes during start reach this fragment.
        attachPresenter(presenter, this)
        presenter.onLibraryScreenStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onStart()
    }

    override fun onBackPressed(): Boolean = onBackPressedAction()

    override fun onDestroyView() {
        super.onDestroyView()
        closeScope()
    }

    /**
     * The flag only changes the visibility of the grid (wishlistList), not of any separate empty
     * view.
     */
    override fun setEmptyStateVisible(visible: Boolean) {
        viewBinding?.libraryWishList?.setVisible(visible)
    }

    override fun showProgress() {
        viewBinding?.libraryProgressBar?.show()
    }

    override fun hideProgress() {
        viewBinding?.libraryProgressBar?.hide()
    }

    override fun showContent() {
        // Showing content here means removing any placeholder from the root view.
        viewBinding?.let { hidePlaceholder(it.root) }
    }

    override fun hideWishList() {
        hideContentView(viewBinding?.libraryWishList)
    }

    override fun setUserLoggedIn(isUserLoggedIn: Boolean) {
        viewBinding?.let {
            it.root.applyKidsModeStyle(isUserLoggedIn)
            it.libraryWishList.applyKidsModeStyle(isUserLoggedIn)
            it.libraryProgressBar.applyKidsModeProgressStyle(isUserLoggedIn)
        }
    }

    override fun reloadTab() {
        // Reloading the tab only scrolls the grid smoothly back to the first item; no data is
        // requested.
        viewBinding?.let { it.libraryWishList.smoothScrollToPosition(0) }
    }

    /**
     * The grid is set up on the first delivery of items only. For example, the first call finds no
     * adapter and runs prepareWishList, while later calls just submit the new list. If the adapter
     * is not a LibraryWishListAdapter, the safe cast skips the submit.
     */
    override fun showWishLists(items: List<WishListModel>?) {
        viewBinding?.libraryWishList?.let {
            if (it.adapter == null) {
                prepareWishList()
            }
            (it.adapter as? LibraryWishListAdapter)?.submitList(items)
            it.show()
        }
    }

    /**
     * Must run once per view, because each call adds another item decoration and the spacing would
     * stack. showWishLists guards this with its adapter null check.
     */
    private fun prepareWishList() {
        viewBinding?.libraryWishList?.let {
            it.addItemDecoration(
                GridSpaceItemDecoration(
                    it.context.dimenPixelSize(R.dimen.v),
                    it.context.dimenPixelSize(R.dimen.x),
                    2
                )
            )
            // The span count of 2 matches the column count passed to GridSpaceItemDecoration
            // above.
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.adapter = LibraryWishListAdapter().apply {
                setAddClickListener {
                    presenter.onAddWishListClicked()
                }
                setItemClickListener { model ->
                    presenter.onWishListClicked(model)
                }
                // A long press opens the context menu for that tile's list id instead of
                // navigating.
                setLongClickListener { model ->
                    showListMenu(model.listId)
                }
            }
        }
    }

    private fun showListMenu(listId: String) {
        // When the fragment is detached there is no activity, so no menu is shown.
        activity?.let {
            val (options, actions) = getContextMenuOptionsList(listId)
            val bottomSheet = MenuBottomSheetModal.newInstance(options, actions)
            bottomSheet.showDialog(it.supportFragmentManager, "ON_LIST_LONG_CLICK_MENU_TAG")
        }
    }

    // region menu override
    private fun getContextMenuOptionsList(listId: String): Pair<List<BottomSheetMenuOption>, Map<String, () -> Unit>> =
        with(HashMap<String, () -> Unit>()) {
            // The map built by with() links each option's uniqueID to its action, so the bottom
            // sheet can run the lambda for the option that was tapped. There is a single option,
            // and choosing it passes the list id to the presenter rather than removing the list
            // directly.
            val removeFromWishList = BottomSheetMenuOption(
                R.drawable.b0,
                getString(R.string.V9),
                false
            )
            this[removeFromWishList.uniqueID] = {
                presenter.showRemoveListConfirmation(listId)
            }
            listOf(removeFromWishList) to this
        }

    override fun showMessage(message: String) {
        viewBinding?.let { showSnackbar(it.root, message) }
    }

    override fun showErrorMessage(message: String) {
        // Unlike showMessage, which anchors to the binding root, this snackbar anchors to the
        // container view.
        makeSnackbar(viewBinding?.libraryRootView).setText(message).show()
    }

    override fun showRemoveListDialog(listId: String) {
        activity?.let {
            val confirmDialog = ConfirmDialog.createWithIconDefaults(
                getString(R.string.Z9),
                getString(R.string.W9),
                getString(R.string.a8),
                getString(R.string.y5)
            )
            // Only confirming triggers removal; dismissing the dialog leaves the list untouched.
            confirmDialog.withConfirmCallback {
                presenter.onRemoveListRequested(listId)
            }
            confirmDialog.show(it.supportFragmentManager, "REMOVE_LIST_FROM_LIBRARY_DIALOG_TAG")
        }
    }

    // endregion

    // region errors override
    override fun showConnectionError(data: ConnectionErrorData?) {
        // The connection error data is ignored; the only effect is to clear any placeholder.
        viewBinding?.let { hidePlaceholder(it.root) }
    }

    override fun showLocalErrorPlaceholder(feedbackData: FeedbackData, isRetryAvailable: Boolean) {
        viewBinding?.let { binding ->
            setTabActive(false)
            createLocalErrorPlaceholder(
                feedbackData,
                isRetryAvailable.retryActionIf { presenter.onScreenRefreshed() },
                binding.libraryRootView,
                ::onTabRefresh
            ).applyPlaceholderMargin(doubleMargin)
        }
    }

    override fun showNoServerConnectionErrorPlaceholder(feedbackData: FeedbackData) {
        viewBinding?.let { binding ->
            setTabActive(false)
            createServerConnectionPlaceholder(
                feedbackData,
                { presenter.onScreenRefreshed() },
                binding.libraryRootView,
                ::onTabRefresh
            ).applyPlaceholderMargin(doubleMargin)
        }
    }

    override fun showNoInternetErrorPlaceholder() {
        viewBinding?.let { binding ->
            setTabActive(false)
            createNoInternetPlaceholder(
                { presenter.onScreenRefreshed() },
                binding.libraryRootView,
                ::onTabRefresh,
                R.string.F5
            ).applyPlaceholderMargin(doubleMargin)
        }
    }

    override fun showTechnicalBreakPlaceholder() {
        viewBinding?.let { binding ->
            setTabActive(false)
            createTechnicalBreakPlaceholder(
                { presenter.onScreenRefreshed() },
                binding.libraryRootView,
                ::onTabRefresh
            ).applyPlaceholderMargin(doubleMargin)
        }
    }

    override fun showServerErrorPlaceholder(code: Int) {
        viewBinding?.let { binding ->
            setTabActive(false)
            createServerErrorPlaceholder(
                code,
                { presenter.onScreenRefreshed() },
                binding.libraryRootView,
                ::onTabRefresh
            ).applyPlaceholderMargin(doubleMargin)
        }
    }

    override fun showEmptyState() {
        // An empty state is handled by starting MainActivity on the library tab rather than
        // drawing anything in this fragment.
        startActivity(MainActivity.createIntent(requireContext(), MenuTab.LIBRARY))
    }

    override fun navigateToWishList(listId: String, listName: String) {
        wishListActivityRequest.launch(UserListActivity.createIntent(requireContext(), listId, listName))
    }

    override fun showNewListScreen() {
        addWishListActivityRequest.launch(NewUsersListActivity.newIntent(requireActivity()))
    }

    // endregion

    override fun onTabRefresh() {
        // Refreshing the tab repeats the same start call that onActivityCreated makes.
        presenter.onLibraryScreenStart()
    }

    /**
     * For example, true.retryActionIf(a) returns a and false.retryActionIf(a) returns null.
     */
    private fun Boolean.retryActionIf(action: () -> Unit) = if (!this) null else action

    companion object

}

// The f_library_wishlists binding's views under the names this screen uses.
private val FLibraryWishlistsBinding.libraryWishList get() = wishlistList
private val FLibraryWishlistsBinding.libraryProgressBar get() = progressBar
private val FLibraryWishlistsBinding.libraryRootView get() = container
