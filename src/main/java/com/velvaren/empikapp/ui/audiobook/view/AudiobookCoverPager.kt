/*
 * Shows a two-page swipeable pager whose first page is the book cover and whose second is the info
 * panel. The pager creates both page views itself and hands them to its adapter, so every call
 * from outside reaches the same two instances. While the user swipes, onPageScrolled scales each
 * page by its distance from the center and rotates the info arrow. The rest of the class passes
 * calls straight on to the cover or info view.
 */
package com.velvaren.empikapp.ui.audiobook.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.velvaren.empikapp.extension.refreshView
import com.velvaren.empikapp.ui.audiobook.listeners.OnCoverTouchListener
import kotlin.math.abs

class AudiobookCoverPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    companion object {
        /**
         * Smallest scale a page shrinks to, however far it is from the center.
         */
        private const val MIN_SCALE = 0.94f
    }

    /**
     * The pager holds the only cover and info instances, and the adapter wraps exactly these
     * views.
     */
    private val coverView = AudiobookCoverView(context)
    private val infoView = AudiobookInfoView(context)
    private val adapter = AudiobookCoverPagerAdapter(coverView, infoView)
    /**
     * Stays -1 until the first measure pass, so onPageScrolled skips scaling until a real width
     * exists to divide by.
     */
    private var contentWidth = -1

    init {
        setAdapter(adapter)
    }

    // Pages shrink towards MIN_SCALE as they move away from the center
    private val pageTransformer = ViewPager.PageTransformer { page, position ->
        val scale = MIN_SCALE.coerceAtLeast(1 - abs(position))
        // Example: a page at position 0.03 gets scale 0.97, and one at 0.5 gets max(0.94, 0.5) =
        // 0.94.
        page.scaleX = scale
        page.scaleY = scale
    }

    fun animateCoverPress() {
        // Shrinks the cover to 0.9 over 100 ms, and the end action restores it to full size over
        // another 100 ms.
        coverView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
            resetCoverScale()
        }.start()
    }

    private fun resetCoverScale() {
        coverView.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }

    fun updateProgress(
        playedTime: Long,
        remainingTime: Long,
        playedDuration: Long,
        remainingDuration: Long
    ) {
        infoView.updateProgress(playedTime, remainingTime, playedDuration, remainingDuration)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Padding is excluded so that a page one content width away from the scroll position maps
        // to position 1.
        contentWidth = measuredWidth - paddingLeft - paddingRight
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (contentWidth != -1) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val lp = child.layoutParams as ViewPager.LayoutParams
                // Decor views scroll with the pager and are not pages, so they are never scaled.
                if (!lp.isDecor) {
                    // Position is the page's left edge relative to the current scroll, divided by
                    // the content width. Example: with width 1000, no padding, left 1000 and
                    // scrollX 400, the position is 600/1000 = 0.6, which gives scale 0.94.
                    val startOffset = child.left - paddingLeft - scrollX
                    val currentPosition =
                        startOffset.toFloat() / contentWidth
                    pageTransformer.transformPage(child, currentPosition)
                }
            }
        }

        // During the swipe from page 0 to page 1 the arrow turns from 0 to 180 degrees (offset 0.5
        // gives 90), and once on page 1 it stays at 180.
        infoView.viewBinding.audiobookInfoArrow.rotation = if (position == 0) {
            180f * positionOffset
        } else {
            180f
        }
    }

    fun setImageOnly(bookCover: String?) {
        coverView.setImage(bookCover)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupCoverTouchedListener(onCoverTouchListener: OnCoverTouchListener) {
        coverView.setOnTouchListener(onCoverTouchListener)
    }

    fun setupInfo(data: AudiobookInfoData) {
        infoView.setup(data)
    }

    fun prepareKidsMode() {
        infoView.prepareKidsMode()
    }

    fun updateCover() {
        coverView.refreshView()
    }

    fun resetCover() = resetCoverScale()

    fun showInfoPage() {
        // Index 1 is the info view, following the adapter's position order.
        currentItem = 1
    }

    fun applyKidsMode() = prepareKidsMode()

}
