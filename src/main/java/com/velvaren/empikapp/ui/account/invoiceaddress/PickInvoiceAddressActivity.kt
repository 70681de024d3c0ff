/*
 * Shows the user's invoice addresses, lets them pick one, and hands the chosen address id back to
 * the calling screen as the activity result. Button clicks and InvoiceAddressesFactory callbacks
 * become intents sent through handleIntent to PickInvoiceAddressViewModel. The view model answers
 * with view states, drawn in renderViewState, and one-off effects, run in handleViewEffect. The
 * factory holds the address list and the current selection, and InvoiceAddressActivity adds or
 * edits addresses, with its results merged into the factory in onActivityResult.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.databinding.APickInvoiceAddressBinding
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.payments.InvoiceAddressModel
import com.velvaren.empikapp.model.payments.InvoiceAddressesModel
import com.velvaren.empikapp.ui.account.invoiceaddress.model.PickInvoiceAddressIntent
import com.velvaren.empikapp.ui.account.invoiceaddress.model.PickInvoiceAddressViewEffect
import com.velvaren.empikapp.ui.account.invoiceaddress.model.PickInvoiceAddressViewState
import com.velvaren.empikapp.ui.common.BaseMVIActivity
import com.velvaren.empikapp.util.KeyboardUtils
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import org.koin.core.component.createScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

internal class PickInvoiceAddressActivity :
    BaseMVIActivity<PickInvoiceAddressViewState, PickInvoiceAddressViewEffect, PickInvoiceAddressIntent, PickInvoiceAddressViewModel>(),
    InvoiceAddressesFactory.InvoiceAddressesFactoryListener, KoinScopeComponent {

    /**
     * Created lazily on first access and closed in onDestroy, so it lives exactly as long as this
     * activity.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Assigned only in setViews; every render path reads it, so it must be set before the first
     * state is drawn.
     */
    private lateinit var invoiceAddressesFactory: InvoiceAddressesFactory

    override val viewModel: PickInvoiceAddressViewModel by viewModel()

    override fun createViewModel(): PickInvoiceAddressViewModel = viewModel

    private val viewBinding by lazy { APickInvoiceAddressBinding.inflate(layoutInflater) }

    private fun setViews() {
        // Passing this as the listener sends the factory's edit, remove and check callbacks to the
        // overrides below.
        invoiceAddressesFactory = InvoiceAddressesFactory(
            viewBinding.pickInvoiceContainer,
            viewBinding.pickInvoiceAddressesContainer,
            viewBinding.pickInvoiceDataNotAddedTextView,
            viewBinding.pickInvoiceAddNewInvoiceAddressButton,
            this,
            true
        )

        viewBinding.pickInvoiceBackButton.onClick {
            onBackButtonClicked()
        }

        viewBinding.pickInvoiceReadyButton.onClick {
            onReadyButtonClicked()
        }
    }

    private fun onBackButtonClicked() = handleIntent(PickInvoiceAddressIntent.BackButtonPressed)

    private fun onReadyButtonClicked() = handleIntent(PickInvoiceAddressIntent.ReadyButtonPressed)

    override fun handleViewEffect(viewEffect: PickInvoiceAddressViewEffect) = when (viewEffect) {
        PickInvoiceAddressViewEffect.GoToPreviousScreen -> goBackWithResult()
        is PickInvoiceAddressViewEffect.GoToInvoiceAddressScreen -> openInvoiceAddressScreen(
            viewEffect.invoiceAddressModel
        )
        PickInvoiceAddressViewEffect.CloseScreen -> closeScreenWithResult()
    }

    /**
     * Hides the keyboard first so it does not stay open over the next screen.
     */
    private fun openInvoiceAddressScreen(model: InvoiceAddressModel?) {
        KeyboardUtils.hideKeyboard(this)

        // 33256 adds a new address, 33257 edits an existing one
        val requestCode =
            if (model == null) 33256 else 33257

        // The request code tells onActivityResult whether the returned address is appended or
        // replaces an existing one.
        startActivityForResult(InvoiceAddressActivity.createIntent(this, model), requestCode)
    }

    override val containerView get() = viewBinding.pickInvoiceContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initMviObservers()
        // setViews comes before requestData because the data request leads to states that use the
        // factory.
        setViews()
        requestData()
    }

    /**
     * Sends the id from the launch intent, which is null when createIntent got no id; the error
     * placeholder's retry repeats this same request.
     */
    private fun requestData() {
        handleIntent(
            PickInvoiceAddressIntent.DataRequested(
                intent.getStringExtra(
                    "CHOSEN_INVOICE_ADDRESS_ID_EXTRA"
                )
            )
        )
    }

    /**
     * The list is drawn before returnAddress and selectedAddress are applied, so a result or
     * selection from the state overrides the one set while drawing the list.
     */
    override fun renderViewState(viewState: PickInvoiceAddressViewState) {
        handleLoadState(viewState)

        returnSelectedAddress(viewState.returnAddress)

        updateSelectedAddress(viewState.selectedAddress)

        setProgressVisible(viewState.isProgressVisible)

        // A placeholder is created on every render that carries the flag, and its retry action
        // re-requests the data.
        if (viewState.showErrorPlaceholder) {
            NoConnectionPlaceholderFactory.createPlaceholder(viewBinding.pickInvoiceContainer) {
                requestData()
            }
        }
    }

    private fun handleLoadState(state: PickInvoiceAddressViewState) {
        // Until data has loaded nothing is drawn, and a null model after loading means the empty
        // view.
        if (state.isLoaded) {
            if (state.invoiceAddressesModel == null) {
                showEmptyState()
            } else {
                showInvoiceAddresses(state.invoiceAddressesModel, state.selectedIndex)
            }
        }
    }

    /**
     * A null selectedIndex falls back to 0, so with no chosen id the first address is marked.
     */
    private fun showInvoiceAddresses(model: InvoiceAddressesModel?, selectedIndex: Int?) =
        model?.let {
            invoiceAddressesFactory.setModelsWithSelection(
                model.invoiceAddresses,
                selectedIndex ?: 0
            )
            // The result is stored as soon as the list appears, so leaving without pressing ready
            // still returns the marked address.
            invoiceAddressesFactory.getSelectedModel()?.let { setActivityResult(it) }
            viewBinding.pickInvoiceScrollView.show()
        }

    private fun updateSelectedAddress(model: InvoiceAddressModel?) =
        model?.let { invoiceAddressesFactory.selectModel(it) }

    private fun setProgressVisible(visible: Boolean) =
        viewBinding.pickInvoiceProgressBar.setVisible(visible)

    fun showEmptyState() {
        invoiceAddressesFactory.showEmptyView()
        viewBinding.pickInvoiceScrollView.show()
    }

    override fun onInvoiceAddressEdit(model: InvoiceAddressModel?) =
        handleIntent(PickInvoiceAddressIntent.InvoiceAddressEditRequested(model))

    override fun onInvoiceAddressRemove(model: InvoiceAddressModel?) =
        handleIntent(PickInvoiceAddressIntent.InvoiceAddressRemovalRequested(model))

    override fun onInvoiceAddressCheckChange(model: InvoiceAddressModel?) =
        handleIntent(PickInvoiceAddressIntent.InvoiceAddressSelected(model))

    private fun closeScreenWithResult() {
        setActivityResult(invoiceAddressesFactory.getSelectedModel())
        finish()
    }

    /**
     * Only a non-null returnAddress changes the result; null keeps whatever was stored before.
     */
    private fun returnSelectedAddress(model: InvoiceAddressModel?) = model?.let {
        setActivityResult(model)
    }

    /**
     * The result code is always RESULT_OK, and the id is null when no model is given. The extra
     * uses the same key that createIntent reads, so a caller can pass the id straight back in.
     */
    private fun setActivityResult(model: InvoiceAddressModel?) = setResult(
        Activity.RESULT_OK,
        Intent().apply {
            putExtra("CHOSEN_INVOICE_ADDRESS_ID_EXTRA", model?.invoiceAddressId)
        }
    )

    /**
     * The result code is not checked: any returned intent carrying a parcelable model is merged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.hasExtra("INVOICE_ADDRESS_MODEL_EXTRA")) {
            val invoiceAddressModelFromActivity =
                data.getParcelableExtra<InvoiceAddressModel>(
                    "INVOICE_ADDRESS_MODEL_EXTRA"
                )
            invoiceAddressModelFromActivity?.let {
                // 33256 appends a new address, while any code from 33257 up replaces a matching
                // one. Lower codes are ignored.
                when (requestCode) {
                    33256 -> {
                        invoiceAddressesFactory.addModel(invoiceAddressModelFromActivity)
                    }
                    in 33257..Int.MAX_VALUE -> {
                        invoiceAddressesFactory.updateModel(invoiceAddressModelFromActivity)
                    }
                }
            }
        }
    }

    private fun goBackWithResult() {
        setActivityResult(invoiceAddressesFactory.getSelectedModel())
        // Calls the superclass directly, bypassing the override below, so finishing does not send
        // another BackButtonPressed to the view model.
        super.onBackPressed()
    }

    /**
     * System back is routed through the view model like the on-screen back button, which then
     * replies with GoToPreviousScreen.
     */
    override fun onBackPressed() = handleIntent(PickInvoiceAddressIntent.BackButtonPressed)

    override fun onDestroy() {
        super.onDestroy()
        // Releases the Koin scope created lazily above.
        closeScope()
    }

    companion object {
        fun createIntent(context: Context, chosenInvoiceAddressId: String?) =
            Intent(context, PickInvoiceAddressActivity::class.java).apply {
                // The extra is added only for a non-null id, so requestData reads null when none
                // was chosen.
                chosenInvoiceAddressId?.let {
                    putExtra("CHOSEN_INVOICE_ADDRESS_ID_EXTRA", chosenInvoiceAddressId)
                }
            }
    }
}

/**
 * Short private aliases for the binding's views, used only inside this file.
 */
private val APickInvoiceAddressBinding.pickInvoiceContainer get() = rootLayout
private val APickInvoiceAddressBinding.pickInvoiceAddressesContainer get() = addressesContainer
private val APickInvoiceAddressBinding.pickInvoiceDataNotAddedTextView get() = dataNotAddedTextView
private val APickInvoiceAddressBinding.pickInvoiceAddNewInvoiceAddressButton get() = addNewInvoiceAddressButton
private val APickInvoiceAddressBinding.pickInvoiceBackButton get() = backButton
private val APickInvoiceAddressBinding.pickInvoiceReadyButton get() = readyButton
private val APickInvoiceAddressBinding.pickInvoiceScrollView get() = scrollView
private val APickInvoiceAddressBinding.pickInvoiceProgressBar get() = progressBar
