/*
 * Shows the account's saved payment cards and purchased-product history in one list, forwards
 * every user action to PaymentsPresenter and renders whatever the presenter pushes back through
 * PaymentsPresenterView. onCreate inflates the binding, wires the adapter's click callbacks to
 * presenter methods, attaches the presenter and only then starts the first load. Adding a card
 * happens on a separate screen started for result, and its outcome returns through
 * onActivityResult to the presenter. The lazily created Koin scope is closed in onDestroy.
 */
package com.velvaren.empikapp.ui.account.payments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.databinding.APaymentsBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.account.CardModel
import com.velvaren.empikapp.model.account.OrderProductModel
import com.velvaren.empikapp.ui.account.payments.adapter.AccountPaymentsAdapter
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.ConfirmDialog
import com.velvaren.empikapp.ui.payments.creditcard.AddCreditCardActivity
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject

class AccountPaymentsActivity : BaseActivity(), PaymentsPresenterView, KoinScopeComponent {

    companion object {
        /**
         * Links onActivityResult back to the add-card screen; results for any other request code
         * are ignored.
         */
        private const val REQUEST_CODE_ADD_CREDIT_CART = 123

        // Result code of the add-card screen when adding the card failed
        private const val RESULT_ERROR = 1123
        /**
         * Intent extra read for the error text when the add-card screen returns RESULT_ERROR.
         */
        private const val ERROR_EXTRA_KEY = "message"
        /**
         * Fragment manager tags for the two confirm dialogs this screen can show.
         */
        private const val OPEN_BROWSER_DIALOG_TAG = "OPEN_BROWSER_DIALOG_TAG"
        private const val DELETE_CARD_DIALOG_TAG = "DELETE_CARD_DIALOG_TAG"

        fun createIntent(context: Context): Intent {
            return Intent(context, AccountPaymentsActivity::class.java)
        }
    }

    /**
     * Created on first access and closed in onDestroy, so it never outlives the activity.
     */
    override val scope by lazy { createScope(this) }
    private val presenter: PaymentsPresenter by inject()
    /**
     * A single instance serves both the recycler and the show* callbacks, so cards and history end
     * up in the same list.
     */
    private val adapter: AccountPaymentsAdapter by lazy { AccountPaymentsAdapter(LayoutInflater.from(this)) }
    private val viewBinding: APaymentsBinding by lazy { APaymentsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before setupViews touches the bound views.
        setContentView(viewBinding.root)
        setupViews()
        // Attaching before loadData lets the presenter reach this view when results arrive; its
        // view calls go through view?. and would otherwise be skipped.
        attachPresenter(presenter, this)
        presenter.loadData()
    }

    private fun setupViews() {
        setupRecycler()
        viewBinding.toolbarView.setOnBackIconViewClicked { onBackPressed() }
    }

    private fun setupRecycler() {
        viewBinding.cardsRecyclerView.run {
            layoutManager = LinearLayoutManager(this@AccountPaymentsActivity)
            adapter = this@AccountPaymentsActivity.adapter
        }
        adapter.run {
            // The clicked position only opens a confirmation; nothing is deleted yet.
            onCardClickListener = {
                presenter.onDeleteCardClicked(it)
            }
            onAddCardClickListener = {
                presenter.onAddCardClicked()
            }
            onOrderHistoryClickListener = {
                presenter.openOrderHistoryExplanation()
            }
        }
    }

    override fun openAddCardScreen() {
        startActivityForResult(
            AddCreditCardActivity.createIntent(this),
            REQUEST_CODE_ADD_CREDIT_CART
        )
    }

    override fun showOpenBrowserDialog(url: String, text: String?) {
        ConfirmDialog.newConfirmBrowserOpeningInstance(
            activity = this@AccountPaymentsActivity,
            url = url,
            copyright = text
        )
            .show(supportFragmentManager, OPEN_BROWSER_DIALOG_TAG)
    }

    override fun showPurchasedProducts(purchasedProducts: List<OrderProductModel>) {
        // The adapter gets a fresh mutable copy rather than the presenter's list.
        adapter.setHistoryProducts(purchasedProducts.toMutableList())
    }

    override fun showProgressBar() = viewBinding.progressBar.show()

    override fun hideProgressBar() = viewBinding.progressBar.hide()

    override fun showDeleteCardConfirmationDialog(position: Int) {
        ConfirmDialog.newInstance(
            upperText = getString(R.string.account_remove_card_confirmation_text),
            lowerText = null,
            confirmText = getString(R.string.remove_confirm_text),
            cancelText = getString(R.string.no),
        ).setOnDialogConfirm {
            // Runs only on confirm, with the position captured when the dialog was built;
            // cancelling does nothing here.
            presenter.deleteCard(position)
        }.show(supportFragmentManager, DELETE_CARD_DIALOG_TAG)
    }

    override fun showMessageRes(@StringRes messageRes: Int) {
        SnackbarHelper.make(viewBinding.rootContainer)
            .setText(messageRes)
            .show()
    }

    override fun showMessage(message: String?) {
        SnackbarHelper.showMessage(viewBinding.rootContainer, message)
    }

    override fun finishWithSuccess() {
        // Marks the result as OK for the caller without calling finish, so the screen stays open.
        setResult(Activity.RESULT_OK)
    }

    override fun showCards(cards: List<CardModel>) {
        adapter.setCards(cards)
    }

    override fun showNoInternet() {
        SnackbarHelper.showNoConnection(viewBinding.rootContainer)
    }

    override fun showNoServerConnection() {
        // Shows the same no-connection snackbar as showNoInternet.
        SnackbarHelper.showNoConnection(viewBinding.rootContainer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the add-card request is handled; other result codes, such as a cancel, fall through
        // silently.
        when {
            requestCode == REQUEST_CODE_ADD_CREDIT_CART && resultCode == Activity.RESULT_OK -> {
                // Passes OK on to this screen's caller, then lets the presenter refetch the cards.
                setResult(Activity.RESULT_OK)
                presenter.onCardAddedSuccess()
            }
            requestCode == REQUEST_CODE_ADD_CREDIT_CART && resultCode == RESULT_ERROR -> {
                // Null when data or the extra is missing; it goes to the snackbar as is.
                val message = data?.getStringExtra(ERROR_EXTRA_KEY)
                presenter.showError(message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }
}
