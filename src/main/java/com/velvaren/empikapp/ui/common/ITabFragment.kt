/*
 * Callbacks a tab page receives on selection, pager scroll and refresh.
 */
package com.velvaren.empikapp.ui.common

interface ITabFragment {

  fun onTabSelected()

  fun onPageScrolled(position: Int)

  fun onTabRefresh()
}
