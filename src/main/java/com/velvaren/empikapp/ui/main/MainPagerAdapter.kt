/*
 * Supplies one fragment per MenuTab to a ViewPager and keeps track of which tab fragments are
 * live. dispatchIntent sends an intent at once to every tab that exists. If any tab is missing,
 * the intent is also kept. When instantiateItem has registered every tab, the kept intent is
 * resent to all of them and cleared. destroyItem removes entries, so the tracked set only ever
 * holds live fragments.
 */
package com.velvaren.empikapp.ui.main

import android.content.Intent
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.forEachValue
import com.velvaren.empikapp.ui.categories.AllCategoriesFragment
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.common.TabListener
import com.velvaren.empikapp.ui.home.main.HomeFragment
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.login.fragment.LoginOrAccountFragment

class MainPagerAdapter(
    fm: FragmentManager,
    private val accountTabArg: Int
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), TabListener {

    /**
     * Keyed by pager position; its size equals the tab count only while every tab is instantiated.
     */
    private val tabFragments = SparseArray<BaseTabFragment>()

    var pendingIntent: Intent? = null
        private set

    var pendingIntentFlag: Boolean = false
        private set

    /**
     * Example: with four tabs of which three exist, the pending intent waits; once the fourth is
     * instantiated, all four receive it, including the three that already got it from
     * dispatchIntent.
     */
    private fun passAwaitingIntentIfReady() {
        if (tabFragments.size() == MenuTab.values().size) {
            if (pendingIntent != null) {
                tabFragments.forEachValue {
                    it.receiveIntent(pendingIntent, pendingIntentFlag)
                }

                // Cleared so that a tab destroyed and recreated later does not get the same intent
                // again.
                pendingIntent = null
                pendingIntentFlag = false
            }
        }
    }

    /**
     * Returns null for a position that has not been instantiated or has been destroyed.
     */
    fun getTabFragment(position: Int) = tabFragments.get(position)

    fun notifyTabSelected(position: Int) {
        tabFragments.get(position)?.onPageScrolled(position)
    }

    fun dispatchIntent(intent: Intent, showLoginScreen: Boolean) {
        var isAwaitingDispatching = false

        // Tabs that already exist receive the intent at once; if any tab is not yet created,
        // the intent is also kept and later sent to every tab again.
        for (i in 0 until count) {
            // Any tab that is not yet created causes the intent to be kept for later
            isAwaitingDispatching = isAwaitingDispatching || getTabFragment(i) == null

            getTabFragment(i)?.receiveIntent(intent, showLoginScreen)
        }

        // A later dispatch overwrites any intent that is still pending.
        if (isAwaitingDispatching) {
            pendingIntent = intent
            pendingIntentFlag = showLoginScreen
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removing the entry lowers the size below the tab count, so intents dispatched afterwards
        // wait until this tab is recreated.
        tabFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * Positions map straight onto MenuTab.entries, so the tab order follows the enum order.
     */
    override fun getCount() = MenuTab.values().size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may hand back a fragment that the FragmentManager already holds instead of calling
        // getItem. The cast fails if a tab fragment is not a BaseTabFragment.
        val fragment = super.instantiateItem(container, position) as BaseTabFragment
        tabFragments.put(position, fragment)
        passAwaitingIntentIfReady()
        return fragment
    }

    /**
     * The when has no else, so each MenuTab entry must have a branch here.
     */
    override fun getItem(position: Int): Fragment =
        when (MenuTab.entries[position]) {
            MenuTab.ACCOUNT -> LoginOrAccountFragment.newInstance(accountTabArg)
            MenuTab.SEARCH -> AllCategoriesFragment.newInstance()
            MenuTab.LIBRARY -> LibraryFragment.newInstance()
            MenuTab.HOME -> HomeFragment.newInstance()
        }
}
