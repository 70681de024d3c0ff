/*
 * Shows a list of payment methods in a RecyclerView, each with a radio button, a name, optional
 * operator details and an action label. Checking a row flips the model's isChecked and reports it
 * through checkListener, and uncheckOthers then clears the other rows. Tapping the action label
 * reports through selectListener. Each bind sets suppressCallbacks so that programmatic view
 * updates do not reach either listener.
 */
package com.velvaren.empikapp.ui.payments.choosepaymentmethod

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItEnabledPaymentMethodBinding
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.extension.*
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.norlenex.R

class PaymentMethodAdapter() : RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>() {
    class ViewHolder(
        val viewBinding: ItEnabledPaymentMethodBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Called with the row's model when its action label is tapped.
     */
    var selectListener: ((PaymentMethodViewModel) -> Unit)? = null
    /**
     * Called after the row's isChecked has already been flipped.
     */
    var checkListener: ((PaymentMethodViewModel) -> Unit)? = null
    /**
     * Stays true only while onBindViewHolder runs, so listener events fired by setting view state
     * during a bind are ignored.
     */
    private var suppressCallbacks = false
    private val paymentMethods: MutableList<PaymentMethodViewModel> = ArrayList()

    @Suppress("UNUSED_PARAMETER")
    private fun onSelectClick(holder: ViewHolder, position: Int, view: View?) {
        if (!suppressCallbacks) {
            selectListener?.invoke(paymentMethods[position])
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDetailsClick(binding: ItEnabledPaymentMethodBinding, view: View?) {
        // Checking the radio reaches onCheckedChanged only if its state actually changes; tapping
        // a row that is already checked does nothing.
        binding.radioButton.isChecked = true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean, position: Int) {
        if (!suppressCallbacks) {
            val item = paymentMethods[position]
            // The model is toggled rather than set from isChecked, so it stays correct only while
            // the radio button and the model start in step, which each bind restores.
            item.isChecked = !item.isChecked
            checkListener?.invoke(item)
        }
    }

    fun submitPaymentMethods(paymentMethodViewModels: List<PaymentMethodViewModel>) {
        paymentMethods.clear()
        paymentMethods.addAll(paymentMethodViewModels)
        // The full refresh also rebinds every listener, so the positions they captured match the
        // new list.
        notifyDataSetChanged()
    }

    fun uncheckOthers(paymentMethodViewModel: PaymentMethodViewModel) {
        paymentMethods.forEach {
            // Compares by reference, so an equal but different instance of the selected item is
            // still unchecked.
            if (it.isChecked && it !== paymentMethodViewModel) {
                it.isChecked = false
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.context.inflater.let {
            ItEnabledPaymentMethodBinding.inflate(it, parent, false)
        }
        return ViewHolder(binding)
    }

    enum class OperationType {
        CHANGE,
        ADD,
        NONE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        // A recycled holder still carries the previous row's listener, so setting isChecked below
        // would fire it with a stale position unless callbacks are suppressed.
        suppressCallbacks = true
        val item = paymentMethods[position]
        val selectedColor = ContextCompat.getColor(
            itemView.context,
            if (item.isChecked) R.color.velvaren_brand_primary else R.color.velvaren_black
        )
        val binding = holder.viewBinding
        binding.radioButton.isChecked = item.isChecked
        binding.choosePaymentMethodItemPaymentNameTextView.text = item.methodName
        binding.choosePaymentMethodItemPaymentNameTextView.setTextColor(selectedColor)
        binding.operationTypeTextView.text = getActionLabel(itemView.context, item)
        // Both margin branches run on every bind, because a recycled view would otherwise keep the
        // margins of the row it showed before.
        if (item.operationType == OperationType.CHANGE && !item.operationDetails.isNullOrEmpty()) {
            binding.choosePaymentMethodItemPaymentNameTextView.setMarginTop(
                binding.choosePaymentMethodItemPaymentNameTextView.dimensionPixelSize(R.dimen.margin_base)
            )
            binding.choosePaymentMethodItemPaymentNameTextView.setMarginBottom(
                0
            )
            binding.choosePaymentMethodItemOperatorDetailsTextView.text = item.operationDetails
            binding.choosePaymentMethodItemOperatorDetailsTextView.show()
        } else {
            binding.choosePaymentMethodItemPaymentNameTextView.setMarginVertical(itemView.dimensionPixelSize(R.dimen.margin_base_double))
            binding.choosePaymentMethodItemOperatorDetailsTextView.hide()
        }
        // Listeners are attached after the state is set and before suppression ends, so they
        // capture this bind's position.
        bindListeners(holder, position)
        suppressCallbacks = false
    }

    override fun getItemCount() = paymentMethods.size

    private fun bindListeners(holder: ViewHolder, position: Int) {
        val binding = holder.viewBinding
        binding.radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
            onCheckedChanged(compoundButton, isChecked, position)
        }
        binding.itemContainer.setOnClickListener {
            onDetailsClick(binding, it)
        }
        binding.operationTypeTextView.setOnClickListener {
            onSelectClick(
                holder,
                position,
                it
            )
        }
    }

    /**
     * The receiver of with is true only for BANK_TRANSFER. For example, ADD with BANK_TRANSFER
     * gives the choose-bank label, ADD with a card type gives the add-card label, and NONE gives
     * an empty string.
     */
    private fun getActionLabel(context: Context, it: PaymentMethodViewModel) =
        with(PaymentMethodType.BANK_TRANSFER == it.paymentMethodType) {
            when (it.operationType) {
                OperationType.CHANGE -> context.getString(R.string.choose_payment_method_type_change)
                OperationType.ADD -> when (this) {
                    true -> context.getString(R.string.choose_payment_method_type_choose_bank)
                    false -> context.getString(R.string.choose_payment_method_type_choose_add_card)
                }
                OperationType.NONE -> ""
                else -> error("Unknown operationType:${it.operationType}")
            }
        }
}

private val ItEnabledPaymentMethodBinding.choosePaymentMethodItemPaymentNameTextView get() = paymentNameTextView
private val ItEnabledPaymentMethodBinding.choosePaymentMethodItemOperatorDetailsTextView get() = operatorDetailsTextView

/**
 * Has no effect when the view's layout params are not MarginLayoutParams. Assigning the params
 * back to the view makes it request a new layout.
 */
private fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.block(); layoutParams = it }
}
private fun View.setMarginTop(margin: Int) = updateMargins { topMargin = margin }
private fun View.setMarginBottom(margin: Int) = updateMargins { bottomMargin = margin }
private fun View.setMarginVertical(margin: Int) = updateMargins { topMargin = margin; bottomMargin = margin }
