/*
 * Builds its three child views in code and stacks them: the background first, then the centred
 * title, then the image, which is added last so it draws on top. Every image call, from the model
 * methods to the setCover and loadCover overloads, ends in loadImage. That method hands the URL
 * and placeholder to ImageLoadingHelper and shows the title only when there is no URL. The size
 * calls change the layout params, so those params must already be set by a parent. The kids-mode
 * calls only restyle the background.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.norlenex.design.utils.ImageLoadingHelper
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground

/**
 * A book cover: the cover image over a background, with the title shown in place of a missing
 * image. Audiobook covers are square; other formats keep the height they are given.
 */
class BookCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Holds the three child views for callers; click callbacks receive the cover image view.
     */
    class Views(val coverBackground: View, val lightBookCoverImageView: ImageView, val titleText: TextView)

    val viewBinding = Views(View(context), ImageView(context), TextView(context)).also {
        addView(it.coverBackground, MATCH, MATCH)
        addView(it.titleText, LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(it.lightBookCoverImageView, MATCH, MATCH)
        it.lightBookCoverImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        it.titleText.gravity = Gravity.CENTER
    }

    fun setupImage(model: BookCoverModel) = loadImage(model.getImageUrl(), model.getPlaceholderRes())

    fun setupTexts(model: BookCoverModel) {
        viewBinding.titleText.text = model.getTitle()
    }

    fun setProduct(model: BookCoverModel) {
        setupTexts(model)
        setupImage(model)
    }

    fun bindBook(productId: String?, url: String?, format: MediaFormat? = null, isPodcast: Boolean = false) =
        setCover(productId, url, format = format, isPodcast = isPodcast)

    fun setCover(
        productId: String?,
        coverPath: String? = null,
        placeholderRes: Int = 0,
        format: MediaFormat? = null,
        isPodcast: Boolean = false
    ) = loadImage(coverPath, placeholderRes)

    /**
     * Only the width changes; the height stays as laid out.
     */
    fun setCover(productId: String?, coverUrl: String?, coverSize: Int) {
        updateLayoutParams { width = coverSize }
        loadImage(coverUrl, 0)
    }

    fun loadCover(url: String?) = loadImage(url, 0)

    fun loadCover(productId: String?, url: String?, placeholderRes: Int = 0, isPodcast: Boolean = false) =
        setCover(productId, url, placeholderRes, isPodcast = isPodcast)

    fun loadCover(productId: String?, url: String?, coverSize: Int) = setCover(productId, url, coverSize)

    fun refreshCover() = invalidate()

    fun setupOnClick(onClick: (ImageView) -> Unit) = setOnClickListener { onClick(viewBinding.lightBookCoverImageView) }

    /**
     * Example: width 120, height 180 and padding 8 give a 120x120 box for an audiobook and 120x180
     * for any other or null format, with 8 pixels of padding on every side inside that box.
     */
    fun setupSize(format: MediaFormat?, width: Int, height: Int, padding: Int) {
        updateLayoutParams {
            this.width = width
            this.height = if (format == MediaFormat.AUDIOBOOK) width else height
        }
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Same audiobook test as setupSize, but only the width changes.
     */
    fun setCoverWidth(format: MediaFormat?, audiobookCoverWidth: Int, ebookCoverWidth: Int) =
        updateLayoutParams { width = if (format == MediaFormat.AUDIOBOOK) audiobookCoverWidth else ebookCoverWidth }

    fun showUnavailableState() {
        alpha = UNAVAILABLE_ALPHA
    }

    fun showAvailableState() {
        alpha = 1f
    }

    fun applyKidsMode() = viewBinding.coverBackground.applyKidsModeBackground(true)

    fun applyKidsModeCoverStyle() = applyKidsMode()

    fun setKidsModeStyle() = applyKidsMode()

    fun resetStyle() = viewBinding.coverBackground.applyKidsModeBackground(false)

    /**
     * Clears the image and the title text but leaves the title's visibility as the last load set
     * it.
     */
    fun reset() {
        viewBinding.lightBookCoverImageView.setImageDrawable(null)
        viewBinding.titleText.text = null
    }

    fun resetCover() = reset()

    private fun loadImage(url: String?, placeholderRes: Int) {
        viewBinding.titleText.isVisible = url.isNullOrEmpty()
        ImageLoadingHelper.loadImage(viewBinding.lightBookCoverImageView, url, placeholderRes)
    }

    companion object {
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val UNAVAILABLE_ALPHA = 0.5f
    }
}
