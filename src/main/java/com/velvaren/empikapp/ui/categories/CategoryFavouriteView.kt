/*
 * Shows one favourite category tile with a cover image and a title inside a rounded-corner layout.
 * The layout is inflated into this view when the object is constructed, and callers then set the
 * name, the cover and the kids-mode styling through the three setters.
 */
package com.velvaren.empikapp.ui.categories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.velvaren.empikapp.databinding.VCategoryFavouriteBinding
import com.velvaren.empikapp.view.common.RoundCornersConstraintLayout
import com.velvaren.norlenex.design.utils.imagesloading.coverImage
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.facebook.drawee.view.SimpleDraweeView

class CategoryFavouriteView(
    context: Context,
    attrs: AttributeSet
) : RoundCornersConstraintLayout(context, attrs) {

    /**
     * Inflating with this as parent and attachToRoot set to true adds the layout as a child of
     * this view.
     */
    private val binding: VCategoryFavouriteBinding = VCategoryFavouriteBinding
        .inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * Returns the drawee view that coverImage gives back for the URL, so callers can keep working
     * with the image view.
     */
    fun loadBookCover(bookCoverUrl: String): SimpleDraweeView {
        return binding.coverImage.coverImage(bookCoverUrl)
    }

    /**
     * Both the container and the title are restyled, so one flag switches the whole tile between
     * modes.
     */
    fun applyKidsMode(isKid: Boolean) {
        binding.root.applyKidsModeStyle(isKid)
        binding.titleText.applyKidsModeTextStyle(isKid)
    }

    fun setCategoryName(categoryName: String) {
        binding.titleText.text = categoryName
    }
}
