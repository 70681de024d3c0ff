/*
 * Builds and manages the rows of a short list of invoice addresses on top of ShortListFactory,
 * which calls createView, config and the model lifecycle hooks. Each row's radio button is
 * registered in one RadioGroupUtil, so the selection is tracked by row position, and
 * getSelectedModel maps the checked index back through getModel. Each row's options button opens a
 * bottom sheet whose edit and remove entries call the listener with the model looked up by id.
 * Adding, updating and removing a model each show a snackbar. viewBinding holds the row inflated
 * last, so config and the divider hooks act on that row.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.velvaren.empikapp.databinding.ItInvoiceAddressBinding
import com.velvaren.empikapp.extension.getDimensionPixelSize
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.payments.InvoiceAddressModel
import com.velvaren.empikapp.view.common.RadioGroupUtil
import com.velvaren.empikapp.view.common.ShortListFactory
import com.velvaren.empikapp.view.common.bottomsheet.menu.BottomSheetMenuOption
import com.velvaren.empikapp.view.common.bottomsheet.menu.MenuBottomSheetModal
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper

class InvoiceAddressesFactory(
    container: ViewGroup,
    modelViewsContainer: ViewGroup,
    dataNotAddedTextView: View,
    addNewModelButton: View,
    private var listener: InvoiceAddressesFactoryListener,
    private val showRadioButton: Boolean
) : ShortListFactory<InvoiceAddressModel>(
    container, modelViewsContainer, dataNotAddedTextView, addNewModelButton
) {

    /**
     * Reassigned on every createView call, so it refers to the newest row; reading it before the
     * first row is created throws.
     */
    lateinit var viewBinding: ItInvoiceAddressBinding
    /**
     * Lazy, so the dimension is read only when a row is built without the radio indicator.
     */
    private val radioButtonPadding by lazy { container.getDimensionPixelSize(R.dimen.margin_base_double) }
    private val radioGroupUtil = RadioGroupUtil()
    private val context = container.context

    companion object

    interface InvoiceAddressesFactoryListener {
        fun onInvoiceAddressRemove(model: InvoiceAddressModel?)
        fun onInvoiceAddressEdit(model: InvoiceAddressModel?)
        fun onInvoiceAddressCheckChange(model: InvoiceAddressModel?)
    }

    /**
     * Extension on a model id: the lambdas capture the id and look the model up in getModelMap
     * only when an option is tapped, so the listener gets whatever model is mapped to that id at
     * that moment.
     */
    private fun String.openContextMenu(button: ImageButton) {
        val optionsList = ArrayList<BottomSheetMenuOption>()
        val clickMap = HashMap<String, () -> Unit>()

        BottomSheetMenuOption(
            R.drawable.ic_edit, context.getString(R.string.edit_address), true
        ).apply {
            // Keyed by each option's uniqueID so the bottom sheet can route a tap back to the
            // matching action.
            clickMap[uniqueID] = { listener.onInvoiceAddressEdit(getModelMap()[this@openContextMenu]) }
            optionsList.add(this)
        }
        BottomSheetMenuOption(
            R.drawable.ic_delete, context.getString(R.string.remove_address), false
        ).apply {
            clickMap[uniqueID] = { listener.onInvoiceAddressRemove(getModelMap()[this@openContextMenu]) }
            optionsList.add(this)
        }

        (context as? FragmentActivity)?.let {
            // The menu is shown only when the container's context is a FragmentActivity; for any
            // other context the tap does nothing.
            MenuBottomSheetModal.newInstance(optionsList, clickMap)
                .show(it.supportFragmentManager, "INVOICE_ADDRESS_DIALOG_TAG")
        }

    }

    fun getSelectedModel(): InvoiceAddressModel? {
        return getModel(radioGroupUtil.checked)
    }

    override fun createView(model: InvoiceAddressModel, isLast: Boolean): LinearLayout {
        return ItInvoiceAddressBinding.inflate(context.inflater, modelViewsContainer, false).apply {
            viewBinding = this
            if (isLast) invoiceAddressItemDivider.hide()
            // Buttons are added in creation order, so a button's index in radioGroupUtil matches
            // the row position that getModel and remove(position) use.
            radioGroupUtil.add(viewBinding.invoiceAddressItemRadioButton)
            invoiceAddressItemRadioButton.text = model.toString()
            if (showRadioButton) {
                // A click moves the check to this button and reports the model at the newly
                // checked index.
                invoiceAddressItemRadioButton.setOnClickListener {
                    radioGroupUtil.updateCheck(invoiceAddressItemRadioButton)
                    listener.onInvoiceAddressCheckChange(getModel(radioGroupUtil.checked))
                }
            } else {
                // Without the radio indicator the text is indented by padding instead
                invoiceAddressItemRadioButton.apply {
                    isClickable = false
                    buttonDrawable = null
                    // Only the left padding is replaced, and the other three sides are kept.
                    setPadding(
                        radioButtonPadding, paddingTop, paddingRight, paddingBottom
                    )
                }
            }
            invoiceAddressItemOptionsButton.setOnClickListener {
                model.id.openContextMenu(viewBinding.invoiceAddressItemOptionsButton)
            }
        }.root
    }

    override fun config(model: InvoiceAddressModel) {
        viewBinding.invoiceAddressItemRadioButton.text = model.toString()
    }

    override fun modelAdded(model: InvoiceAddressModel) {
        // A size of 1 means the added address is the only row, so it is selected automatically;
        // with more rows the existing selection stays unchanged.
        if (radioGroupUtil.size() == 1) {
            radioGroupUtil.check(0)
        }
        SnackbarHelper.make(fromView()).setText(
            String.format(context.getString(R.string.invoice_address_added), model.toString())
        ).show()
    }

    override fun modelUpdated(model: InvoiceAddressModel) {
        SnackbarHelper.make(fromView()).setText(
            String.format(context.getString(R.string.invoice_address_updated), model.toString())
        ).show()
    }

    override fun modelRemoved(model: InvoiceAddressModel, position: Int) {
        // Removing by position keeps the radio indices aligned with the remaining rows.
        radioGroupUtil.remove(position)
        SnackbarHelper.make(fromView()).setText(
            String.format(context.getString(R.string.invoice_address_removed), model.toString())
        ).show()
    }

    override fun emptyModelForAdd() {
        // Passing null tells the listener that the edit is for a new address.
        listener.onInvoiceAddressEdit(null)
    }

    fun setModelsWithSelection(models: List<InvoiceAddressModel>, position: Int) {
        // setModels runs first so the rows and their buttons exist before check(position) selects
        // one by index.
        super.setModels(models)
        radioGroupUtil.check(position)
    }

    override fun nextViewAdded() {
        // Acts on whichever row viewBinding currently holds.
        viewBinding.invoiceAddressItemDivider.hide()
    }

    override fun lastViewAdded() {
        viewBinding.invoiceAddressItemDivider.show()
    }

}

/**
 * Private aliases that give the binding's generated views the names used in the class.
 */
private val ItInvoiceAddressBinding.invoiceAddressItemDivider get() = dividerView
private val ItInvoiceAddressBinding.invoiceAddressItemRadioButton get() = radioButton
private val ItInvoiceAddressBinding.invoiceAddressItemOptionsButton get() = optionsButton
