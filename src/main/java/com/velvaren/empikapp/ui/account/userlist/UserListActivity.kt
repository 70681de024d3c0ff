/*
 * Shows the products of one user list, with search, a per-item bottom-sheet menu and a toolbar
 * menu, and reports list or product removal back to the activity that started it. onCreate
 * inflates the binding, attaches the presenter, wires the search, recycler and toolbar, then asks
 * the presenter to load the list. After that the presenter drives the screen through the view
 * methods below, such as showProducts, showEmptyList and the placeholders. Each bottom-sheet menu
 * is built as a list of options plus a map of listener lambdas keyed by each option's uniqueID.
 * The Koin scope that supplies the presenter lives until onDestroy.
 */
package com.velvaren.empikapp.ui.account.userlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AUserListBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.safeIntent
import com.velvaren.empikapp.extension.scrollToTop
import com.velvaren.empikapp.extension.setMessageOrDefault
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.showDialog
import com.velvaren.empikapp.model.account.ListProductModel
import com.velvaren.empikapp.ui.account.userlist.adapter.UserListRecyclerAdapter
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import com.velvaren.empikapp.view.common.bottomsheet.menu.BottomSheetMenuOption
import com.velvaren.empikapp.view.common.bottomsheet.menu.MenuBottomSheetModal
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.utils.updateKidsModeBackground
import com.velvaren.norlenex.design.views.utils.updateKidsModeProgressStyle
import com.velvaren.norlenex.design.views.utils.updateKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class UserListActivity : BaseKidsModeActivity(), UserListPresenterView, KoinScopeComponent {
    /**
     * Created lazily on first access, which happens when the presenter is injected in onCreate;
     * closeScope in onDestroy ends it, so nothing should resolve from it afterwards.
     */
    override val scope: Scope by lazy { createScope(this) }

    // Both extras are required; a missing or non-String value throws
    private val listName: String by lazy {
        intent?.extras?.get("EXTRA_LIST_NAME") as? String ?: throw IllegalArgumentException("EXTRA_LIST_NAME")
    }
    private val listId: String by lazy {
        intent?.extras?.get("EXTRA_LIST_ID") as? String ?: throw IllegalArgumentException("EXTRA_LIST_ID")
    }

    /**
     * Resolved from this activity's own scope, so each activity instance gets whatever that scope
     * provides rather than a global one.
     */
    private val presenter: UserListPresenter by scope.inject()
    private val adapter: UserListRecyclerAdapter by lazy { UserListRecyclerAdapter() }
    /**
     * Inflated on first access inside onCreate; every view accessor at the bottom of the file
     * reads through this single instance.
     */
    private val binding: AUserListBinding by lazy { AUserListBinding.inflate(layoutInflater) }

    /**
     * Order matters: setupToolbar reads listName and the final call reads listId, so a missing
     * extra throws during onCreate, before any data is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        attachPresenter(presenter, this)
        setupSearch()
        setupRecycler()
        setupToolbar()
        presenter.onUserListScreenStart(listId)
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    /**
     * Submitting only hides the keyboard and drops focus; filtering happens on each query change,
     * which is forwarded straight to the presenter.
     */
    private fun setupSearch() = with(binding.userListSearchView) {
        setSearchSubmitListener {
            hideKeyboard(this@UserListActivity)
            clearFocus()
        }
        setSearchQueryChangedListener { query ->
            presenter.onSearchQueryChanged(query)
        }
    }

    /**
     * Wires three item gestures: a cover tap passes the ImageView for a shared-element transition,
     * a long press opens the item menu directly, and a plain tap first notifies onSearchClicked
     * and then opens the same menu.
     */
    private fun setupRecycler() {
        adapter.transitionClickListener = object : OnItemWithTransitionClickListener<String> {
            override fun onItemClick(item: String, imageView: ImageView) {
                presenter.onCoverClicked(item, imageView)
            }
        }

        // Function reference; the adapter hands over the item's product id as a String.
        adapter.onItemLongClick = ::displayItemMenu

        adapter.onItemClick = {
            presenter.onSearchClicked()
            displayItemMenu(it)
        }

        binding.userListRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.userListRecyclerView.adapter = adapter
    }

    /**
     * The back icon hides the keyboard before onBackPressed so it does not stay open over the
     * previous screen; the options icon only notifies the presenter.
     */
    private fun setupToolbar() = with(binding.userListToolbar) {
        setTitle(listName)
        setOnBackIconViewClicked {
            hideKeyboard(this@UserListActivity)
            onBackPressed()
        }
        onOptionsIconViewClicked = {
            presenter.onAddListClicked()
        }
    }

    /**
     * A null productId becomes an empty string. With a view, the details screen opens with
     * transition options built from it; without one, it opens plainly. Both tag the source as
     * USER_LIST.
     */
    override fun loadCover(productId: String?, view: ImageView?) {
        ProductDetailsActivity.createIntentWithSource(this, productId.orEmpty(), "USER_LIST").apply {
            view?.run {
                startActivity(
                    this@apply,
                    ProductDetailsActivity.createTransitionOptions(this@UserListActivity, this)
                )
            } ?: run { startActivity(this@apply) }
        }
    }

    /**
     * Menu and listeners are rebuilt on every call so the lambdas capture this productId.
     */
    private fun displayItemMenu(productId: String) {
        val (menu, listeners) = buildItemMenu(productId)
        val bottomDialogBuilder: MenuBottomSheetModal = MenuBottomSheetModal.newInstance(menu, listeners)
        bottomDialogBuilder.showDialog(supportFragmentManager, "BOTTOM_MENU_DIALOG_TAG")
    }

    /**
     * Both options share one map keyed by uniqueID, which MenuBottomSheetModal receives alongside
     * the options. The first calls onRemoveProductClicked with the product and this activity's
     * listId; the second calls onRemoveProductTapped with the product only.
     */
    private fun buildItemMenu(productId: String): Pair<List<BottomSheetMenuOption>, Map<String, () -> Unit>> {
        val listeners: HashMap<String, () -> Unit> = HashMap()
        val moveToListOption = BottomSheetMenuOption(
            iconResId = R.drawable.b0,
            title = getString(R.string.X9),
            shouldShowArrow = false
        ).also {
            listeners[it.uniqueID] = {
                presenter.onRemoveProductClicked(productId, listId)
            }
        }
        val removeOption = BottomSheetMenuOption(
            iconResId = R.drawable.k0,
            title = getString(R.string.U9),
            shouldShowArrow = false
        ).also {
            listeners[it.uniqueID] = {
                presenter.onRemoveProductTapped(productId)
            }
        }
        val option = listOf(
            moveToListOption,
            removeOption
        )

        return option to listeners
    }

    /**
     * Opens the product details screen for the given id, without a source tag or transition.
     */
    override fun showRemoveProductDialog(productId: String) {
        startActivity(ProductDetailsActivity.createIntent(this@UserListActivity, productId))
    }

    /**
     * Only a confirm callback is registered, so cancelling just dismisses the dialog without
     * telling the presenter.
     */
    override fun showRemoveProductConfirmation(productId: String, listId: String) {
        val dialog = ConfirmDialog.createIconDialog(
            upperText = getString(R.string.Y9),
            lowerText = null,
            confirmButtonText = getString(R.string.a8),
            cancelButtonText = getString(R.string.y5)
        )
        dialog.withConfirmCallback {
            presenter.removeProductFromListConfirmedClicked(productId, listId)
        }
        dialog.show(supportFragmentManager, "REMOVE_PRODUCT_FROM_LIST_DIALOG_TAG")
    }

    /**
     * On success the message travels back to the caller under EXTRA_MESSAGE_PRODUCT_REMOVED and
     * the screen closes; on failure the screen stays and the possibly null message goes to
     * setMessageOrDefault on a snackbar.
     */
    override fun showRemoveProductResult(message: String?, removed: Boolean) {
        if (removed) {
            setResult(RESULT_OK, Intent().putExtra("EXTRA_MESSAGE_PRODUCT_REMOVED", message))
            finish()
        } else {
            SnackbarHelper.makeSnackbar(binding.userListParentView)
                .setMessageOrDefault(message)
                .show()
        }
    }

    override fun showContent() {
        binding.userListSearchView.setEnabled(true)
    }

    fun showServerErrorState() {
        injectServerErrorPlaceholder()
    }

    /**
     * Hides the no-results text first so a previous empty search does not linger over new data;
     * the no-products text is not touched here.
     */
    override fun showProducts(data: List<ListProductModel>) {
        binding.userListNoSearchResultsTextView.hide()
        adapter.submitList(data)
        binding.userListSearchView.show()
        binding.userListRecyclerView.show()
    }

    fun showMessage2(message: String?) {
        SnackbarHelper.showSnackbar(binding.userListParentView, message)
    }

    /**
     * Unlike showMessage2, this ends the screen, returning the message under
     * EXTRA_MESSAGE_LIST_REMOVED with RESULT_OK.
     */
    override fun showMessage(message: String?) {
        setResult(RESULT_OK, Intent().putExtra("EXTRA_MESSAGE_LIST_REMOVED", message))
        finish()
    }

    /**
     * Same path as showServerErrorState; both retry through onUserListScreenStart.
     */
    override fun showErrorPlaceholder() {
        injectServerErrorPlaceholder()
    }

    override fun openSearch() {
        binding.userListRecyclerView.scrollToTop()
    }

    fun showNoticeSnackbar() {
        SnackbarHelper.showNotice(this.binding.userListParentView)
    }

    fun showInfoSnackbar() {
        SnackbarHelper.showInfo(binding.userListParentView)
    }

    /**
     * The retry lambda reloads the same list by calling onUserListScreenStart again with listId.
     */
    override fun showNoInternetErrorPlaceholder() {
        super.addNoInternetPlaceholder(safeIntent(), binding.userListParentView) {
            presenter.onUserListScreenStart(listId)
        }
    }

    override fun setClearButtonVisible(visible: Boolean) {
        binding.userListSearchView.setClearSearchIconVisibility(visible)
    }

    /**
     * Leaves the search view as it is so the user can edit the query; showEmptyList below
     * explicitly shows it.
     */
    override fun showEmptySearchResults() {
        binding.userListNoSearchResultsTextView.show()
        binding.userListRecyclerView.hide()
    }

    override fun showEmptyList() {
        binding.userListNoProductsTextView.show()
        binding.userListRecyclerView.hide()
        binding.userListSearchView.show()
    }

    override fun showLoader() {
        binding.userListProgressBar.show()
    }

    override fun hideLoader() {
        binding.userListProgressBar.hide()
    }

    /**
     * Restyling for kids mode runs only when the flag is true; false leaves all views unchanged.
     */
    fun resetViews(isServerResponseOk: Boolean) {
        if (isServerResponseOk) {
            binding.userListNoSearchResultsTextView.updateKidsModeTextStyle()
            binding.userListNoProductsTextView.updateKidsModeTextStyle()
            binding.userListProgressBar.updateKidsModeProgressStyle()
            binding.userListToolbar.applyKidsModeStyle(true)
            binding.userListParentView.updateKidsModeBackground()
            binding.userListSearchView.updateKidsModeStyle()
        }
    }

    /**
     * Confirm passes the given listId to onDeleteListClicked; cancel calls onUserListsViewed, so
     * the presenter hears about both outcomes.
     */
    override fun openList(listId: String) {
        val dialog = ConfirmDialog.createIconDialog(
            getString(R.string.Z9), getString(R.string.W9),
            getString(R.string.a8), getString(R.string.y5)
        )
        dialog.withConfirmCallback { presenter.onDeleteListClicked(listId) }
        dialog.withDialogCancelCallback { presenter.onUserListsViewed() }
        dialog.show(supportFragmentManager, "REMOVE_LIST_DIALOG_TAG")
    }

    /**
     * Shown with the fragment's own show, whereas the item menu goes through the showDialog
     * extension.
     */
    override fun openAddListScreen() {
        val (menu, listeners) = buildToolbarMenu()
        val bottomDialogBuilder: MenuBottomSheetModal =
            MenuBottomSheetModal.newInstance(menu, listeners)
        bottomDialogBuilder.show(supportFragmentManager, "TOOLBAR_MENU_DIALOG_TAG")
    }

    /**
     * Holds a single option whose listener passes this activity's listId and listName to
     * onListOpened.
     */
    private fun buildToolbarMenu(): Pair<List<BottomSheetMenuOption>, Map<String, () -> Unit>> {
        val listeners: HashMap<String, () -> Unit> = HashMap()
        val deleteListOption = BottomSheetMenuOption(
            iconResId = R.drawable.b0,
            title = getString(R.string.V9),
            shouldShowArrow = false
        ).also {
            listeners[it.uniqueID] = {
                presenter.onListOpened(listId, listName)
            }
        }
        val option = listOf(
            deleteListOption
        )

        return option to listeners
    }

    /**
     * Passes safeIntent() and the parent view to the base class; the retry lambda reloads the same
     * list.
     */
    private fun injectServerErrorPlaceholder() {
        safeIntent().apply {
            super.addServerErrorPlaceholder(this, binding.userListParentView) {
                presenter.onUserListScreenStart(listId)
            }
        }
    }

    companion object {
        /**
         * The extra keys must match those read by the lazy listId and listName properties, or
         * onCreate throws.
         */
        fun createIntent(context: Context, listId: String, listName: String): Intent {
            return Intent(context, UserListActivity::class.java).putExtra("EXTRA_LIST_ID", listId).putExtra("EXTRA_LIST_NAME", listName)
        }
    }
}

/**
 * File-private aliases giving the binding's generic view names the roles this screen uses;
 * firstText is the no-search-results text and secondText the no-products text.
 */
private val AUserListBinding.userListSearchView get() = searchView
private val AUserListBinding.userListRecyclerView get() = recyclerView
private val AUserListBinding.userListToolbar get() = toolbar
private val AUserListBinding.userListParentView get() = container
private val AUserListBinding.userListProgressBar get() = progressBar
private val AUserListBinding.userListNoSearchResultsTextView get() = firstText
private val AUserListBinding.userListNoProductsTextView get() = secondText
