/*
 * Shows one scrolling list for the account payments screen, in this order: saved payment cards, an
 * add-card row, a history header, history products and a closing explanation row. Each row's
 * position is computed from the sizes of the two internal lists. getItemViewType, getItemCount,
 * getHistoryStartPosition and toHistoryIndex must therefore agree on the same layout: one add-card
 * row and one header between the cards and the history. The hosting screen fills the lists through
 * setCards and setHistoryProducts. It reacts to taps through the three listener properties, which
 * are read only when a click happens.
 */
package com.velvaren.empikapp.ui.account.payments.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItAccountPaymentsCardBinding
import com.velvaren.empikapp.databinding.ItAccountPaymentsCardsFooterBinding
import com.velvaren.empikapp.databinding.ItAccountPaymentsHistoryFooterBinding
import com.velvaren.empikapp.databinding.ItAccountPaymentsHistoryProductBinding
import com.velvaren.empikapp.databinding.ItAccountPaymentsHistoryProductsHeaderBinding
import com.velvaren.empikapp.extension.antiSpamOnClick
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.showIf
import com.velvaren.empikapp.extension.toSpanned
import com.velvaren.empikapp.model.account.CardModel
import com.velvaren.empikapp.model.account.OrderProductModel
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.TimeUtil
import com.velvaren.empikapp.view.common.BookCoverView
import com.velvaren.empikapp.ui.common.CustomActionsLinkMovementMethod
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.ImageLoadingHelper

class AccountPaymentsAdapter(
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are internal copies of the data. Every later row's position depends on cards.size, so
     * the history rows shift whenever the card list changes.
     */
    private val cards = mutableListOf<CardModel>()
    private val historyProducts = mutableListOf<OrderProductModel>()
    /**
     * Receives the creditCardId of the card whose delete icon was tapped.
     */
    var onCardClickListener: ((Int) -> Unit)? = null
    var onAddCardClickListener: (() -> Unit)? = null
    var onOrderHistoryClickListener: (() -> Unit)? = null

    /**
     * Replaces the whole card list and rebinds every row, because changing the count moves all
     * footer, header and history positions.
     */
    fun setCards(cards: List<CardModel>) {
        this.cards.clear()
        this.cards.addAll(cards)
        notifyDataSetChanged()
    }

    /**
     * Copies the given items, so later changes to the caller's list reach the adapter only when
     * this is called again.
     */
    fun setHistoryProducts(historyProducts: MutableList<OrderProductModel>) {
        this.historyProducts.clear()
        this.historyProducts.addAll(historyProducts)
        notifyDataSetChanged()
    }

    /**
     * With 2 cards and 3 products, positions 0-1 are cards, 2 is the add-card row, 3 is the
     * history header, 4-6 are products and 7 is the history footer. With no cards, the card range
     * 0..-1 is empty, so position 0 becomes the add-card row.
     */
    override fun getItemViewType(position: Int): Int {
        val cardsStartRange = 0
        val cardsEndRange = cards.size - 1
        val historyStartPosition = getHistoryStartPosition()
        val historyEndRange = historyStartPosition + historyProducts.size - 1
        val addCardFooterPosition = cards.size
        val cardsHeaderPosition = addCardFooterPosition + 1
        return when {
            position in cardsStartRange..cardsEndRange -> VIEW_TYPE_CARD
            position == addCardFooterPosition -> VIEW_TYPE_ADD_CARD_FOOTER
            position == cardsHeaderPosition -> VIEW_TYPE_HISTORY_HEADER
            // Any position past the last product falls to the history footer, and getItemCount
            // leaves exactly one such position.
            position in historyStartPosition..historyEndRange -> VIEW_TYPE_HISTORY_PRODUCT
            else -> VIEW_TYPE_HISTORY_FOOTER
        }
    }

    /**
     * Returns the first adapter position of a history product, which comes after all cards, the
     * add-card row and the history header.
     */
    private fun getHistoryStartPosition(): Int {
        return cards.size + FOOTER_ITEMS_COUNT + HEADER_ITEMS_COUNT
    }

    override fun getItemCount(): Int {
        // The trailing 1 is the history footer, so the list has at least three rows even when both
        // lists are empty.
        return cards.size + FOOTER_ITEMS_COUNT + HEADER_ITEMS_COUNT + historyProducts.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CARD -> CardViewHolder(ItAccountPaymentsCardBinding.inflate(inflater, parent, false))
            VIEW_TYPE_ADD_CARD_FOOTER -> CardsFooterViewHolder(
                ItAccountPaymentsCardsFooterBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            ).apply {
                // Set once, at creation. The listener is looked up on each tap, so assigning it
                // after the rows exist still works.
                viewBinding.addCardButton.antiSpamOnClick {
                    onAddCardClickListener?.invoke()
                }
            }
            VIEW_TYPE_HISTORY_PRODUCT -> HistoryProductViewHolder(
                ItAccountPaymentsHistoryProductBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_HISTORY_FOOTER -> HistoryFooterViewHolder(
                ItAccountPaymentsHistoryFooterBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            ).apply {
                // The footer's text and link action are set up only here, because onBindViewHolder
                // has no branch for this holder.
                viewBinding.explanationTextView.setupHistoryExplanation()
            }
            VIEW_TYPE_HISTORY_HEADER -> HistoryHeaderViewHolder(
                ItAccountPaymentsHistoryProductsHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Wrong viewType: $viewType in account payments adapter")
        }
    }

    private fun TextView.setupHistoryExplanation() {
        val resources = this.context.resources
        // Parses the string resource into styled text, so that its embedded link can be handled by
        // the movement method below.
        val text = resources.getString(R.string.payments_order_history_explanation).toSpanned()
        setText(text)
        // Only the link tagged VELVAREN_ACCOUNT in the explanation text runs an action; it reads the
        // listener at click time, so setting it later still works.
        this.movementMethod = CustomActionsLinkMovementMethod(
            mapOf(
                "VELVAREN_ACCOUNT" to Runnable {
                    onOrderHistoryClickListener?.invoke()
                }
            )
        )
    }

    /**
     * Dispatches on the holder's class. The add-card row and the history header only toggle their
     * messages, which show when there are no cards or no history products. The history footer
     * needs no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is CardViewHolder -> bindCardData(holder, cards[position])
        is HistoryProductViewHolder -> {
            val product = getHistoryProduct(position)
            // The product is null when the position lies outside the history range, and the row is
            // then left unbound.
            if (product != null) {
                bindHistoryProduct(holder, product, position)
            } else Unit
        }
        is CardsFooterViewHolder -> holder.viewBinding.noCardsTextView.showIf(cards.isEmpty())
        is HistoryHeaderViewHolder -> holder.viewBinding.noHistoryTextView.showIf(historyProducts.isEmpty())
        else -> {
        } // no-op
    }

    private fun getHistoryProduct(position: Int): OrderProductModel? {
        val historyIndex = toHistoryIndex(position)
        // Returns null for indices outside the history list; bindMonthHeader relies on this to
        // recognise the first product.
        return if (historyIndex in historyProducts.indices) historyProducts[historyIndex] else null
    }

    private fun toHistoryIndex(position: Int): Int = position - getHistoryStartPosition()

    private fun bindCardData(holder: CardViewHolder, model: CardModel) {
        val viewBinding = holder.viewBinding
        viewBinding.ownerView.text = model.holderName
        viewBinding.expirationDateView.text = Formatter.formatExpirationDate(model.expDateMonth, model.expDateYear)
        viewBinding.maskedCardNumberView.text = model.number
        ImageLoadingHelper.loadImage(viewBinding.logoView, model.logo)

        // Reassigned on every bind, so a recycled holder reports the card it currently shows.
        viewBinding.deleteIconView.onClick {
            onCardClickListener?.invoke(model.creditCardId)
        }
    }

    private fun bindHistoryProduct(
        holder: HistoryProductViewHolder,
        model: OrderProductModel,
        position: Int
    ) {
        val viewBinding = holder.viewBinding
        viewBinding.coverView.loadCover(model.picture)
        viewBinding.coverView.refreshCover()
        viewBinding.titleTextView.text = model.productName
        // A price that does not parse as a number leaves the text empty instead of failing.
        viewBinding.priceTextView.text = model.price.toFloatOrNull()?.let(Formatter::formatPrice)
        viewBinding.authorsTextView.text = model.getAuthorsString()
        val subtitleFormat = viewBinding.root.context.getString(
            R.string.account_payments_history_product_subtitle,
            Formatter.formatDate(model.creationDate),
            model.paymentMethodType
        )
        viewBinding.subtitleView.text = subtitleFormat
        // Looks at the product one row above. For the first product, that row is the header, its
        // index is -1 and the result is null.
        bindMonthHeader(holder, model, getHistoryProduct(position - 1))
    }

    private fun bindMonthHeader(
        holder: HistoryProductViewHolder,
        model: OrderProductModel,
        previousModel: OrderProductModel?
    ) {
        val monthHeader = holder.viewBinding.monthHeaderTextView
        // A month header is drawn above a product when it starts the list or its month differs
        // from the previous product's. Products from one month are grouped only if they sit next
        // to each other.
        if (previousModel == null || previousModel.month != model.month) {
            // The current month gets a fixed label instead of a formatted month name.
            monthHeader.text = if (model.month == TimeUtil.currentMonth()) {
                monthHeader.context.getString(R.string.accounts_history_this_month)
            } else {
                Formatter.formatMonth(monthHeader.context, model.creationDate)
            }
            monthHeader.show()
        } else {
            // Hiding is needed because a recycled holder may still show a header from an earlier
            // product.
            monthHeader.hide()
        }
    }

    /**
     * Each holder keeps its binding so that the bind code can reach the inflated views directly.
     */
    class CardViewHolder(
        viewBinding: ItAccountPaymentsCardBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val viewBinding: ItAccountPaymentsCardBinding = viewBinding
    }

    class CardsFooterViewHolder(
        viewBinding: ItAccountPaymentsCardsFooterBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val viewBinding: ItAccountPaymentsCardsFooterBinding = viewBinding
    }

    class HistoryProductViewHolder(
        viewBinding: ItAccountPaymentsHistoryProductBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val viewBinding: ItAccountPaymentsHistoryProductBinding = viewBinding
    }

    class HistoryFooterViewHolder(
        viewBinding: ItAccountPaymentsHistoryFooterBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val viewBinding: ItAccountPaymentsHistoryFooterBinding = viewBinding
    }

    class HistoryHeaderViewHolder(
        viewBinding: ItAccountPaymentsHistoryProductsHeaderBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val viewBinding: ItAccountPaymentsHistoryProductsHeaderBinding = viewBinding
    }

    companion object
}
