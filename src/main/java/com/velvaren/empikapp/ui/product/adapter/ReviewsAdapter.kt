/*
 * Shows a product's reviews through a diffing ListAdapter seeded with the constructor list. Each
 * bind fills the name, rating and review text, or fixed placeholder strings for a blocked review.
 * It then picks text colors from the blocked flag and the app's alternative-style setting. Review
 * text over 150 characters is cut and toggled by a show-more view, and the menu icon reports the
 * bound RateModel through onItemClick.
 */
package com.velvaren.empikapp.ui.product.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItReviewBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.resolveColor
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.toDisplayName
import com.velvaren.empikapp.model.product.RateModel
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.views.setTextContent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReviewsAdapter(reviews: List<RateModel> = emptyList(), val onItemClick: (RateModel) -> Unit) :
    ListAdapter<RateModel, ReviewsAdapter.ViewHolder>(RateModelDiffCallback()), KoinComponent {
    /**
     * Resolved lazily through Koin on first use.
     */
    private val appStatusProvider: IAppStatusProvider by inject()
    init {
        // Seeds the adapter with the constructor list. Later updates go through submitList, diffed
        // by RateModelDiffCallback.
        submitList(reviews)
    }

    /**
     * Overwrites all three texts with fixed resources so a recycled holder shows none of a
     * previous review. Only the rating comes from the model.
     */
    private fun bindBlockedReview(binding: ItReviewBinding, rateModel: RateModel) {
        binding.bodyText.text = binding.bodyText.context.getString(R.string.review_blocked_author)
        binding.userReview.text = binding.root.context.getString(R.string.review_rating, rateModel.rating)
        binding.reviewTextView.text = binding.bodyText.context.getString(R.string.review_blocked_content)
        binding.reviewShowMore.isVisible = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItReviewBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rateModel = getItem(position)
        val binding = holder.binding
        if (!rateModel.blocked) {
            binding.bodyText.text = rateModel.name.toDisplayName(binding.root.resources)
            // A rating of 0 or less gives the no-rating string. A rating of 4 is formatted into
            // review_rating.
            binding.userReview.text = if (rateModel.rating > 0) {
                binding.root.context.getString(R.string.review_rating, rateModel.rating)
            } else binding.root.context.getString(R.string.review_no_rating)
            // A null review is rendered as empty text, so nothing from an earlier bind of this
            // recycled holder remains.
            renderReview(binding, rateModel.review.orEmpty())
        } else {
            bindBlockedReview(binding, rateModel)
        }
        binding.userReview.setVisible(!rateModel.blocked)
        // Set again on each bind, so the handler reports the RateModel bound to this holder now.
        binding.reviewMenu.setOnClickAntiSpam { onItemClick(rateModel) }
        if (appStatusProvider.isAlternativeStyleEnabled()) {
            binding.reviewMenu.setColorFilter(binding.userReview.resolveColor(R.color.review_text_alternative))
        }
        // Blocked reviews take the blocked color whatever the style. Otherwise the
        // alternative-style flag picks the default or alternative color for both name and review
        // text.
        val body = binding.userReview.resolveColor(if (rateModel.blocked) {
            R.color.review_text_blocked
        } else if (!appStatusProvider.isAlternativeStyleEnabled()) {
            R.color.review_text_default
        } else {
            R.color.review_text_alternative
        })
        binding.bodyText.setTextColor(body)
        binding.reviewTextView.setTextColor(body)

    }

    // Long reviews start shortened to 150 characters; the "show more" view toggles the full text.
    private fun renderReview(binding: ItReviewBinding, review: String) {
        if (review.length > 150) {
            binding.reviewShowMore.isVisible = true
            binding.reviewShowMore.setOnClickAntiSpam {
                // The shown length sets the direction. For a 200-character review, 150 shown
                // switches to the full text with show-less, and 200 shown switches back to 150
                // with show-more.
                if (binding.reviewTextView.text.length > 150) {
                    binding.reviewTextView.setTextContent(review.substring(0, 150))
                    binding.reviewShowMore.text = binding.root.context.getString(R.string.review_show_more)
                } else {
                    binding.reviewTextView.setTextContent(review)
                    binding.reviewShowMore.text = binding.root.context.getString(R.string.review_show_less)
                }
            }
            binding.reviewTextView.setTextContent(review.substring(0, 150))
        } else {
            binding.reviewShowMore.isVisible = false
            binding.reviewTextView.setTextContent(review)
        }
    }

    /**
     * Keeps the inflated binding so binds reach views without further lookups.
     */
    class ViewHolder(viewBinding: ItReviewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItReviewBinding = viewBinding
    }


    companion object
}

/**
 * Maps the binding's generated view names to the names used in the adapter.
 */
private val ItReviewBinding.reviewMenu get() = imageView
private val ItReviewBinding.bodyText get() = textView
private val ItReviewBinding.userReview get() = textView2
private val ItReviewBinding.reviewTextView get() = textView3
private val ItReviewBinding.reviewShowMore get() = textView4
