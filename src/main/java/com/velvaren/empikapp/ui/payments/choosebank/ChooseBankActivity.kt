/*
 * Lets the user pick one bank channel for a payment and hands the choice back to the calling
 * screen as an activity result. The caller builds the intent with createIntent, and onCreate reads
 * the same extras and passes them to ChooseBankPresenter, which then drives this screen through
 * the ChooseBankPresenterView callbacks. A confirmed choice finishes with RESULT_OK carrying the
 * channel and payment method. Back, toolbar back or a failed load finish with RESULT_CANCELED
 * carrying only the payment method. The presenter comes from a Koin scope tied to this activity.
 */
package com.velvaren.empikapp.ui.payments.choosebank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velvaren.empikapp.databinding.AChooseBankBinding
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.payments.BankChannelModel
import com.velvaren.empikapp.model.payments.BankViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class ChooseBankActivity : BaseActivity(), ChooseBankPresenterView, KoinScopeComponent {

    companion object {
        fun createIntent(
            context: Context,
            bankChannelModels: List<BankChannelModel>,
            paymentMethodViewModel: PaymentMethodViewModel
        ) =
            Intent(context, ChooseBankActivity::class.java)
                .putExtra("EXTRA_BANK_CHANNELS", ArrayList(bankChannelModels))
                .putExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL", paymentMethodViewModel)
    }

    override val scope: Scope by lazy {
        createScope(this)
    }

    private val presenter: ChooseBankPresenter by scope.inject()

    private val bankChannelAdapter by lazy {
        BankChannelAdapter(mutableListOf())
    }

    private val viewBinding by lazy {
        AChooseBankBinding.inflate(layoutInflater)
    }

    private fun setupViews() {
        // A tap records the choice in the presenter, unchecks every other tile by id, then rebinds
        // all tiles so the unchecked ones lose their radio mark.
        bankChannelAdapter.onItemClickListener = { bankViewModel ->
            presenter.selectBank(bankViewModel)
            bankChannelAdapter.clearOtherSelections(bankViewModel)
            bankChannelAdapter.notifyDataSetChanged()
        }

        with(viewBinding) {
            with(recyclerView) {
                layoutManager = GridLayoutManager(this@ChooseBankActivity, 2)
                (recyclerView.itemAnimator as SimpleItemAnimator).apply {
                    // Turned off so the full rebinds that follow each tap do not play a change
                    // animation on every tile.
                    supportsChangeAnimations = false
                }
                adapter = bankChannelAdapter
            }

            toolbar.setOnBackIconViewClicked {
                presenter.cancel()
            }

            chooseBankButton.onClick {
                presenter.confirmSelection()
            }
        }
    }

    private fun setBanks(banks: List<BankViewModel>) {
        bankChannelAdapter.updateItems(banks)
    }

    override fun showProgress() {
        viewBinding.chooseBankProgressBar.gone()
    }

    override fun showBankChannels(bankViewModels: List<BankViewModel>) {
        setBanks(bankViewModels)
    }

    override fun showChooseButton() {
        viewBinding.chooseBankButton.show()
    }

    /**
     * Either argument may be null; the caller receives whatever is given under EXTRA_BANK_CHANNEL
     * and EXTRA_PAYMENT_METHOD_VIEW_MODEL.
     */
    override fun returnSelectedBank(
        bankChannelModel: BankChannelModel?,
        paymentMethodViewModel: PaymentMethodViewModel?
    ) {
        val intent = Intent().apply {
            putExtra("EXTRA_BANK_CHANNEL", bankChannelModel)
            putExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL", paymentMethodViewModel)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun returnCancelled(paymentMethodViewModel: PaymentMethodViewModel?) {
        val intent = Intent().apply {
            putExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL", paymentMethodViewModel)
        }

        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun showSnackbar() {
        SnackbarHelper.showSnackbar(viewBinding.layout)
    }

    override fun hideSnackbar() {
        SnackbarHelper.hideSnackbar(viewBinding.layout)
    }

    /**
     * Routed through the presenter instead of the default finish, so going back still returns the
     * payment method with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        presenter.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // Must come before loadBankChannels, since the presenter cancels the screen when it has no
        // view to show channels on.
        attachPresenter(presenter, this)

        // Set up before loading so the adapter and its click listener are in place when the
        // channels arrive.
        setupViews()

        presenter.loadBankChannels(
            intent.getParcelableArrayListExtra("EXTRA_BANK_CHANNELS"),
            intent.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL")
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the Koin scope that was created lazily for this activity.
        closeScope()
    }
}

private val AChooseBankBinding.chooseBankButton get() = button
private val AChooseBankBinding.chooseBankProgressBar get() = progressBar
