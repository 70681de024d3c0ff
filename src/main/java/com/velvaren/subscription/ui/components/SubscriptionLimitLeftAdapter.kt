/*
 * Shows a list of subscription limit rows in a RecyclerView. The caller hands over a whole list of
 * models through setSubscriptions, which replaces the held list and redraws every row.
 * onBindViewHolder then copies one model's name, date text and count onto the shared row layout.
 * The badge color is resolved from the model's color resource at bind time. Kids-mode styles are
 * added only when the injected status provider reports the kids app.
 */
package com.velvaren.subscription.ui.components

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.views.utils.applyKidsModeDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.design.views.utils.resolveColor
import com.velvaren.subscription.databinding.VSubscriptionLimitLeftBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionLimitLeftAdapter : RecyclerView.Adapter<SubscriptionLimitLeftAdapter.ViewHolder>(), KoinComponent {
    private val items: MutableList<SubscriptionLimitLeftModel> = mutableListOf()
    /**
     * Koin resolves this lazily, on the first bind that reads it, not when the adapter is created.
     */
    private val appStatusProvider: IAppStatusProvider by inject()

    class ViewHolder(val viewBinding: VSubscriptionLimitLeftBinding) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * don't reach the rows until this is called again.
     */
    fun setSubscriptions(subscriptions: List<SubscriptionLimitLeftModel>) {
        items.clear()
        items.addAll(subscriptions)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView
        val item = items[position]
        with(holder.viewBinding) {
            limitLeftNameTextView.text = item.subscriptionName
            titleText.text = item.expirationDate
            badgeView.setBadge(item.count.toString(), context.resolveColor(item.badgeColor.color))

            if (appStatusProvider.isKidsApp) {
                limitLeftNameTextView.applyKidsModeTextStyle()
                limitLeftDivider.applyKidsModeDividerStyle()
                badgeView.applyKidsModeStyle()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(VSubscriptionLimitLeftBinding.inflate(parent.context.getLayoutInflater(), parent, false))
}

private val VSubscriptionLimitLeftBinding.limitLeftNameTextView get() = valueText
private val VSubscriptionLimitLeftBinding.limitLeftDivider get() = divider
