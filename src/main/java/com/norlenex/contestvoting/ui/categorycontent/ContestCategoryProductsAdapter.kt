/*
 * Shows contest products in a RecyclerView grid, where each row has a title, an author, an image
 * and a vote control whose state follows the product's VoteType. submitProducts replaces the
 * adapter's own list and redraws every row, and onBindViewHolder reads from that list by position.
 * The image size is computed once from the screen width and the column count, then applied to each
 * holder when it is created. Clicks go out through the two nullable callbacks, which are read at
 * click time, so they may be set before or after rows are bound.
 */
package com.norlenex.contestvoting.ui.categorycontent

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getScreenWidth
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setHeight
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setWidth
import com.velvaren.empikapp.extension.show
import com.velvaren.norlenex.design.views.ScaleXorY
import com.velvaren.norlenex.design.views.setTextOrHide
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.data.domain.VoteType
import com.norlenex.contestvoting.databinding.ItContestProductBinding
import org.koin.core.component.KoinComponent

class ContestCategoryProductsAdapter(
    private val layoutInflater: LayoutInflater,
    private val columnCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Both vote buttons report here with the product, and the caller can read its voteType to tell
     * which state the click came from.
     */
    var onVoteClick: ((ContestProduct) -> Unit)? = null
    var onProductClick: ((ContestProduct) -> Unit)? = null

    /**
     * This is the adapter's own copy, filled only by submitProducts, so later changes to the list
     * passed in do not reach it.
     */
    private val products = mutableListOf<ContestProduct>()
    /**
     * The side of the square image is the screen width divided by columnCount, times the ratio.
     * For example, a 1080-wide screen with 2 columns gives 540 * 0.9 = 486. It is computed when
     * the first holder is created and kept after that.
     */
    private val imageSize: Float by lazy {
        layoutInflater.context.resources.getScreenWidth() / columnCount * PRODUCT_IMAGE_SIZE_TO_COLUMN_WIDTH_RATIO
    }

    override fun getItemCount(): Int = products.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitProducts(newProducts: List<ContestProduct>?) {
        // A null list keeps the current items, but the notify below still runs and rebinds every
        // visible row.
        if (newProducts != null) {
            products.clear()
            products.addAll(newProducts)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val product = products[position]

        // onCreateViewHolder only ever creates this holder type, so this check always passes.
        if (holder is ContestProductItemViewHolder) {
            with(holder.viewBinding) {
                contestProductItemTitle setTextOrHide product.title

                contestProductItemAuthor setTextOrHide product.author

                productImage.setImage(product.imageUrl)

                // Listeners are set again on every bind so that each lambda captures the product
                // now in this row. Otherwise a recycled holder would report the product it showed
                // before.
                productImage.setOnClickAntiSpam {
                    onProductClick?.invoke(product)
                }

                productImage.requestLayout()

                // Both branches are needed because holders are reused and the label may still be
                // visible from an earlier product.
                if (product.isVotedByUser) contestProductItemYourVoteLabel.show() else contestProductItemYourVoteLabel.hide()

                // Each branch shows one of the two buttons and hides the other, and it sets their
                // visibility explicitly, so no state carries over from a recycled row.
                when (product.voteType) {
                    VoteType.NO_VOTE -> {
                        contestProductItemVoteButton.apply {
                            isEnabled = true
                            show()
                            setText(getLocalizedString(R.string.g))
                        }
                        contestProductItemVoteButtonSecondary.hide()
                    }
                    VoteType.VOTED_WITHOUT_DESCRIPTION -> {
                        contestProductItemVoteButton.hide()
                        contestProductItemVoteButtonSecondary.apply {
                            show()
                            isEnabled = true
                        }
                    }
                    VoteType.VOTED_WITH_DESCRIPTION -> {
                        contestProductItemVoteButton.hide()
                        contestProductItemVoteButtonSecondary.apply {
                            setText(getLocalizedString(R.string.b))
                            isEnabled = false
                            show()
                        }
                    }
                    VoteType.VOTED_FOR_OTHER_PRODUCT -> {
                        contestProductItemVoteButton.apply {
                            isEnabled = false
                            show()
                            setText(getLocalizedString(R.string.g))
                        }
                        contestProductItemVoteButtonSecondary.hide()
                    }
                }

                contestProductItemVoteButton.setOnClickAntiSpam {
                    onVoteClick?.invoke(product)
                }

                contestProductItemVoteButtonSecondary.setOnClickAntiSpam {
                    onVoteClick?.invoke(product)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ContestProductItemViewHolder(ItContestProductBinding.inflate(layoutInflater, parent, false)).apply {
            viewBinding.apply {
                // Width and height are set once per holder to the same truncated size (486.0
                // becomes 486), which makes the image square. Binding never resizes it.
                productImage.setWidth(imageSize.toInt())
                productImage.setHeight(imageSize.toInt())
                productImage.hierarchy.setActualImageScaleType(ScaleXorY())
            }
        }
    }

    override fun getItemViewType(viewType: Int): Int {
        return viewType
    }

    /**
     * Strings are resolved through the inflater's context because the adapter holds no other
     * context.
     */
    private fun getLocalizedString(resId: Int): String {
        return layoutInflater.context.resources.getString(resId)
    }

    class ContestProductItemViewHolder(
        val viewBinding: ItContestProductBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)
}

// The names this screen uses for the views of its binding.
private val ItContestProductBinding.contestProductItemTitle get() = titleText
private val ItContestProductBinding.contestProductItemAuthor get() = priceText
private val ItContestProductBinding.contestProductItemYourVoteLabel get() = badgeImage
private val ItContestProductBinding.contestProductItemVoteButton get() = primaryButton
private val ItContestProductBinding.contestProductItemVoteButtonSecondary get() = secondaryButton
