/*
 * Shows subscription offers in a RecyclerView framed by a header row at position 0 and a footer
 * row after the last offer, so every offer sits one adapter position after its index in the
 * backing list. Each offer row can show two payment plans, a four-week one and a yearly one, as
 * radio options. Checking an option clears the selection on every offer, stores it on that offer
 * and rebinds the whole list. A row's subscribe button is enabled only while that row holds a
 * selection, and a tap passes the offer and chosen plan to onPlanClick. Until setItems is called,
 * only the header and footer rows are shown.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.setOnCheckedChanged
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.googleplaybilling.R
import com.velvaren.empikapp.googleplaybilling.data.GooglePlaySubscriptionModel
import com.velvaren.empikapp.googleplaybilling.data.PaymentPlanPeriod
import com.velvaren.empikapp.googleplaybilling.data.SubscriptionPaymentPlan
import com.velvaren.empikapp.googleplaybilling.databinding.ItGoogleBillingSubscriptionBinding
import com.velvaren.empikapp.googleplaybilling.databinding.ItGoogleBillingSubscriptionsFooterBinding
import com.velvaren.empikapp.googleplaybilling.databinding.ItGoogleBillingSubscriptionsHeaderBinding
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionViewItem
import com.velvaren.norlenex.design.views.tintDrawable
import org.koin.core.component.KoinComponent

/**
 * The lint check is suppressed because each change, whether a new list or a new selection, rebinds
 * everything with notifyDataSetChanged instead of item-level notifications.
 */
@SuppressLint("NotifyDataSetChanged")
internal class GooglePlayBillingSubscriptionsAdapter(
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_FOOTER = 2
    }

    /**
     * Backing list of offers only; the entry at index i is drawn at adapter position i + 1.
     */
    private val items = arrayListOf<GooglePlayBillingSubscriptionViewItem>()
    /**
     * Read only when the header is bound; if it is null at that moment, the subtitle view is
     * hidden.
     */
    var headerText: String? = null
    /**
     * Invoked from a row's subscribe button with the offer and its selected plan.
     */
    var onPlanClick: ((Pair<GooglePlaySubscriptionModel, SubscriptionPaymentPlan>) -> Unit)? = null

    /**
     * position is an index into items, not an adapter position. All selections are cleared before
     * the new one is stored, so choosing a plan in one row drops any plan chosen in another. The
     * full rebind then refreshes radio states, backgrounds, separators and button enablement in
     * every row.
     */
    private fun selectPlan(position: Int, selectedPlan: SubscriptionPaymentPlan) {
        items.forEach { it.selectPlan(null) }
        items[position].selectPlan(selectedPlan)
        notifyDataSetChanged()
    }

    /**
     * Binds the yearly plan to the second option's container, price and radio.
     */
    private fun bindYearPlan(
        holder: SubscriptionViewHolder,
        plan: SubscriptionPaymentPlan,
        position: Int,
        isChecked: Boolean,
        isOtherRadioChecked: Boolean
    ) {
        showAndSetPlanItem(
            holder = holder,
            paymentPlan = plan,
            position = position,
            isChecked = isChecked,
            isOtherRadioChecked = isOtherRadioChecked,
            option = holder.binding.googleBillingSubscriptionYearPaymentItem,
            title = holder.binding.googleBillingSubscriptionYearPrice,
            button = holder.binding.googleSubscriptionYearPaymentRadioButton
        )
    }

    /**
     * Binds the four-week plan to the first option's container, price and radio.
     */
    private fun bindMonthPlan(
        holder: SubscriptionViewHolder,
        plan: SubscriptionPaymentPlan,
        position: Int,
        isChecked: Boolean,
        isOtherRadioChecked: Boolean
    ) {
        showAndSetPlanItem(
            holder = holder,
            paymentPlan = plan,
            position = position,
            isChecked = isChecked,
            isOtherRadioChecked = isOtherRadioChecked,
            option = holder.binding.googleBillingSubscriptionMonthPaymentItem,
            title = holder.binding.googleBillingSubscriptionMonthPrice,
            button = holder.binding.googleSubscriptionMonthPaymentRadioButton
        )
    }

    /**
     * Shared binding for one plan option: it shows the option, colours it by its checked state,
     * sets the price and wires the radio so that checking it selects this plan.
     */
    private fun showAndSetPlanItem(
        holder: SubscriptionViewHolder,
        paymentPlan: SubscriptionPaymentPlan,
        position: Int,
        isChecked: Boolean,
        isOtherRadioChecked: Boolean,
        option: View,
        title: TextView,
        button: RadioButton
    ) {
        // The separator colour depends on whether any plan in the row is selected, not on this
        // option. Both options of a row pass the same flag, so they paint the same colour.
        @ColorRes val borderColor = if (isOtherRadioChecked) R.color.google_billing_separator_active else R.color.google_billing_separator_inactive
        holder.binding.separator.background.tintDrawable(option.context, borderColor)

        option.show()
        // Tapping anywhere on the option only checks the radio, and the checked-change listener
        // below then performs the selection.
        option.setOnClickAntiSpam {
            button.isChecked = true
        }
        option.setBackgroundColor(
            ContextCompat.getColor(
                option.context,
                if (isChecked) {
                    R.color.google_billing_plan_checked_background
                } else {
                    R.color.google_billing_plan_unchecked_background
                }
            )
        )
        // formattedPrice is shown as given, with no formatting applied here.
        title.text = paymentPlan.formattedPrice
        button.isChecked = isChecked
        // Only a change to checked acts. The selection is posted to the view's queue, so the list
        // rebind runs after the current check event finishes rather than inside it.
        button.setOnCheckedChanged { view, checked ->
            if (checked) {
                view.post {
                    // position is the list index captured at bind time, which is adapterPosition
                    // from onBindViewHolder.
                    selectPlan(position, paymentPlan)
                }
            }
        }
    }

    /**
     * Two extra rows for the header and footer, so an empty list still yields 2 rows.
     */
    override fun getItemCount(): Int {
        return items.size + 2
    }

    /**
     * For example, with 3 offers: position 0 is the header, positions 1 to 3 are offers, and
     * position 4 (items.size + 1) is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_VIEW_TYPE_HEADER
            items.size + 1 -> ITEM_VIEW_TYPE_FOOTER
            else -> ITEM_VIEW_TYPE_ITEM
        }
    }

    /**
     * A null argument keeps the current offers but still triggers a rebind. An empty list clears
     * all offers.
     */
    fun setItems(subscriptionItems: List<GooglePlayBillingSubscriptionViewItem>?) {
        subscriptionItems?.let {
            this.items.clear()
            this.items.addAll(subscriptionItems)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SubscriptionViewHolder -> {
                // For example, adapter position 1 maps to list index 0.
                val adapterPosition = position - 1 // due to header
                val viewItem = items[adapterPosition]
                val subscriptionItem = viewItem.subscriptionItem
                holder.binding.firstPeriod.text = subscriptionItem.title
                holder.binding.title.text = subscriptionItem.description

                // Only the first plan of each period is used. Plans with any other period are
                // never shown.
                val monthPlan =
                    subscriptionItem.paymentPlans.firstOrNull { it.period == PaymentPlanPeriod.FOUR_WEEKS }
                val yearPlan =
                    subscriptionItem.paymentPlans.firstOrNull { it.period == PaymentPlanPeriod.YEAR }
                // True when this row holds a selection; it drives the separator colour and the
                // subscribe button.
                val isPlanSelected = viewItem.selectedPlan != null
                // A plan is shown as checked when it equals the stored selection. With no
                // four-week plan, the first option is hidden instead.
                monthPlan?.let { plan ->
                    bindMonthPlan(
                        holder = holder,
                        plan = plan,
                        position = adapterPosition,
                        isChecked = viewItem.selectedPlan == monthPlan,
                        isOtherRadioChecked = isPlanSelected
                    )
                } ?: holder.binding.googleBillingSubscriptionMonthPaymentItem.hide()

                yearPlan?.let { plan ->
                    bindYearPlan(
                        holder = holder,
                        plan = plan,
                        position = adapterPosition,
                        isChecked = viewItem.selectedPlan == yearPlan,
                        isOtherRadioChecked = isPlanSelected
                    )
                } ?: holder.binding.googleBillingSubscriptionYearPaymentItem.hide()

                // The divider between options appears only when both plans exist.
                if (monthPlan != null && yearPlan != null) {
                    holder.binding.googleBillingPaymentsDivider.show()
                } else {
                    holder.binding.googleBillingPaymentsDivider.hide()
                }

                val subscribeButton = holder.binding.subscribeButton
                subscribeButton.text = holder.binding.root.resources.getString(R.string.google_play_billing_subscribe_btn)

                // Enablement follows the selection state from the last bind.
                subscribeButton.isEnabled = isPlanSelected
                subscribeButton.setOnClickAntiSpam {
                    // The selection is read at tap time, and nothing is sent unless a plan is
                    // selected and the button is still enabled.
                    val selectedPlan = viewItem.selectedPlan
                    if (selectedPlan != null && subscribeButton.isEnabled) {
                        onPlanClick?.invoke(
                            Pair(
                                first = viewItem.subscriptionItem,
                                second = selectedPlan
                            )
                        )
                    }
                }
            }
            is HeaderViewHolder -> {
                // A null headerText hides the subtitle view rather than setting empty text.
                if (headerText != null) {
                    holder.binding.googleBillingHeaderSubscriptionsText.text = headerText
                } else {
                    holder.binding.googleBillingHeaderSubscriptionsText.hide()
                }
            }
        }
    }

    /**
     * Each view type from getItemViewType gets its own binding, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> {
                val binding = ItGoogleBillingSubscriptionsHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                HeaderViewHolder(binding)
            }
            ITEM_VIEW_TYPE_ITEM -> {
                val binding = ItGoogleBillingSubscriptionBinding.inflate(inflater, parent, false)
                SubscriptionViewHolder(binding)
            }
            ITEM_VIEW_TYPE_FOOTER -> {
                val binding = ItGoogleBillingSubscriptionsFooterBinding.inflate(inflater, parent, false)
                FooterViewHolder(binding)
            }
            else -> throw UnsupportedOperationException("Wrong viewType in adapter")
        }
    }

    class HeaderViewHolder(val binding: ItGoogleBillingSubscriptionsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SubscriptionViewHolder(val binding: ItGoogleBillingSubscriptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The footer is never bound in onBindViewHolder, so what it shows comes from its layout alone.
     */
    class FooterViewHolder(private val binding: ItGoogleBillingSubscriptionsFooterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/**
 * These aliases map the layout's first option to the four-week plan and its second option to the
 * yearly plan.
 */
private val ItGoogleBillingSubscriptionBinding.googleBillingSubscriptionMonthPaymentItem get() = firstOption
private val ItGoogleBillingSubscriptionBinding.googleBillingSubscriptionMonthPrice get() = firstPrice
private val ItGoogleBillingSubscriptionBinding.googleSubscriptionMonthPaymentRadioButton get() = firstRadio
private val ItGoogleBillingSubscriptionBinding.googleBillingSubscriptionYearPaymentItem get() = secondOption
private val ItGoogleBillingSubscriptionBinding.googleBillingSubscriptionYearPrice get() = secondPrice
private val ItGoogleBillingSubscriptionBinding.googleSubscriptionYearPaymentRadioButton get() = secondRadio
private val ItGoogleBillingSubscriptionBinding.googleBillingPaymentsDivider get() = divider
/**
 * Alias for the header subtitle, which shows headerText.
 */
private val ItGoogleBillingSubscriptionsHeaderBinding.googleBillingHeaderSubscriptionsText get() = subtitleText
