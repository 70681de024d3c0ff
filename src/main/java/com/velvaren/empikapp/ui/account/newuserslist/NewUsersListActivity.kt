/*
 * Screen where the user types a name for a new list, optionally tied to a product passed in the
 * launch intent. The create button sends the text and the product extras to the presenter, which
 * calls back through the view methods to toggle progress and show errors. On success,
 * finishWithResult returns RESULT_OK and the server message to the caller. The Koin scope that
 * provides the presenter is created on first access and closed in onDestroy.
 */
package com.velvaren.empikapp.ui.account.newuserslist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ANewUsersListBinding
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.showView
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.utils.setKidsModeBackground
import com.velvaren.norlenex.design.views.utils.setKidsModeVisible
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class NewUsersListActivity :
    BaseKidsModeActivity(),
    KoinScopeComponent,
    NewUsersListPresenterView {

    /**
     * Created lazily on first access, which happens when the presenter is first used in onCreate.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: NewUsersListPresenter by scope.inject()

    /**
     * Null when the screen was opened with newIntent, so the presenter then creates a list with no
     * product.
     */
    private val productId: String? by lazy {
        intent.getStringExtra(EXTRA_PRODUCT_ID)
    }

    private val coverUrl: String? by lazy {
        intent.getStringExtra(EXTRA_COVER_URL)
    }

    companion object {

        private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
        private const val EXTRA_COVER_URL = "EXTRA_COVER_URL"
        private const val EXTRA_MESSAGE_NEW_LIST_CREATED = "EXTRA_MESSAGE_NEW_LIST_CREATED"

        fun newIntent(context: Context): Intent {
            return Intent(context, NewUsersListActivity::class.java)
        }

        /**
         * coverUrl may be null; getStringExtra then yields null for it, just as for a missing key.
         */
        fun newIntentWithProduct(context: Context, productId: String, coverUrl: String?): Intent {
            return Intent(context, NewUsersListActivity::class.java)
                .putExtra(EXTRA_PRODUCT_ID, productId)
                .putExtra(EXTRA_COVER_URL, coverUrl)
        }
    }

    /**
     * Lazy, so inflation waits until onCreate first reads binding.root.
     */
    private val binding by lazy {
        ANewUsersListBinding.inflate(layoutInflater)
    }

    /**
     * Only true does anything: it restyles the toolbar, clears the field error and shows the
     * progress bar and background in kids-mode style; false leaves the screen unchanged.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.newUserListToolbar.setKidsModeStyle()
            binding.emailInput.setError(null)

            binding.newUserListProgressBar.setKidsModeVisible()
            binding.root.setKidsModeBackground()
        }
    }

    /**
     * Called when the entered name is null or empty, before any request is made.
     */
    override fun showNameEmptyError() {
        binding.emailInput.setError(getString(R.string.ba))
    }

    /**
     * Used for HTTP 409 replies, so a name conflict appears on the input field, not in a snackbar.
     */
    override fun showNameConflictError(message: String?) {
        binding.emailInput.setError(message)
    }

    override fun showErrorSnackbar(message: String?) {
        showSnackbarMessage(binding.newUserListParentView, message)
    }

    override fun showProgress() {
        binding.newUserListProgressBar.showView()
    }

    override fun showNoInternet() {
        SnackbarHelper.showNoInternetSnackbar(binding.newUserListParentView)
    }

    override fun showNoServerConnection() {
        showNoServerConnectionSnackbar(binding.newUserListParentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        attachPresenter(presenter, this)

        // Each click hides the keyboard and passes the raw input text with the optional product
        // extras; the presenter validates the name, not this view.
        binding.newUserListCreateButton.setOnClickAntiSpam {
            hideKeyboard()
            presenter.createNewList(
                binding.emailInput.getText(),
                productId = productId,
                coverUrl = coverUrl
            )
        }
        binding.newUserListToolbar.setOnBackIconViewClicked {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the scope created on first use, which held the presenter injected from it.
        closeScope()
    }

    /**
     * The message is put under EXTRA_MESSAGE_NEW_LIST_CREATED, and RESULT_OK is set before finish
     * so the caller receives it.
     */
    override fun finishWithResult(message: String?) {
        val intent = Intent().apply {
            putExtra(EXTRA_MESSAGE_NEW_LIST_CREATED, message)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun hideProgress() {
        binding.newUserListProgressBar.hideView()
    }
}

/**
 * Private aliases that map the binding's generic view names to the names used in this activity.
 */
private val ANewUsersListBinding.newUserListToolbar get() = toolbarView
private val ANewUsersListBinding.emailInput get() = inputField
private val ANewUsersListBinding.newUserListProgressBar get() = progressBar
private val ANewUsersListBinding.newUserListParentView get() = contentLayout
private val ANewUsersListBinding.newUserListCreateButton get() = primaryButton
