/*
 * Lets a RecyclerView row be dragged left to uncover a view behind it, by moving the row's front
 * view with translationX. onInterceptTouchEvent remembers where the touch went down. Once a move
 * passes the touch slop, it claims the gesture and records the front view in swipedView;
 * onTouchEvent then follows the finger and, on release, leaves the row open or snaps it shut.
 * Starting a swipe on another row closes the recorded one, so at most one row is open. The front
 * and back ids must be set with setSwipeOptionViews before any front view can be found.
 */
package com.velvaren.empikapp.ui.library.adapter.csi

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Swipes a library row sideways to show the actions behind it: the front view slides off the back
 * view. Selected rows, and rows while swiping is off, stay still; clickable views keep their taps.
 */
class SwipeTouchListener(
    activity: Activity,
    private val recyclerView: RecyclerView?
) : RecyclerView.OnItemTouchListener {

    private val touchSlop = android.view.ViewConfiguration.get(activity).scaledTouchSlop
    @IdRes private var frontViewId = View.NO_ID
    @IdRes private var backViewId = View.NO_ID
    private val clickableViewIds = mutableSetOf<Int>()
    /**
     * Adapter positions of selected rows; these never start a swipe, and callers must keep the set
     * in step with the selection.
     */
    private val lockedPositions = mutableSetOf<Int>()
    private var swipeEnabled = true
    private var downX = 0f
    private var swipedView: View? = null

    fun setSwipeOptionViews(@IdRes frontViewId: Int, @IdRes backViewId: Int) {
        this.frontViewId = frontViewId
        this.backViewId = backViewId
    }

    fun setClickableViews(@IdRes vararg viewIds: Int) {
        // Ids add up over calls; none is ever removed.
        clickableViewIds.addAll(viewIds.toList())
    }

    /**
     * Closes an open row and turns swiping on again.
     */
    fun cleanSwipe() {
        swipedView?.translationX = 0f
        swipedView = null
        swipeEnabled = true
    }

    /**
     * Closes an open row and turns swiping off; the given action views are hidden.
     */
    fun cleanSwipeActions(@IdRes vararg actionViewIds: Int) {
        cleanSwipe()
        // Swiping stays off until cleanSwipe runs again.
        swipeEnabled = false
        recyclerView?.let { list ->
            for (i in 0 until list.childCount) {
                // Only rows laid out now are changed; rows bound later are not touched here.
                actionViewIds.forEach { id -> list.getChildAt(i).findViewById<View>(id)?.visibility = View.GONE }
            }
        }
    }

    fun onBookSelectedAt(position: Int) {
        lockedPositions += position
    }

    fun onBookDeselectedAt(position: Int) {
        lockedPositions -= position
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // While swiping is off, every touch passes through to the rows.
        if (!swipeEnabled) return false
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = e.x
            MotionEvent.ACTION_MOVE -> {
                val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                val position = rv.getChildAdapterPosition(child)
                val front = child.findViewById<View>(frontViewId) ?: return false
                // A pressed clickable view means the user is tapping it, so the move is left to
                // that view.
                if (position in lockedPositions || clickableViewIds.any { child.findViewById<View>(it)?.isPressed == true }) return false
                val dx = e.x - downX
                if (abs(dx) > touchSlop) {
                    if (swipedView != front) swipedView?.translationX = 0f
                    val back = child.findViewById<View>(backViewId)
                    // The drag range is the back view's width, or the whole row when there is no
                    // back view. Example: with a 240 px back view, a finger moved 300 px left
                    // gives -240, and a move to the right gives 0.
                    val limit = (back?.width ?: child.width).toFloat()
                    front.translationX = dx.coerceIn(-limit, 0f)
                    swipedView = front
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Rows move here only after onInterceptTouchEvent has recorded a front view.
        val front = swipedView ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val limit = swipeLimit(rv, front)
                // The offset is measured from downX, the point where this gesture went down.
                front.translationX = (e.x - downX).coerceIn(-limit, 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A row swiped past half way stays open, otherwise it closes.
                if (abs(front.translationX) < swipeLimit(rv, front) / 2f) {
                    front.translationX = 0f
                    swipedView = null
                }
            }
        }
    }

    private fun swipeLimit(rv: RecyclerView, front: View): Float {
        // Falls back to the front view's own width when rv has no row that contains it.
        val row = rv.findContainingItemView(front) ?: return front.width.toFloat()
        return (row.findViewById<View>(backViewId)?.width ?: row.width).toFloat()
    }

    /**
     * Child requests to stop interception are ignored, so a swipe can still be claimed.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
