/*
 * Blocks every touch: the pager neither takes touches from its children nor handles them itself.
 */
package com.velvaren.empikapp.view.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** ViewPager that changes pages only from code, never by swiping. */
class NoSwipeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false

    /**
     * Returning false means the pager never consumes a touch, so no drag can scroll it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
