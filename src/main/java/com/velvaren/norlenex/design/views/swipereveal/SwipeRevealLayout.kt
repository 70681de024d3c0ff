/*
 * Frame layout that, unless locked or holding fewer than two children, takes over a touch once it
 * moves sideways past the touch slop. It then moves every child except the first by translationX,
 * clamped between minus the first child's width and zero. The last child's offset stands for the
 * row's state.
 */
package com.velvaren.norlenex.design.views.swipereveal

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.abs

/**
 * Row whose first child lies behind the others and is revealed by dragging them to the left.
 * On release the row snaps open (the first child's width) or closed, whichever is nearer.
 */
open class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startOffset = 0f
    private var dragging = false
    private var lockDrag = false
    internal var onOpened: (() -> Unit)? = null

    /**
     * Any non-zero offset counts as opened, including a partial drag or a running animation.
     */
    val isOpened: Boolean
        get() = offset != 0f

    private val offset: Float
        get() = getChildAt(childCount - 1)?.translationX ?: 0f

    private val revealWidth: Float
        get() = getChildAt(0)?.width?.toFloat() ?: 0f

    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    /**
     * onOpened runs at once, before an animated open has finished.
     */
    fun open(animation: Boolean = true) = moveTo(-revealWidth, animation).also { onOpened?.invoke() }

    fun close(animation: Boolean = true) = moveTo(0f, animation)

    private fun moveTo(target: Float, animation: Boolean) {
        children.drop(1).forEach { if (animation) it.animate().translationX(target) else it.translationX = target }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag || childCount < 2) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = offset
                dragging = false
            }
            // Once the movement passes the slop this returns true, and later events go to
            // onTouchEvent.
            MotionEvent.ACTION_MOVE -> dragging = abs(event.x - downX) > touchSlop
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag || childCount < 2) return super.onTouchEvent(event)
        when (event.actionMasked) {
            // The offset is measured from where the drag began. Example: reveal width 120, start
            // 0, finger 200 px to the left gives -200, clamped to -120.
            MotionEvent.ACTION_MOVE -> moveTo((startOffset + event.x - downX).coerceIn(-revealWidth, 0f), false)
            // With width 120, an offset of -70 is below -60 and opens; -50 closes.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (offset < -revealWidth / 2) open() else close()
        }
        return true
    }
}
