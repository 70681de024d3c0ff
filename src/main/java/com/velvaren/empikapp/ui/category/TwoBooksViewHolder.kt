/*
 * Binds one grid row of up to two book covers and their ratings, building each cover model from
 * the book and the user's subscription state. bind remembers the product ids of the last pair it
 * drew and skips all work when both ids match. Only the product ids decide whether a row is
 * redrawn. The sizing values from CategoryAdapter go straight to each cover's setupSize. A missing
 * second book hides the right-hand cover and rating.
 */
package com.velvaren.empikapp.ui.category

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItCategoryGridTwoBooksBinding
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.setRatingValue
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import com.velvaren.empikapp.view.common.BookCoverModel
import com.velvaren.empikapp.view.common.BookCoverView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TwoBooksViewHolder(
    private val viewBinding: ItCategoryGridTwoBooksBinding,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val quoteHeight: Int
) :
    RecyclerView.ViewHolder(viewBinding.root),
    KoinComponent {

    private val userSession: UserSession by inject()

    /**
     * Starts as two nulls, so the first bind with a non-null product id always draws the row.
     */
    private var selectedProductIds = Pair<String?, String?>(null, null)

    fun bind(
        model: Pair<BookModel, BookModel?>,
        onBookClickListener: OnItemWithTransitionClickListener<BookModel>,
        isKidsModeEnabled: Boolean,
    ) {
        if (selectedProductIds.first != model.first.productId ||
            selectedProductIds.second != model.second?.productId
        ) {
            selectedProductIds = Pair(model.first.productId, model.second?.productId)
            bindFirstItem(model.first, onBookClickListener, isKidsModeEnabled)
            bindSecondItem(model.second, onBookClickListener, isKidsModeEnabled)
        }
    }

    private fun bindFirstItem(
        item: BookModel,
        onBookClickListener: OnItemWithTransitionClickListener<BookModel>,
        isKidsModeEnabled: Boolean,
    ) {
        bindItem(
            item,
            viewBinding.firstCover,
            viewBinding.firstRating,
            onBookClickListener,
            isKidsModeEnabled
        )
    }

    private fun bindSecondItem(
        item: BookModel?,
        onBookClickListener: OnItemWithTransitionClickListener<BookModel>,
        isKidsModeEnabled: Boolean,
    ) {
        // A recycled holder may have hidden these views for an earlier row with one book, so they
        // are shown again when a second book is present.
        if (item != null) {
            viewBinding.secondRating.showView()
            bindItem(
                item,
                viewBinding.secondCover,
                viewBinding.secondRating,
                onBookClickListener,
                isKidsModeEnabled
            )
            viewBinding.secondCover.showView()
        } else {
            viewBinding.secondCover.hideView()
            viewBinding.secondRating.hideView()
        }
    }

    private fun bindItem(
        item: BookModel,
        cover: BookCoverView,
        rating: AppCompatRatingBar,
        onBookClickListener: OnItemWithTransitionClickListener<BookModel>,
        isKidsModeEnabled: Boolean,
    ) {
        // Both subscription flags are read from the session each time a book is bound.
        val bookCover = BookCoverModel.fromBookModel(
            item,
            userSession.hasOngoingPremiumSubscription(),
            userSession.hasOngoingPremiumFreeSubscription()
        )
        cover.setupSize(bookCover.getFormat(), horizontalSpacing, verticalSpacing, quoteHeight)
        // The clicked view is cast to ImageView and passed to the listener together with the book.
        cover.setupOnClick { onBookClickListener.onItemClick(item, it as ImageView) }
        cover.setupImage(bookCover)
        cover.setupTexts(bookCover)
        // Kids mode styling is applied only when it is enabled.
        if (isKidsModeEnabled) {
            cover.applyKidsMode()
        }
        rating.setRatingValue(item.rating)
    }
}
