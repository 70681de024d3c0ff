/*
 * Screen for adding or editing an invoice address, acting as the passive view of
 * InvoiceAddressPresenter. onCreate inflates the layout, attaches the presenter, wires text
 * watchers, then passes the address from the intent extra to loadAddress. The presenter answers
 * through the show methods, which fill the fields, switch between the personal and company layouts
 * and show placeholders, progress or snackbars. Each watched edit and each type switch pushes all
 * field values to updateAddressFields. Save builds a personal or company DTO, and finishWithResult
 * returns the model under the same extra key that createIntent uses.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import com.velvaren.empikapp.databinding.AInvoiceAddressBinding
import com.velvaren.empikapp.enums.InvoiceAddressType
import com.velvaren.empikapp.extension.setClickListener
import com.velvaren.empikapp.model.payments.CountriesModel
import com.velvaren.empikapp.model.payments.CountryModel
import com.velvaren.empikapp.model.payments.InvoiceAddressModel
import com.velvaren.empikapp.net.dto.payments.InvoiceAddressDto
import com.velvaren.empikapp.ui.account.invoiceaddress.presenter.InvoiceAddressPresenter
import com.velvaren.empikapp.ui.account.invoiceaddress.presenter.InvoiceAddressPresenterView
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import com.velvaren.empikapp.util.KeyboardUtils
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.view.common.FormEditText
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class InvoiceAddressActivity : BaseActivity(), InvoiceAddressPresenterView, KoinScopeComponent {

    /**
     * Created on first access and bound to this activity; the presenter is resolved from it, and
     * onDestroy closes it.
     */
    override val scope: Scope by lazy { createScope(this) }
    /**
     * Resolved lazily, first when attachPresenter runs in onCreate.
     */
    private val presenter: InvoiceAddressPresenter by scope.inject()

    private val toolbarHeight by lazy { resources.getDimensionPixelSize(R.dimen.custom_toolbar_height) }

    private val placeholderMargin by lazy { resources.getDimensionPixelSize(R.dimen.margin_base_quadruple) }

    /**
     * One lambda shared by every watched field; it ignores both arguments and resends the whole
     * form, so any keystroke refreshes all values the presenter holds.
     */
    private val textChangeListener: (beforeLength: Int?, editable: Editable?) -> Unit = { _, _ -> sendFormFields() }

    /**
     * Valid only after showCountries has set an adapter of CountryModel items; with no selected
     * item the cast of null fails.
     */
    private val selectedCountry: CountryModel
        get() = binding.countrySpinner.selectedItem as CountryModel

    /**
     * Lazy, so inflation happens on the first access in onCreate, when layoutInflater is
     * available.
     */
    private val binding: AInvoiceAddressBinding by lazy { AInvoiceAddressBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Attached before the watchers and loadAddress, since both can call into the presenter at
        // once.
        attachPresenter(presenter, this)
        attachTextWatchers()
        // createIntent adds this extra only for a non-null model, so loadAddress receives null
        // when none was passed.
        presenter.loadAddress(intent.getParcelableExtra<InvoiceAddressModel>("INVOICE_ADDRESS_MODEL_EXTRA"))
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and releases the scope together with the presenter resolved
        // from it.
        closeScope()
    }

    /**
     * selectedIndex must be a position in allCountries. The address container becomes visible only
     * once the country list exists.
     */
    override fun showCountries(countriesModel: CountriesModel, selectedIndex: Int) {
        binding.countrySpinner.adapter =
            ArrayAdapter(this, R.layout.it_spinner_country, countriesModel.allCountries)
        binding.countrySpinner.setSelection(selectedIndex)
        binding.addressContainer.isVisible = true
    }

    override fun showAddress(invoiceAddressModel: InvoiceAddressModel) {
        with(binding) {
            nameEditText.setValue(invoiceAddressModel.firstName)
            surnameEditText.setValue(invoiceAddressModel.lastName)
            companyNameEditText.setValue(invoiceAddressModel.companyName)
            streetEditText.setValue(invoiceAddressModel.street)
            buildingNumberEditText.setValue(invoiceAddressModel.buildingNumber)
            flatNumberEditText.setValue(invoiceAddressModel.placeNumber)
            postalCodeEditText.setValue(invoiceAddressModel.postalCode)
            cityEditText.setValue(invoiceAddressModel.city)
            nipEditText.setValue(invoiceAddressModel.nip)
            phoneEditText.setValue(invoiceAddressModel.phoneNumber)
        }
        // Setting values in code does not wait for a keystroke, so the loaded values are pushed to
        // the presenter explicitly here.
        sendFormFields()
    }

    /**
     * PERSONAL shows the name and surname fields and hides company name and NIP. Any other type
     * shows the company fields instead. The two buttons' selected states mirror the chosen type.
     */
    override fun showAddressType(type: InvoiceAddressType) {
        if (InvoiceAddressType.PERSONAL == type) {
            with(binding) {
                companyNameEditText.isVisible = false
                nipEditText.isVisible = false
                nameEditText.isVisible = true
                surnameEditText.isVisible = true
                companyAddressButton.isSelected = false
                personalAddressButton.isSelected = true
            }
        } else {
            with(binding) {
                nameEditText.isVisible = false
                surnameEditText.isVisible = false
                companyNameEditText.isVisible = true
                nipEditText.isVisible = true
                personalAddressButton.isSelected = false
                companyAddressButton.isSelected = true
            }
        }
    }

    /**
     * All three placeholders retry through the presenter. This one is offset by the toolbar
     * height, while the other two use the quadruple base margin.
     */
    override fun showErrorPlaceholder() {
        ViewUtils.showPlaceholder(
            NoConnectionPlaceholderFactory.createPlaceholder(binding.rootLayout) {
                presenter.retry()
            },
            toolbarHeight
        )
    }

    override fun showOfflinePlaceholder() {
        ViewUtils.showPlaceholder(
            NoConnectionPlaceholderFactory.createRetryPlaceholder(binding.rootLayout) {
                presenter.retry()
            },
            placeholderMargin
        )
    }

    override fun showRetryPlaceholder() {
        ViewUtils.showPlaceholder(
            NoConnectionPlaceholderFactory.createRetryPlaceholder(binding.rootLayout) {
                presenter.retry()
            },
            placeholderMargin
        )
    }

    override fun showModifyDataTitle() {
        binding.toolbarTitleTextView.setText(R.string.modify_data_for_invoice)
    }

    override fun showAddDataTitle() {
        binding.toolbarTitleTextView.setText(R.string.add_data_for_invoice)
    }

    override fun showProgress() {
        binding.progressBar?.isVisible = true
    }

    override fun hideProgress() {
        binding.progressBar.isVisible = false
    }

    /**
     * Uses the same key that createIntent writes and onCreate reads. Closing goes through
     * onBackPressed, so the keyboard is hidden first.
     */
    override fun finishWithResult(invoiceAddressModel: InvoiceAddressModel) {
        val resultIntent = Intent()
        resultIntent.putExtra("INVOICE_ADDRESS_MODEL_EXTRA", invoiceAddressModel)
        setResult(RESULT_OK, resultIntent)
        this.onBackPressed()
    }

    override fun setSaveEnabled(enabled: Boolean) {
        binding.saveButton?.isEnabled = enabled
    }

    override fun showSnackbarError() {
        SnackbarHelper.showError(binding.rootLayout)
    }

    override fun showSnackbar(message: String?) {
        SnackbarHelper.show(binding.rootLayout, message, null, null)
    }

    override fun hideSnackbar() {
        SnackbarHelper.hide(binding.rootLayout)
    }

    /**
     * Hides the keyboard before the default back handling closes the screen.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    /**
     * Arguments are positional and must follow updateAddressFields' parameter order. The flat
     * number is not sent here and is read only on save.
     */
    private fun sendFormFields() {
        presenter.updateAddressFields(
            binding.nameEditText.getText(),
            binding.surnameEditText.getText(),
            binding.companyNameEditText.getText(),
            binding.streetEditText.getText(),
            binding.buildingNumberEditText.getText(),
            binding.postalCodeEditText.getText(),
            binding.cityEditText.getText(),
            binding.nipEditText.getText(),
            binding.phoneEditText.getText()
        )
    }

    private fun setupListeners() {
        // The type is set before the fields are sent, so updateAddressFields runs with the new
        // type already in place.
        binding.personalAddressButton.setClickListener {
            presenter.setAddressType(InvoiceAddressType.PERSONAL)
            sendFormFields()
            KeyboardUtils.hideKeyboard(this)
        }
        binding.companyAddressButton.setClickListener {
            presenter.setAddressType(InvoiceAddressType.COMPANY)
            sendFormFields()
            KeyboardUtils.hideKeyboard(this)
        }
        // The builder is chosen from presenter.addressType at tap time. For example, with COMPANY
        // the company name and NIP are sent and the first and last name are left out. Both
        // branches read the country from selectedCountry.
        binding.saveButton.setClickListener {
            presenter.saveAddress(
                if (presenter.addressType == InvoiceAddressType.PERSONAL)
                    InvoiceAddressDto.createNewPersonalAddress(
                        binding.nameEditText.getText(),
                        binding.surnameEditText.getText(),
                        binding.streetEditText.getText(),
                        binding.buildingNumberEditText.getText(),
                        binding.flatNumberEditText.getText(),
                        binding.postalCodeEditText.getText(),
                        binding.cityEditText.getText(),
                        binding.phoneEditText.getText(),
                        selectedCountry
                    )
                else
                    InvoiceAddressDto.createNewCompanyAddress(
                        binding.companyNameEditText.getText(),
                        binding.streetEditText.getText(),
                        binding.buildingNumberEditText.getText(),
                        binding.flatNumberEditText.getText(),
                        binding.postalCodeEditText.getText(),
                        binding.cityEditText.getText(),
                        binding.phoneEditText.getText(),
                        selectedCountry,
                        binding.nipEditText.getText()
                    )
            )
        }
        // Goes through the override so the keyboard is hidden before leaving.
        binding.backButton.setClickListener { this.onBackPressed() }
    }

    /**
     * Nine fields share one listener. The flat number field has none, so editing it does not
     * trigger sendFormFields.
     */
    private fun attachTextWatchers() {
        binding.nameEditText.textChangedListener = textChangeListener
        binding.surnameEditText.textChangedListener = textChangeListener
        binding.streetEditText.textChangedListener = textChangeListener
        binding.buildingNumberEditText.textChangedListener = textChangeListener
        binding.postalCodeEditText.textChangedListener = textChangeListener
        binding.cityEditText.textChangedListener = textChangeListener
        binding.phoneEditText.textChangedListener = textChangeListener
        binding.nipEditText.textChangedListener = textChangeListener
        binding.companyNameEditText.textChangedListener = textChangeListener
    }

    companion object {

        /**
         * The model is attached only when it is non-null, under the key read in onCreate and
         * written in finishWithResult.
         */
        fun createIntent(context: Context?, invoiceAddressModel: InvoiceAddressModel?): Intent {
            val intent = Intent(context, InvoiceAddressActivity::class.java)
            invoiceAddressModel?.let {
                intent.putExtra("INVOICE_ADDRESS_MODEL_EXTRA", it)
            }
            return intent
        }
    }

}

/**
 * Sets the text through setTextDeferred.
 */
private fun FormEditText.setValue(value: String?) = setTextDeferred(value)

/**
 * Maps to onTextChangeListener, so each assignment replaces the field's previous listener.
 */
private var FormEditText.textChangedListener: ((Int, Editable?) -> Unit)?
    get() = onTextChangeListener
    set(value) { onTextChangeListener = value }
