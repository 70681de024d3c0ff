/*
 * Supplies one ModularScreenFragment per HomeTab to a caching ViewPager adapter, with page order
 * matching list order. Lookups read fragments that the cached adapter already holds and never
 * create one, so they return null for pages not yet built.
 */
package com.velvaren.empikapp.ui.home.main

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.velvaren.empikapp.ui.common.CachedTabsAdapter
import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenFragment

class HomeAdapter(
  private val context: Context?,
  fragmentManager: FragmentManager,
  viewPager: ViewPager,
  private val homeTabs: List<HomeTab>
) :
  CachedTabsAdapter(fragmentManager, viewPager, homeTabs.size) {

  companion object {}

  /**
   * Returns null when no fragment is cached at this position or it is of another type.
   */
  private fun findModularScreenFragment(position: Int): ModularScreenFragment? {
    val fragment = getFragmentAt(position)
    return if (fragment is ModularScreenFragment) {
      fragment
    } else {
      null
    }
  }

  override fun createFragment(position: Int): ModularScreenFragment {
    return ModularScreenFragment.createInstance(homeTabs[position], position)
  }

  fun getFragmentForTab(homeTab: HomeTab): ModularScreenFragment? {
    // indexOf compares with equals and returns the first match; a tab not in the list gives -1,
    // which yields null.
    val tabIndex = homeTabs.indexOf(homeTab)
    return if (tabIndex == -1) null else findModularScreenFragment(tabIndex)
  }

  /**
   * Does nothing when the page's fragment has not been created.
   */
  fun refreshFragment(position: Int) {
    val fragment = findModularScreenFragment(position)
    if (fragment != null) {
      fragment.refresh()
    }
  }

  override fun getCount(): Int {
    return homeTabs.size
  }

  override fun getPageTitle(position: Int): CharSequence? {
    // A subtitle takes precedence over the title resource; with no subtitle and a null context,
    // the title is null.
    return homeTabs[position].subtitle ?: context?.getText(homeTabs[position].titleResId)
  }
}
