/*
 * Shows subscription availability models as RecyclerView rows with their names, and reports a
 * tapped row through itemClickListener as that item's definitionId. setItems replaces the whole
 * list and redraws every row, so the list must be set before the RecyclerView asks for its size.
 */
package com.velvaren.empikapp.ui.product.subscriptionlistpanel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItSubscriptionListPanelBinding
import com.velvaren.empikapp.extension.setClickListener
import com.velvaren.empikapp.model.product.SubscriptionAvailabilityModel

class SubscriptionListPanelAdapter(
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<SubscriptionListPanelAdapter.SubscriptionListPanelViewHolder>(){

    var itemClickListener: ((Int) -> Unit)? = null

    /**
     * setItems must run before getItemCount or onBindViewHolder is called, or reading this
     * lateinit property throws.
     */
    private lateinit var data: List<SubscriptionAvailabilityModel>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionListPanelViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItSubscriptionListPanelBinding.inflate(
            inflater,
            parent,
            false
        )
        return SubscriptionListPanelViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: SubscriptionListPanelViewHolder, position: Int) {
        val item = data[position]
        holder.viewBinding.apply {
            subscriptionName.text = item.subscriptionName
            // The click handler is set on every bind, so a recycled row reports its current item.
            // The listener is read at tap time, so it can be assigned after binding, and a null
            // listener makes the tap do nothing.
            itemSubscriptionListRootView.setClickListener {
                itemClickListener?.invoke(item.definitionId)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setItems(newData: List<SubscriptionAvailabilityModel>) {
        this.data = newData
        // Every row is rebound with no diffing, however small the change.
        notifyDataSetChanged()
    }

    class SubscriptionListPanelViewHolder(
        val viewBinding: ItSubscriptionListPanelBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
