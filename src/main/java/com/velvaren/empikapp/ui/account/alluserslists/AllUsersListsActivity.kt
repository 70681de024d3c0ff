/*
 * Shows the signed-in user's lists so a product can be added to one of them, or a new list created
 * for it. The product id, cover URL and bought flag come from intent extras written by
 * createIntent. onCreate attaches the presenter and asks it to load the lists, and the presenter
 * drives the screen through the view callbacks: progress, list rows, error placeholders and
 * snackbars. A row tap calls addProductToList, and the create button calls handleListCreated,
 * which can open the new-list screen. That screen's result comes back through
 * newUsersListActivityRequest, and a successful add ends the activity with a message for the
 * caller.
 */
package com.velvaren.empikapp.ui.account.alluserslists

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AAllUsersListsBinding
import com.velvaren.empikapp.extension.createErrorIntent
import com.velvaren.empikapp.extension.getDimenPixels
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setMessageOrDefault
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.account.UserListModel
import com.velvaren.empikapp.ui.account.newuserslist.NewUsersListActivity
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.listener.OnSnackbarDismissListener
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.hideForKidsMode
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import com.google.android.material.snackbar.Snackbar
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class AllUsersListsActivity : BaseKidsModeActivity(), AllUsersListsPresenterView,
    KoinScopeComponent {

    /**
     * The Koin scope is created on first access, which the presenter injection causes. closeScope
     * in onDestroy ends it, so objects bound to the scope live only as long as this activity.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    /**
     * Used as the top margin of the no-internet placeholder.
     */
    private val customToolbarHeight: Int by lazy { getDimenPixels(R.dimen.l) }

    /**
     * Used as the top margin of the generic and no-server error placeholders.
     */
    private val marginQuadruple: Int by lazy { getDimenPixels(R.dimen.B) }

    /**
     * Resolved from this activity's scope, not globally, so it is released with the scope.
     */
    private val presenter: AllUsersListsPresenter by scope.inject()

    /**
     * Null when the activity is launched without the extra; it is passed on to the presenter as
     * is.
     */
    private val productId: String? by lazy {
        intent.getStringExtra("EXTRA_PRODUCT_ID")
    }

    /**
     * Falls back to false when the extra is absent.
     */
    private val isProductBoughtByUser: Boolean by lazy {
        intent.getBooleanExtra("EXTRA_BOUGHT_BY_USER", false)
    }

    private val coverUrl: String? by lazy {
        intent.getStringExtra("EXTRA_COVER_URL")
    }

    private val viewBinding: AAllUsersListsBinding by lazy {
        AAllUsersListsBinding.inflate(layoutInflater)
    }

    /**
     * Runs when the new-list screen returns. Only RESULT_OK forwards that screen's message extra,
     * which may be null, to presenter.showInfoMessage.
     */
    private val newUsersListActivityRequest = createActivityStarter { result ->
        if (result.resultCode == RESULT_OK) {
            presenter.showInfoMessage(result.data?.getStringExtra("EXTRA_MESSAGE_NEW_LIST_CREATED"))
        }
    }

    private var snackbar: Snackbar? = null

    /**
     * One snackbar is created lazily and reused for every message. Listeners are added to that
     * same instance, so callbacks from earlier calls stay attached to it.
     */
    private fun showSnackbar(message: String?, listener: OnSnackbarDismissListener? = null) {
        snackbar = snackbar ?: createSnackbar(viewBinding.allUserListsParentView)
        if (listener != null) snackbar?.addCallback(listener)
        snackbar?.setMessageOrDefault(message)?.show()
    }

    /**
     * A fresh adapter is built on every call and replaces the previous one, and the click lambda
     * captures this call's list for the name lookup.
     */
    private fun fillRecyclerWithData(list: List<UserListModel>) {
        val adapter = AllUsersListsAdapter().apply {
            setItems(list)
            // The click passes the list id and its name along with the product id read from the
            // launching intent, so a null productId reaches the presenter unchanged.
            onItemClickListener = { listId ->
                presenter.addProductToList(listId, list.firstOrNull { it.listId == listId }?.listName, productId, false)
            }
        }
        viewBinding.allUserListsRecyclerView.apply {
            // Clears existing child views before the layout manager and adapter are swapped.
            removeAllViews()
            layoutManager = LinearLayoutManager(this@AllUsersListsActivity)
            this.adapter = adapter
        }
    }

    /**
     * The retry action reloads the lists, and the placeholder is pushed down by the quadruple
     * margin.
     */
    override fun showErrorPlaceholder() {
        ViewUtils.setTopMargin(
            createErrorPlaceholder(createErrorIntent(), viewBinding.allUserListsParentView) {
                presenter.reloadUserLists()
            },
            marginQuadruple
        )
    }

    /**
     * Offset by the toolbar height rather than the quadruple margin used by the other error
     * placeholders.
     */
    override fun showNoInternetErrorPlaceholder() {
        ViewUtils.setTopMargin(
            createNoInternetPlaceholder(createErrorIntent(), viewBinding.allUserListsParentView) {
                presenter.reloadUserLists()
            },
            customToolbarHeight
        )
    }

    fun setLoading(loading: Boolean) {
        // Applies the kids mode look to the toolbar, background and progress bar
        if (loading) {
            viewBinding.allUserListsToolbar.setKidsModeStyle()
            viewBinding.root.applyKidsModeBackground()
            viewBinding.allUserListsProgressBar.hideForKidsMode()
        }
    }

    /**
     * Same layout and retry as showErrorPlaceholder.
     */
    override fun showNoServerConnectionErrorPlaceholder() {
        ViewUtils.setTopMargin(
            createErrorPlaceholder(createErrorIntent(), viewBinding.allUserListsParentView) {
                presenter.reloadUserLists()
            },
            marginQuadruple
        )
    }

    override fun showMessage(message: String?) {
        showSnackbar(message)
    }

    /**
     * Launched through the result starter so that a RESULT_OK return can surface the creation
     * message here.
     */
    override fun openNewUsersList(productId: String) {
        newUsersListActivityRequest.launch(NewUsersListActivity.newIntentWithProduct(this, productId, coverUrl))
    }

    override fun hideCreateNewListButton() {
        viewBinding.allUserListsCreateNewListButton.hide()
    }

    /**
     * Touches on the parent view are turned off so no further taps are handled while the activity
     * finishes. When showSuffix is true, the R.string.B6 text is appended directly after the
     * message.
     */
    override fun finishWithAddedMessage(message: String?, showSuffix: Boolean) {
        viewBinding.allUserListsParentView.setTouchEventsEnabled(false)
        val messageWithInfo = if (showSuffix) "$message${getString(R.string.B6)}" else message
        // The caller reads the final text from EXTRA_MESSAGE_ADDED_TO_LIST in the RESULT_OK data.
        val intent = Intent().apply { putExtra("EXTRA_MESSAGE_ADDED_TO_LIST", messageWithInfo) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showErrorMessage(message: String?) {
        showSnackbar(message)
    }

    override fun showProgress() {
        viewBinding.allUserListsProgressBar.show()
    }

    /**
     * The list arrives untyped, and filterIsInstance drops any entry that is not a UserListModel.
     * The rows and the create button are shown even when nothing is left.
     */
    override fun showProducts(products: List<*>) {
        fillRecyclerWithData(products.filterIsInstance<UserListModel>())
        viewBinding.allUserListsRecyclerView.show()
        viewBinding.allUserListsCreateNewListButton.show()
    }

    fun showLoadError() {
        showSnackbar(getString(R.string.E5))
    }

    fun showCreateListError() {
        showSnackbar(getString(R.string.Q5))
    }

    /**
     * The layout is set first, and the reload is requested only after attachPresenter has linked
     * this view to the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        attachPresenter(presenter, this)
        presenter.reloadUserLists()
        viewBinding.allUserListsToolbar.setOnBackIconViewClicked { onBackPressed() }
        viewBinding.allUserListsCreateNewListButton.setOnClickAction {
            // Passes the possibly null product id from the intent.
            presenter.handleListCreated(productId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    override fun hideProgress() {
        viewBinding.allUserListsProgressBar.hide()
    }

    companion object {

        /**
         * These keys must match the ones read by the lazy intent properties; productId and
         * coverUrl may be null.
         */
        fun createIntent(context: Context, productId: String?, coverUrl: String?, boughtByUser: Boolean): Intent {
            return Intent(context, AllUsersListsActivity::class.java)
                .putExtra("EXTRA_PRODUCT_ID", productId)
                .putExtra("EXTRA_BOUGHT_BY_USER", boughtByUser)
                .putExtra("EXTRA_COVER_URL", coverUrl)
        }
    }
}

/**
 * Private aliases that give the binding's generic view ids names specific to this screen.
 */
private val AAllUsersListsBinding.allUserListsParentView get() = coordinator
private val AAllUsersListsBinding.allUserListsRecyclerView get() = recyclerView
private val AAllUsersListsBinding.allUserListsToolbar get() = toolbar
private val AAllUsersListsBinding.allUserListsProgressBar get() = progressBar
private val AAllUsersListsBinding.allUserListsCreateNewListButton get() = secondaryButton
