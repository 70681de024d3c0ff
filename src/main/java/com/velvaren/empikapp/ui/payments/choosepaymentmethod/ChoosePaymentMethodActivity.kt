/*
 * Shows the payment methods the user can pick from and returns the chosen ones to the caller as an
 * activity result. createIntent packs the inputs into extras, and onCreate reads them and hands
 * them to a presenter. The presenter calls back through the view methods here to fill the list,
 * toggle progress or open follow-up screens for bank, card, e-card or DGC details. Those screens
 * reply through onActivityResult, where the request code and result code together pick the
 * presenter method to call. The presenter lives in a Koin scope tied to this activity, and that
 * scope is closed in onDestroy.
 */
package com.velvaren.empikapp.ui.payments.choosepaymentmethod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.databinding.AChoosePaymentMethodBinding
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.model.payments.BankChannelModel
import com.velvaren.empikapp.model.payments.DGCPaymentModel
import com.velvaren.empikapp.model.payments.EnabledPaymentMethodModel
import com.velvaren.empikapp.model.payments.LastChoicesModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodsStateModel
import com.velvaren.empikapp.model.payments.ProductTransactionPaymentMethodViewModel
import com.velvaren.empikapp.net.dto.payments.ChosenPaymentMethodDto
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.payments.changecard.ChangeCardActivity
import com.velvaren.empikapp.ui.payments.choosebank.ChooseBankActivity
import com.velvaren.empikapp.ui.payments.chooseecard.AddECardActivity
import com.velvaren.empikapp.ui.payments.dgccard.AddDGCCardActivity
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.koin.core.component.createScope
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class ChoosePaymentMethodActivity : BaseActivity(), ChoosePaymentMethodPresenterView,
    KoinScopeComponent {

    /**
     * Created on first access, which is the presenter injection below, and kept until closeScope
     * in onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved lazily from this activity's scope, so one instance serves every callback while the
     * activity lives.
     */
    private val presenter: ChoosePaymentMethodPresenter by scope.inject()

    private val paymentMethodAdapter by lazy {
        PaymentMethodAdapter()
    }

    private val viewBinding by lazy {
        AChoosePaymentMethodBinding.inflate(layoutInflater)
    }

    /**
     * onCreate calls this after attachPresenter, so any adapter or button event reaches a
     * presenter that already has its view.
     */
    private fun setupViews() = with(viewBinding) {
        with(paymentMethodAdapter) {
            // Item events go two ways: selectListener asks for an operation on the method, while
            // checkListener reports a tap on the item.
            selectListener = { presenter.onPaymentMethodOperationRequested(it) }
            checkListener = { presenter.onPaymentMethodItemClicked(it) }
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@ChoosePaymentMethodActivity)
            adapter = paymentMethodAdapter
        }

        // The toolbar back arrow and system back (onBackPressed) both go to notifyCardRemoved, so
        // the presenter decides how the screen is left.
        toolbar.setOnBackIconViewClicked {
            presenter.notifyCardRemoved()
        }

        choosePaymentMethodReadyButton.onClick {
            presenter.submitSelection()
        }
    }

    /**
     * Delegates to the adapter's uncheckOthers, passing the method to select.
     */
    private fun ChoosePaymentMethodActivity.selectPaymentMethodInAdapter(
        paymentMethod: PaymentMethodViewModel
    ) {
        paymentMethodAdapter.uncheckOthers(paymentMethod)
    }

    /**
     * Clears the RecyclerView's child views first, then hands the new list to the adapter; the
     * with block returns Unit, and also runs the submit after the clear.
     */
    private fun updatePaymentMethods(paymentMethods: List<PaymentMethodViewModel>) =
        with(viewBinding) {
            recyclerView.removeAllViews()
        }.also { paymentMethodAdapter.submitPaymentMethods(paymentMethods) }

    override fun showPaymentMethodDetails(
        details: String?,
        paymentMethodViewModel: PaymentMethodViewModel
    ) {
        // Request code 13 marks the e-card screen; onActivityResult maps 13 to
        // selectEcardPaymentMethod on OK and to onMasterPassSelected on cancel.
        startActivityForResult(
            AddECardActivity.createIntent(this, details, paymentMethodViewModel),
            13
        )
    }

    /**
     * Sets result 776 when visible is true and RESULT_CANCELED otherwise, then runs the inherited
     * back handling rather than this class's onBackPressed, so notifyCardRemoved is not called
     * again.
     */
    override fun setLoadingVisible(visible: Boolean) =
        setResult(if (visible) 776 else RESULT_CANCELED).also { super.onBackPressed() }

    /**
     * Makes the ready button visible again, the opposite of showNoPaymentMethods.
     */
    override fun hideLoading() = viewBinding.choosePaymentMethodReadyButton.showView()

    override fun showDgcPayment(
        model: DGCPaymentModel,
        paymentMethodViewModel: PaymentMethodViewModel
    ) {
        // Request code 12 marks the DGC card screen; a cancel that carries data goes to
        // onVirtualAccountSelected.
        startActivityForResult(
            AddDGCCardActivity.createIntent(this, model, paymentMethodViewModel),
            12
        )
    }

    override fun showMethodUpdated(viewModel: PaymentMethodViewModel) {
        // Request code 11 marks the card change screen; both OK and cancel pass the returned cards
        // to onCreditCardsChanged.
        startActivityForResult(
            ChangeCardActivity.createIntent(
                context = this,
                paymentMethodViewModel = viewModel
            ),
            11
        )
    }

    /**
     * Uses the same rendering path as showPaymentMethods; both replace the whole list.
     */
    override fun showAvailableMethods(paymentMethodViewModels: List<PaymentMethodViewModel>) {
        updatePaymentMethods(paymentMethodViewModels)
    }

    override fun showPaymentMethods(paymentMethodViewModels: List<PaymentMethodViewModel>) {
        updatePaymentMethods(paymentMethodViewModels)
    }

    override fun showProgress() {
        viewBinding.choosePaymentMethodProgressBar.show()
    }

    override fun hideProgress() {
        viewBinding.choosePaymentMethodProgressBar.hide()
    }

    /**
     * Hides only the ready button and leaves the list as it is, so no selection can be submitted
     * from this screen.
     */
    override fun showNoPaymentMethods() {
        viewBinding.choosePaymentMethodReadyButton.hideView()
    }

    override fun showSelectedMethod(paymentMethodViewModel: PaymentMethodViewModel) {
        with(viewBinding) {
            // post defers the selection to a later pass of the main thread, after work already
            // queued on the view, such as the layout that follows a list update.
            recyclerView.post {
                selectPaymentMethodInAdapter(paymentMethodViewModel)
            }
        }
    }

    override fun showBankChannels(
        bankChannelModels: List<BankChannelModel>,
        paymentMethodViewModel: PaymentMethodViewModel
    ) {
        // Request code 10 marks the bank list; a cancel that carries data goes to onPayPalSelected
        // instead.
        startActivityForResult(
            ChooseBankActivity.createIntent(this, bankChannelModels, paymentMethodViewModel),
            10
        )
    }

    /**
     * Only delegates to the inherited lookup.
     */
    override fun getKoin(): Koin {
        return super.getKoin()
    }

    override fun showSnackbar() {
        SnackbarHelper.showSnackbar(viewBinding.layout)
    }

    override fun dismissSnackbar() {
        SnackbarHelper.dismissSnackbar(viewBinding.layout)
    }

    override fun showChosenPaymentMethods(
        chosenPaymentMethodDtos: List<ChosenPaymentMethodDto>,
        productTransactionPaymentMethodViewModel: ProductTransactionPaymentMethodViewModel?,
        paymentMethodsStateMap: PaymentMethodsStateModel?,
        lastChosenByUser: PaymentMethodType?
    ) {
        // The cast requires the list to be an ArrayList at runtime, or it throws
        // ClassCastException; the other three extras are put even when they are null.
        val data = Intent()
            .putExtra(
                "EXTRA_CHOSEN_PAYMENT_METHODS", chosenPaymentMethodDtos as ArrayList<*>
            )
            .putExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL", productTransactionPaymentMethodViewModel)
            .putExtra("EXTRA_PAYMENT_METHOD_STATE_MAP", paymentMethodsStateMap)
            .putExtra("EXTRA_LAST_CHOSEN_BY_USER", lastChosenByUser)

        // Hands the choices back and closes this screen.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are ignored entirely, cancels included, so the presenter handlers
        // below run only when the child screen set a result Intent.
        data ?: return

        // OK results pass the returned selection together with the method view model read from
        // EXTRA_PAYMENT_METHOD_VIEW_MODEL.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                12 -> presenter.selectDgcPayment(
                    dgcPaymentModel = data.getParcelableExtra("EXTRA_DGC_CARD_MODEL"),
                    methodViewModel = data.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL")
                )
                13 -> presenter.selectEcardPaymentMethod(
                    ecardCode = data.getStringExtra("EXTRA_BANK_CHANNELS"),
                    methodViewModel = data.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL")
                )
                10 -> presenter.selectBankChannel(
                    channelModel = data.getParcelableExtra("EXTRA_BANK_CHANNEL"),
                    methodViewModel = data.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL")
                )
                11 ->
                    presenter.onCreditCardsChanged(
                        card = data.getParcelableExtra("EXTRA_ADDED_CARD"),
                        refreshedCards = data.getParcelableArrayListExtra("EXTRA_ALL_CARDS"),
                        methodViewModel = data.getParcelableExtra(
                            "EXTRA_PAYMENT_METHOD_VIEW_MODEL"
                        )
                    )
            }
        }

        // A cancel with data still reaches the presenter: code 11 refreshes the cards as it does
        // on OK, while codes 10, 12 and 13 each call their own handler with only the view model.
        if (resultCode == RESULT_CANCELED) {
            when (requestCode) {
                11 ->
                    presenter.onCreditCardsChanged(
                        refreshedCards = data.getParcelableArrayListExtra("EXTRA_ALL_CARDS"),
                        methodViewModel = data.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL"),
                        card = data.getParcelableExtra("EXTRA_ADDED_CARD")
                    )
                10 ->
                    presenter.onPayPalSelected(
                        methodViewModel = data.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL")
                    )
                13 ->
                    presenter.onMasterPassSelected(
                        methodViewModel = data.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL")
                    )
                12 ->
                    presenter.onVirtualAccountSelected(
                        methodViewModel = data.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL")
                    )
            }
        }
    }

    /**
     * Does not call super, so back never closes the screen directly; closing happens only if the
     * presenter calls something like setLoadingVisible, which uses super.onBackPressed.
     */
    override fun onBackPressed() {
        presenter.notifyCardRemoved()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Attached before setupViews and bindPaymentMethods so the presenter can call back into
        // this view while it binds.
        attachPresenter(presenter, this)
        setupViews()
        // With no intent there is nothing to bind, so the screen finishes at once; extras that are
        // missing arrive as null instead.
        intent?.let {
            presenter.bindPaymentMethods(
                enabledPaymentMethods = it.getParcelableArrayListExtra(
                    "EXTRA_ENABLED_PAYMENT_METHODS"
                ),
                chosenPaymentMethods = it.getParcelableArrayListExtra(
                    "EXTRA_CHOSEN_PAYMENT_METHODS"
                ),
                lastChoices = it.getParcelableExtra("EXTRA_LAST_CHOICES"),
                stateModel = it.getParcelableExtra(
                    "EXTRA_PAYMENT_METHODS_STATE"
                ),
                selectedPaymentMethod = it.getSerializableExtra("EXTRA_LAST_CHOSEN_BY_USER") as PaymentMethodType?
            )
        } ?: finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the scope created for this activity, and with it the scoped presenter.
        closeScope()
    }

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            enabledPaymentMethods: List<EnabledPaymentMethodModel>?,
            chosenPaymentMethods: List<ChosenPaymentMethodDto>?,
            lastChoices: LastChoicesModel?,
            paymentMethodsState: PaymentMethodsStateModel?,
            lastChosenByUser: PaymentMethodType?
        ): Intent = Intent(context, ChoosePaymentMethodActivity::class.java).apply {
            // A null list adds no extra, so onCreate reads null for it; a non-null list is copied
            // into a new ArrayList.
            enabledPaymentMethods?.let {
                putExtra(
                    "EXTRA_ENABLED_PAYMENT_METHODS",
                    ArrayList(it)
                )
            }
            chosenPaymentMethods?.let {
                putExtra(
                    "EXTRA_CHOSEN_PAYMENT_METHODS",
                    ArrayList(it)
                )
            }
            // These three are put even when null, so their keys are present with a null value.
            putExtra("EXTRA_LAST_CHOICES", lastChoices)
            putExtra("EXTRA_PAYMENT_METHODS_STATE", paymentMethodsState)
            putExtra("EXTRA_LAST_CHOSEN_BY_USER", lastChosenByUser)
        }
    }
}

/**
 * Private aliases that give the generic binding fields names specific to this screen.
 */
private val AChoosePaymentMethodBinding.choosePaymentMethodProgressBar get() = progressBar
private val AChoosePaymentMethodBinding.choosePaymentMethodReadyButton get() = readyButton
