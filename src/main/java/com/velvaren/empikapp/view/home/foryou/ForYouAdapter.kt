/*
 * Binds books to cover view holders in a horizontal carousel. For each row it turns a book into a
 * cover model, using the user's subscription state at that moment. It then applies the shared
 * sizes and paddings and wires cover clicks to an optional callback. Diffing keys items on product
 * id alone.
 */
package com.velvaren.empikapp.view.home.foryou

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.velvaren.empikapp.databinding.ItCarouselCoverBinding
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.common.adapter.BaseInfinityAdapter
import com.velvaren.empikapp.view.common.BookCoverModel
import com.velvaren.empikapp.view.common.CarouselItemViewHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ForYouAdapter(
    private val layoutInflater: LayoutInflater,
    private val sizes: ForYouSectionCoverSizes
) : BaseInfinityAdapter<BookModel, CarouselItemViewHolder>(AdapterForYouDiffUtil()), KoinComponent {

    /**
     * The session is fetched lazily through Koin. It is queried on every bind, so rebinding picks
     * up subscription changes.
     */
    private val userSession: UserSession by inject()

    /**
     * When this is null, taps on a cover do nothing. The owning view holder replaces it on each
     * section bind.
     */
    var onItemClick: ((product: BookModel, view: ImageView, position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
        val book = getItem(position)

        // The two subscription flags are passed separately so the cover model can tell premium
        // from free-premium access.
        BookCoverModel.fromBookModel(
            model = book,
            hasActiveSubscription = userSession.hasOngoingPremiumSubscription(),
            hasFreeSubscription = userSession.hasOngoingPremiumFreeSubscription()
        ).also { model ->
            holder.setupCover(model, sizes.itemSpacing, sizes.recyclerPadding)
            // Paddings come from the shared sizes object, so every row gets the same start and end
            // padding.
            holder.setPaddings(sizes.startPadding, sizes.endPadding)
            holder.bind(model)
            // The listener is set again on every bind, replacing the one from the view's previous
            // item.
            holder.setOnCoverClickListener { view ->
                onItemClick?.invoke(book, view, holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemViewHolder {
        val binding = ItCarouselCoverBinding.inflate(layoutInflater, parent, false)
        return CarouselItemViewHolder(binding)
    }

    /**
     * Identity and contents both compare only productId. For a kept id, DiffUtil never reports a
     * content change, so that row is not rebound.
     */
    class AdapterForYouDiffUtil : DiffUtil.ItemCallback<BookModel>() {
        override fun areItemsTheSame(oldItem: BookModel, newItem: BookModel): Boolean {
            return oldItem.productId == newItem.productId
        }

        override fun areContentsTheSame(oldItem: BookModel, newItem: BookModel): Boolean {
            return oldItem.productId == newItem.productId
        }
    }
}
