/*
 * Implements all three ViewPager page-change callbacks as no-ops, so a subclass overrides only the
 * events it needs.
 */
package com.velvaren.norlenex.design.views.viewpager

import androidx.viewpager.widget.ViewPager

abstract class OnPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    override fun onPageSelected(position: Int) = Unit
    override fun onPageScrollStateChanged(state: Int) = Unit
}
