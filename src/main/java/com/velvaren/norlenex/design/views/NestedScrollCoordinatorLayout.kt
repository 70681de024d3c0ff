/*
 * Lets a CoordinatorLayout sit inside another nested-scrolling container. Its own behaviors handle
 * scrolls from its children, and NestedScrollingChildHelper also passes those scrolls out to the
 * outer parent. Pre-scrolls go outward first and reach the behaviors only if the parent took no
 * vertical distance. Post-scrolls, flings, starts and stops reach the behaviors first and are then
 * forwarded outward. Each typeless callback mirrors its typed counterpart and uses the touch type.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat.TYPE_TOUCH

/**
 * Custom CoordinatorLayout that also acts as a nested scrolling child,
 * passing nested scrolls on to its own nested scrolling parent.
 */
@Suppress("unused", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class NestedScrollCoordinatorLayout(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout(context!!, attrs), NestedScrollingChild2 {

    /**
     * Tracks the outer parent for each scroll type between start and stop; every dispatch, start,
     * stop and enabled-flag call on this view delegates to it.
     */
    private var nestedScrollingHelper = NestedScrollingChildHelper(this)

    /**
     * Runs after the helper initializer above, so the overridden setter has a helper to write to.
     */
    init {
        isNestedScrollingEnabled = true
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // Ends the outer nested scroll of the same type that onStartNestedScroll began.
        stopNestedScroll(type)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        // Forwards both the consumed and the leftover distances after the behaviors have run; the
        // null offset means this view does not track its own shift in the window.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // The outer parent gets first claim and writes what it takes into consumed.
        dispatchNestedPreScroll(dx, dy, consumed, null, type)

        // Only the vertical slot is checked. With dy 30, a parent that consumes 30 leaves the
        // behaviors nothing, while a parent that consumes 0 hands them the full 30.
        if (consumed[1] == 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        }
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ) = nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, TYPE_TOUCH)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ) = nestedScrollingHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow
    )

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ) = nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ) = nestedScrollingHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow,
        type
    )

    override fun startNestedScroll(axes: Int, type: Int) =
        nestedScrollingHelper.startNestedScroll(axes, type)

    override fun hasNestedScrollingParent() = nestedScrollingHelper.hasNestedScrollingParent()

    override fun hasNestedScrollingParent(type: Int) =
        nestedScrollingHelper.hasNestedScrollingParent(type)

    override fun stopNestedScroll(type: Int) = nestedScrollingHelper.stopNestedScroll(type)

    override fun isNestedScrollingEnabled() = nestedScrollingHelper.isNestedScrollingEnabled

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        val handled = super.onNestedFling(target, velocityX, velocityY, consumed)
        // dispatchNestedFling sits on the left of || so it still runs when the behaviors already
        // handled the fling; swapping the operands would skip the outer parent whenever handled is
        // true.
        return dispatchNestedFling(velocityX, velocityY, consumed) || handled
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val handled = super.onNestedPreFling(target, velocityX, velocityY)
        // Same ordering as onNestedFling: the outer parent is always asked, whatever the behaviors
        // returned.
        return dispatchNestedPreFling(velocityX, velocityY) || handled
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        dispatchNestedPreScroll(dx, dy, consumed, null)

        if (consumed[1] == 0) {
            // Same parent-first rule as the typed variant, with the touch type supplied
            // explicitly.
            super.onNestedPreScroll(target, dx, dy, consumed, TYPE_TOUCH)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        val started = super.onStartNestedScroll(child, target, axes)
        // Accepts the child's scroll if either the behaviors or the outer parent do, so scrolling
        // proceeds even when only the outer parent is interested; the outer start runs regardless
        // of started.
        return startNestedScroll(axes) || started
    }

    override fun onStopNestedScroll(target: View) {
        super.onStopNestedScroll(target)
        stopNestedScroll()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int) = nestedScrollingHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = nestedScrollingHelper.stopNestedScroll()

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val started = super.onStartNestedScroll(child, target, axes, type)
        return startNestedScroll(axes, type) || started
    }

}
