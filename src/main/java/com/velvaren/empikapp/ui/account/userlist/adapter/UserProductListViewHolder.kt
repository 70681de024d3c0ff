/*
 * Fills one list row from a ListProductModel: the cover, the title, the authors, the options
 * button and the row click. It restyles the row when kids mode is on. The margin and cover sizes
 * are read from resources in pixels once, when the holder is built, and each bind reuses them. The
 * adapter sets onOptionsClick and transitionClickListener, and both are read only when a click
 * happens. A row click passes the product id together with the cover image view, so the receiver
 * can run a shared-element transition.
 */
package com.velvaren.empikapp.ui.account.userlist.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItUserListBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.getDimenPixels
import com.velvaren.empikapp.extension.setCoverSize
import com.velvaren.empikapp.extension.setHorizontalMargin
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.model.account.ListProductModel
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import com.velvaren.norlenex.design.views.utils.applyKidsModeButtonStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTitleStyle

class UserProductListViewHolder(viewBinding: ItUserListBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(productModel: ListProductModel, isKidsMode: Boolean) {
        // Audiobook covers use their own size, all other formats share one
        val coverSize =
            if (productModel.format == MediaFormat.AUDIOBOOK) audiobookCoverSize else ebookCoverSize

        // Only the first entry of formats is passed, or null when the list is empty. A null
        // isPodcast counts as false.
        binding.coverView.setCover(
            productId = productModel.productId,
            coverPath = productModel.cover,
            placeholderRes = productModel.placeholderRes,
            format = productModel.formats.firstOrNull(),
            isPodcast = productModel.isPodcast ?: false
        )
        binding.coverView.setHorizontalMargin(horizontalMargin)
        binding.coverView.setCoverSize(coverSize)

        binding.itemUserListTitleTextView.text = productModel.title
        // joinToString uses its default separator ", ", so ["A", "B"] becomes "A, B". Null authors
        // give an empty string.
        binding.itemUserListAuthorTextView.text = productModel.authors?.joinToString() ?: emptyString()

        // The listener is set again on each bind, so it always reports the product currently bound
        // to this recycled holder.
        binding.itemUserListOptionsButton.setOnClickAction {
            onOptionsClick?.invoke(productModel.productId)
        }

        // Kids mode styles are applied only when the flag is true. The false branch restores
        // nothing.
        if (isKidsMode) {
            applyKidsModeStyles()
        }

        // The click reports the product id together with the inner cover image view, which serves
        // as the transition target.
        binding.root.setOnClickListener {
            transitionClickListener?.onItemClick(
                productModel.productId,
                binding.coverView.viewBinding.lightBookCoverImageView
            )
        }
    }

    fun applyKidsModeStyles() {
        binding.itemUserListAuthorTextView.applyKidsModeTextStyle()
        binding.coverView.applyKidsModeStyle()
        binding.itemUserListTitleTextView.applyKidsModeTitleStyle()
        binding.itemUserListOptionsButton.applyKidsModeButtonStyle()
        binding.itemUserListDivider.applyKidsModeDividerStyle()
    }

    var onOptionsClick: ((String) -> Unit)? = null
    var transitionClickListener: OnItemWithTransitionClickListener<String>? = null

    /**
     * These properties are declared after the methods, but they are initialised during
     * construction, before bind can ever run.
     */
    private val binding = viewBinding
    private val horizontalMargin =
        viewBinding.root.context.getDimenPixels(R.dimen.item_user_list_cover_horizontal_margin)
    private val audiobookCoverSize =
        viewBinding.root.context.getDimenPixels(R.dimen.item_user_list_audiobook_cover_size)
    private val ebookCoverSize =
        viewBinding.root.context.getDimenPixels(R.dimen.item_user_list_cover_size)
}

/**
 * These file-private aliases map the binding's generated view names to the names used in this
 * holder.
 */
private val ItUserListBinding.coverView get() = cardImageView
private val ItUserListBinding.itemUserListTitleTextView get() = titleTextView
private val ItUserListBinding.itemUserListAuthorTextView get() = cardItemsTextView
private val ItUserListBinding.itemUserListOptionsButton get() = menuImageButton
private val ItUserListBinding.itemUserListDivider get() = separatorView
