/*
 * Backs a ViewPager with a fixed list: subclasses build each page view, and the adapter adds it to
 * or removes it from the container. Each page view serves as its own key object, so
 * isViewFromObject compares by equality. When pageScale exceeds 1, the constructor pads the pager
 * so neighbouring pages show at the sides.
 */
package com.velvaren.empikapp.ui.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

abstract class BasePagerAdapter<T>(
        private val context: Context,
        protected val items: List<T>,
        pageScale: Float,
        viewPager: ViewPager,
        pageMargin: Int
) : PagerAdapter() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    abstract fun createPageView(container: ViewGroup, position: Int): View

    init {
        if (pageScale > 1f) {
            // Example: width 1000 and pageScale 1.2 give 100 px of padding on each side; a pager
            // not yet laid out has width 0 and gets none.
            val padding = (viewPager.width * (pageScale - 1) / 2).toInt()

            viewPager.setPadding(padding, viewPager.paddingTop, padding, viewPager.paddingBottom)
            viewPager.clipToPadding = false
            viewPager.pageMargin = pageMargin
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, anObject: Any) {
        container.removeView(anObject as View)
    }

    override fun getCount() = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createPageView(container, position)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, anObject: Any) = view == anObject

    operator fun get(position: Int) = items[position]
}
