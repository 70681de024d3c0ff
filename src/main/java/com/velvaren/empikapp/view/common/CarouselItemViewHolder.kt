/*
 * Binds a BookCoverModel into the BookCoverView of a carousel item, and sizes and spaces it. Each
 * call is passed on either to the cover or to the item view's layout.
 */
package com.velvaren.empikapp.view.common

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItCarouselCoverBinding

/**
 * One cover of a horizontal carousel: the spacing goes after the item, the padding inside the
 * cover.
 */
class CarouselItemViewHolder(private val binding: ItCarouselCoverBinding) : RecyclerView.ViewHolder(binding.root) {

    private val cover: BookCoverView get() = binding.cover

    /**
     * Sets the cover padding to 0, while setupSpacing sets it to itemPadding, so the later of the
     * two calls decides the padding.
     */
    fun setupCoverSize(model: BookCoverModel, width: Int, height: Int) = cover.setupSize(model.getFormat(), width, height, 0)

    fun setupSpacing(itemSpacing: Int, itemPadding: Int) {
        // Needs the item's layout params to be margin params, as RecyclerView's are.
        itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginEnd = itemSpacing }
        cover.setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
    }

    /**
     * Sets the image only; the title text comes from setupDetails or bind.
     */
    fun setupCover(model: BookCoverModel, itemSpacing: Int, itemPadding: Int) {
        setupSpacing(itemSpacing, itemPadding)
        setupImage(model)
    }

    fun setPaddings(startPadding: Int, endPadding: Int) = itemView.updatePaddingRelative(start = startPadding, end = endPadding)

    fun setupImage(model: BookCoverModel) = cover.setupImage(model)

    fun setupDetails(model: BookCoverModel) = cover.setupTexts(model)

    fun bind(model: BookCoverModel) = cover.setProduct(model)

    /**
     * setupOnClick and setOnCoverClickListener both set the cover's single click listener, so the
     * later call replaces the earlier one.
     */
    fun setupOnClick(onClick: (View) -> Unit) = cover.setupOnClick(onClick)

    fun setOnCoverClickListener(onClick: (ImageView) -> Unit) =
        cover.setOnClickListener { onClick(cover.viewBinding.lightBookCoverImageView) }

    fun applyKidsModeStyle() = cover.applyKidsMode()
}
