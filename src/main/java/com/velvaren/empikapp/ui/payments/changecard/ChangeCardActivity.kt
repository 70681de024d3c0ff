/*
 * Shows the user's payment cards in a list where one can be selected or deleted, or a new one
 * added. The logic sits in a presenter that calls back through ChangeCardPresenterView. onCreate
 * wires the views first, then attaches itself to the presenter and asks it to load cards for the
 * PaymentMethodViewModel passed in the starting intent. Results from the add-card screen go to the
 * presenter, and the presenter ends the screen through the finish methods, which return the card
 * list and any added card as intent extras.
 */
package com.velvaren.empikapp.ui.payments.changecard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velvaren.empikapp.databinding.AChangeCardBinding
import com.velvaren.empikapp.event.CreditCardAddedEvent
import com.velvaren.empikapp.event.CreditCardDeletedEvent
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.setOnClick
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.model.account.CardModel
import com.velvaren.empikapp.model.payments.CardViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.payments.creditcard.AddCreditCardActivity
import com.velvaren.empikapp.view.common.DividerDecorationItem
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class ChangeCardActivity : BaseActivity(), ChangeCardPresenterView, KoinScopeComponent {

    /**
     * The Koin scope is created lazily on first access, and the presenter below is resolved inside
     * it, so the presenter lives only until onDestroy closes this scope.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: ChangeCardPresenter by scope.inject()
    private val adapter = ChangeCardAdapter()
    /**
     * Resolved from the global Koin context rather than the activity scope, and used only to
     * broadcast card added and deleted events.
     */
    private val eventBus: EventBus by inject()
    /**
     * Inflated lazily, the first time onCreate reads it for setContentView.
     */
    private val viewBinding by lazy { AChangeCardBinding.inflate(layoutInflater) }

    private fun setupViews() = with(viewBinding) {
        // Clicking a card that is already checked does nothing. Otherwise every flag is cleared
        // before the clicked one is set, the presenter is told, and the whole list is redrawn.
        adapter.setOnItemClick { model ->
            if (!model.isChecked) {
                // Only one card can be selected at a time
                adapter.getItems().forEach { it.isChecked = false }
                model.isChecked = true
                presenter.onCardSelected(model)
                adapter.notifyDataSetChanged()
            }
        }
        adapter.setOnDeleteClick {
            presenter.onDeleteCard(it)
        }
        // Change animations are turned off on the next line, so the full redraw after a selection
        // does not cross-fade every row.
        recyclerView.layoutManager = LinearLayoutManager(this@ChangeCardActivity)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerDecorationItem(this@ChangeCardActivity))
        // The toolbar back icon and the system back key (onBackPressed) both go to
        // presenter.onBackClick, so the presenter decides how the screen ends.
        toolbar.setOnBackIconViewClicked {
            presenter.onBackClick()
        }

        creditCardsReadyButton setOnClick { presenter.onReadyClick() }
        creditCardsAddNewCardButton setOnClick { presenter.onAddCardClick() }
    }

    /**
     * Carries the current selection into a freshly loaded list. If card B was checked and the
     * presenter sends [A, B', C] with B' equal to B, B' is marked checked before the adapter's
     * items are replaced. If nothing was checked, or the checked card is not in the new list, the
     * flags stay as the presenter set them.
     */
    private fun refreshCards(cards: List<CardViewModel>) {
        val checkedCard = adapter.getItems().find { it.isChecked }
        checkedCard?.let { card -> cards.find { it == card }?.isChecked = true }
        adapter.clearItems()
        adapter.addItems(cards)
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() = presenter.onBackClick()

    /**
     * Ends with RESULT_CANCELED but still returns the full card list under EXTRA_ALL_CARDS, so the
     * caller gets the current list even without an OK result.
     */
    override fun finishWithAllCards(allCards: ArrayList<CardModel>) {
        val intent = Intent().putExtra(EXTRA_ALL_CARDS, allCards)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Ends with RESULT_OK, carrying the given card, the full list and the payment method model
     * under the keys from ChangeCardAdapterKt.kt.
     */
    override fun finishWithAddedCard(
        cardModel: CardModel,
        allCards: ArrayList<CardModel>,
        paymentMethodViewModel: PaymentMethodViewModel
    ) {
        val intent = Intent()
            .putExtra(EXTRA_ADDED_CARD, cardModel)
            .putExtra(EXTRA_ALL_CARDS, allCards)
            .putExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL, paymentMethodViewModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Dims the list and disables it while the presenter works; hideLoading restores alpha 1 and
     * hides the progress bar.
     */
    override fun showLoading() = with(viewBinding) {
        recyclerView.alpha = 0.5f
        recyclerView.isEnabled = false
        creditCardsProgressBar.showView()
    }

    override fun hideLoading() = with(viewBinding) {
        recyclerView.alpha = 1f
        recyclerView.isEnabled = true
        creditCardsProgressBar.hideView()
    }

    override fun showError(message: String?) {
        SnackbarHelper.showErrorMessage(viewBinding.layout, message)
    }

    override fun showCards(cardViewModels: List<CardViewModel>) {
        refreshCards(cardViewModels)
    }

    override fun hideReadyButton() {
        viewBinding.creditCardsReadyButton.hide()
    }

    override fun openAddCardScreen() {
        startActivityForResult(AddCreditCardActivity.createIntent(this), REQUEST_CODE_ADD_CARD)
    }

    /**
     * Removes the row locally instead of reloading, then posts CreditCardDeletedEvent for EventBus
     * subscribers.
     */
    override fun onCardDeleted(cardViewModel: CardViewModel) {
        adapter.removeItem(cardViewModel)
        adapter.notifyDataSetChanged()
        eventBus.post(CreditCardDeletedEvent())
    }

    override fun showInfoSnackbar() {
        SnackbarHelper.showInfoSnackbar(viewBinding.layout)
    }

    override fun showErrorMessage(message: String?) {
        SnackbarHelper.showErrorMessage(viewBinding.layout, message)
    }

    override fun showErrorSnackbar() {
        SnackbarHelper.showErrorSnackbar(viewBinding.layout)
    }

    override fun showAddCardSuccess() {
        SnackbarHelper.createSnackbar(viewBinding.layout)
            .setText(R.string.add_credit_card_success_message)
            .show()
    }

    /**
     * setupViews runs before attachView, so the adapter and click handlers exist before the
     * presenter can push cards. loadCards receives null if the activity was started without the
     * PaymentMethodViewModel extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupViews()
        presenter.attachView(this)
        presenter.loadCards(intent.getParcelableExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL))
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    /**
     * Only results for REQUEST_CODE_ADD_CARD are handled. RESULT_OK posts CreditCardAddedEvent and
     * tells the presenter. Result code 1123 passes the "message" extra, null when absent or when
     * data is null, to onCardAddedError. Any other code, such as a cancel, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_CARD && resultCode == Activity.RESULT_OK) {
            eventBus.post(CreditCardAddedEvent())
            presenter.onCardAddedSuccess()
        } else if (requestCode == REQUEST_CODE_ADD_CARD && resultCode == 1123) {
            presenter.onCardAddedError(data?.getStringExtra("message"))
        }
    }

    companion object {

        /**
         * Used by openAddCardScreen and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_ADD_CARD = 123

        /**
         * Callers start this screen through this intent, so onCreate finds the
         * PaymentMethodViewModel it hands to the presenter.
         */
        @JvmStatic
        fun createIntent(context: Context, paymentMethodViewModel: PaymentMethodViewModel) =
            Intent(context, ChangeCardActivity::class.java).apply {
                putExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL, paymentMethodViewModel)
            }
    }
}

/**
 * File-private aliases for binding views, used only in this activity.
 */
private val AChangeCardBinding.creditCardsReadyButton get() = readyButton
private val AChangeCardBinding.creditCardsAddNewCardButton get() = addNewCardButton
private val AChangeCardBinding.creditCardsProgressBar get() = progressBar
