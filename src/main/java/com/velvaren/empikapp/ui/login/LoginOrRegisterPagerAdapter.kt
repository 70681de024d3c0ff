/*
 * Pages the login and register tabs in LoginOrRegisterTab declaration order, one page per entry.
 * Each page's fragment and title come from that entry, every fragment gets the same skip flag, and
 * only the visible page is resumed.
 */
package com.velvaren.empikapp.ui.login

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterTab

/**
 * [FragmentPagerAdapter] implementation for login/register pager.
 */
class LoginOrRegisterPagerAdapter(
    private val context: Context?,
    fragmentManager: FragmentManager, private val skipEnabled: Boolean
) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getCount() = LoginOrRegisterTab.entries.size

    override fun getPageTitle(position: Int): CharSequence? {
        // Returns null when no context was given.
        return context?.getString(LoginOrRegisterTab.entries[position].titleRes)
    }

    override fun getItem(position: Int): Fragment = LoginOrRegisterTab.entries[position].getFragment(skipEnabled)
}
