/*
 * Pager adapter that caches each tab's fragment by position so it can forward tab events to the
 * live pages. instantiateItem fills a slot and destroyItem clears it, while page changes record
 * selectedIndex and call onTabSelected on that tab. Subclasses build pages in createFragment, and
 * refreshFragments and dispatchPageScrolled reach every fragment currently cached.
 */
package com.velvaren.empikapp.ui.common

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvaren.empikapp.extension.setOnPageChangedListener

abstract class CachedTabsAdapter(
    fragmentManager: FragmentManager,
    viewPager: ViewPager,
    tabCount: Int
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
      TabListener {

    /**
     * Null until that position is instantiated, and null again after it is destroyed.
     */
    private val fragments: Array<BaseTabFragment?> = arrayOfNulls(tabCount)

    private var selectedIndex = 0

    init {
        // Keep every tab alive so the cached fragments stay valid
        viewPager.offscreenPageLimit = tabCount - 1
        viewPager.setOnPageChangedListener(::setSelectedPage)
    }

    private fun setSelectedPage(position: Int) {
        if (position < fragments.size) {
            selectedIndex = position
            val fragment = fragments[position]
            fragment?.onTabSelected()
        }
    }

    protected fun getFragmentAt(position: Int): BaseTabFragment? {
        return when {
            (position < fragments.size) -> fragments[position]
            else -> null
        }
    }

    override fun getItem(position: Int): BaseTabFragment {
        return createFragment(position)
    }

    abstract fun createFragment(position: Int): BaseTabFragment

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): BaseTabFragment {
        val fragment = super.instantiateItem(container, position) as BaseTabFragment
        fragments[position] = fragment
        if (selectedIndex == position) {
            // Posting defers onTabSelected past this pager update, so a selected page that is
            // created late still gets the call.
            container.post { selectTab(position) }
        }
        return fragment
    }

    open fun dispatchPageScrolled(position: Int) {
        for (fragment in fragments) {
            fragment?.onPageScrolled(position)
        }
    }

    fun refreshFragments() {
        for (fragment in fragments) {
            fragment?.onTabRefresh()
        }
    }

    /**
     * Unlike setSelectedPage, this leaves selectedIndex unchanged.
     */
    fun selectTab(position: Int) {
        if (position < fragments.size) {
            val fragment = fragments[position]
            fragment?.onTabSelected()
        }
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        fragments[position] = null
        super.destroyItem(container, position, obj)
    }
}
