/*
 * Gives a ViewPager one fragment per entry of tabs and keeps a reference to each fragment while it
 * is attached. instantiateItem fills the fragments array and destroyItem clears it, so the lookup
 * methods return null for a page that is not attached. The offscreen limit set in init keeps every
 * page attached, which lets page changes, reloads and refreshes reach all tabs. Only the current
 * fragment is resumed, because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.velvaren.empikapp.ui.library.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.common.ITabFragment
import com.velvaren.empikapp.ui.library.tabs.ILibraryTabFragment
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainFragment
import com.velvaren.empikapp.ui.library.tabs.queue.LibraryTabQueueFragment
import com.velvaren.empikapp.ui.library.tabs.wishlists.LibraryTabWishlistsFragment

/**
 * One page per library tab. Every page is kept alive, so the attached fragment of each position
 * can be reached to pass on selection and refreshes.
 */
class LibraryTabAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    viewPager: ViewPager,
    private val tabs: List<LibraryTab>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Indexed like tabs; an entry is null before its page is instantiated and after the page is
     * destroyed.
     */
    private val fragments = arrayOfNulls<Fragment>(tabs.size)
    private var currentPosition = 0

    init {
        // Example: three tabs give a limit of 2, so both other pages stay attached; coerceAtLeast
        // keeps the limit at 1 or more for a single tab.
        viewPager.offscreenPageLimit = (tabs.size - 1).coerceAtLeast(1)
    }

    /**
     * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
     * position, so a restored fragment never passes through here.
     */
    override fun getItem(position: Int): Fragment = when (tabs[position]) {
        LibraryTab.MAIN -> LibraryTabMainFragment()
        LibraryTab.QUEUE -> LibraryTabQueueFragment()
        LibraryTab.WISHLISTS -> LibraryTabWishlistsFragment()
    }

    /**
     * super may return a fragment restored by the fragment manager instead of a new one from
     * getItem; storing its result keeps the array pointing at the fragment actually shown.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragments[position] = it as Fragment }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments[position] = null
        super.destroyItem(container, position, obj)
    }

    override fun getCount() = tabs.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(tabs[position].titleResId)

    private fun tabAt(position: Int) = fragments.getOrNull(position) as? ITabFragment

    fun onPageChanged(position: Int) {
        currentPosition = position
        // Every attached tab is told the new position, not only the selected one.
        fragments.forEach { (it as? ITabFragment)?.onPageScrolled(position) }
    }

    fun getCurrentFragment(): Fragment? = fragments.getOrNull(currentPosition)

    /**
     * indexOf gives -1 for a tab missing from tabs, and getOrNull then returns null.
     */
    fun getFragment(tab: LibraryTab): BaseTabFragment? =
        fragments.getOrNull(tabs.indexOf(tab)) as? BaseTabFragment

    /**
     * Unlike refreshTab, this calls reloadTab on the ILibraryTabFragment; neither method changes
     * currentPosition.
     */
    fun selectTabAt(position: Int) {
        (fragments.getOrNull(position) as? ILibraryTabFragment)?.reloadTab()
    }

    fun refreshTab(position: Int) {
        tabAt(position)?.onTabSelected()
    }

    fun refreshAll() {
        fragments.forEach { (it as? ITabFragment)?.onTabRefresh() }
    }
}
