/*
 * Binds card view models to rows with a radio button, owner, expiry, masked number and logo. Row
 * and delete clicks are passed to callbacks set by the owning screen. addItems, clearItems and
 * removeItem change the list without notifying RecyclerView, so the caller must call
 * notifyDataSetChanged afterwards, as ChangeCardActivity does.
 */
package com.velvaren.empikapp.ui.payments.changecard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItCreditCardViewBinding
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.extension.setOnClick
import com.velvaren.empikapp.model.payments.CardViewModel
import com.velvaren.norlenex.design.utils.ImageLoadingHelper

class ChangeCardAdapter : RecyclerView.Adapter<ChangeCardAdapter.ViewHolder>() {

    private var onItemClick: ((CardViewModel) -> Unit)? = null
    private var onDeleteClick: ((CardViewModel) -> Unit)? = null

    // Set while a row is being bound, so its selection clicks are ignored meanwhile
    private var isBinding: Boolean = false
    /**
     * getItems exposes this list read-only, but the models inside are shared, so setting isChecked
     * on them changes what the next bind draws.
     */
    private val items = ArrayList<CardViewModel>()

    override fun getItemCount(): Int = items.size

    /**
     * Listeners are set again on every bind, so a click on a recycled holder passes the model now
     * at this position, not one from an earlier bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.viewBinding) {
        isBinding = true
        val model = getItems()[position]
        creditCardsItemRadioButton.isChecked = model.isChecked
        ownerView.text = model.owner
        expirationDateView.text = model.expirationDate
        maskedCardNumberView.text = model.cardNumber

        ImageLoadingHelper.loadImage(logoView, model.logoUrl)
        creditCardsItemClickableArea setOnClick { if (!isBinding) onItemClick?.invoke(model) }
        creditCardsItemRadioButton setOnClick { if (!isBinding) onItemClick?.invoke(model) }
        // Delete clicks are not filtered by isBinding.
        creditCardsItemDeleteIconView setOnClick { onDeleteClick?.invoke(model) }
        isBinding = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItCreditCardViewBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(binding)
    }

    fun addItems(items: List<CardViewModel>) = this.items.addAll(items)

    fun clearItems() = this.items.clear()

    /**
     * Removes the first equal item; it returns false and leaves the list unchanged if none
     * matches.
     */
    fun removeItem(item: CardViewModel) = this.items.remove(item)

    fun getItems(): List<CardViewModel> = items

    fun getOnItemClick(): ((CardViewModel) -> Unit)? = onItemClick

    fun getOnDeleteClick(): ((CardViewModel) -> Unit)? = onDeleteClick

    fun setOnItemClick(onItemClick: ((CardViewModel) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    fun setOnDeleteClick(onDeleteClick: ((CardViewModel) -> Unit)?) {
        this.onDeleteClick = onDeleteClick
    }

    class ViewHolder(val viewBinding: ItCreditCardViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
}

private val ItCreditCardViewBinding.creditCardsItemRadioButton get() = radioButton
private val ItCreditCardViewBinding.creditCardsItemClickableArea get() = clickableArea
private val ItCreditCardViewBinding.creditCardsItemDeleteIconView get() = deleteIconView
