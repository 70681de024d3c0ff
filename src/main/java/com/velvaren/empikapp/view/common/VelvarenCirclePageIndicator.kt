/*
 * Circle page indicator that remembers the attached pager and skips drawing whenever the pager's
 * adapter has fewer than two pages.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator

class VelvarenCirclePageIndicator(
    context: Context,
    attrs: AttributeSet
) : CirclePageIndicator(context, attrs) {

    var viewPager: ViewPager? = null
        private set

    /**
     * Zero when no pager or adapter is set yet, so nothing is drawn until one arrives.
     */
    private fun getItemCount(): Int =
        viewPager?.adapter?.count ?: 0

    override fun onDraw(canvas: Canvas?) {
        if (getItemCount() > 1) {
            super.onDraw(canvas)
        }
    }

    override fun setViewPager(viewPager: ViewPager) {
        super.setViewPager(viewPager)
        this.viewPager = viewPager
    }

    companion object

}
