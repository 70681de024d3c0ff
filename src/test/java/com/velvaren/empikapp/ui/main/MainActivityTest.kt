/*
 * Checks the main screen's tab pager under Robolectric. open() starts MainActivity from its
 * deeplink intent and lets 500 ms of main looper time pass. pager() finds the first ViewPager
 * through a breadth-first walk of the content view, and shownFragment() picks the resumed fragment
 * whose view sits directly in that pager. A third test destroys the activity, then saves a token
 * and checks that LoginState stays logged out.
 */
package com.velvaren.empikapp.ui.main

import android.os.Looper
import androidx.fragment.app.Fragment
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.VVelvarenBottomBarBinding
import com.velvaren.inappupdate.GooglePlayInAppUpdateInteractor
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.categories.AllCategoriesFragment
import com.velvaren.empikapp.ui.home.main.HomeFragment
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.fragment.LoginOrAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.viewpager.widget.ViewPager
import java.time.Duration

/**
 * Main screen: a returning user lands on the home tab; a tap on each bottom bar tab shows that
 * tab's fragment.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ServedTest() {

    private fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    private fun MainActivity.shownFragment(): Fragment {
        val pager = pager()
        // A ViewPager keeps neighbouring pages attached as well, so the resumed state is what
        // singles out the page on screen; first throws if no fragment matches.
        return supportFragmentManager.fragments.first { it.isResumed && it.view?.parent == pager }
    }

    private fun MainActivity.pager(): ViewPager = window.decorView.findViewById<android.view.View>(android.R.id.content)
        .let { root -> generateSequence(listOf(root)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } } }
        .flatten().filterIsInstance<ViewPager>().first()

    @Test
    fun returningUserLandsOnTheHomeTab() {
        signIn()
        val main = open()

        // The test relies on the pager index equalling MenuTab.HOME's position in the enum.
        assertEquals(MenuTab.HOME.ordinal, main.pager().currentItem)
        assertTrue(main.shownFragment() is HomeFragment)
    }

    @Test
    fun eachTabTapShowsItsFragment() {
        val main = open()
        val bar = VVelvarenBottomBarBinding.bind(main.bottomBar!!.getChildAt(0))
        // The list ends on the home button, so each tap moves away from the tab shown before it
        // and the last tap returns to the starting tab.
        val tabs = listOf(
            bar.button2 to AllCategoriesFragment::class.java,
            bar.button4 to LibraryFragment::class.java,
            bar.button5 to LoginOrAccountFragment::class.java,
            bar.button1 to HomeFragment::class.java,
        )
        for ((button, fragment) in tabs) {
            button.performClick()
            // 300 ms of looper time lets the page switch and the fragment resume settle before the
            // shown fragment is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertEquals(fragment, main.shownFragment().javaClass)
        }
    }

    @Test
    fun aClosedMainScreenNoLongerActsOnTokenChanges() {
        val koin = GlobalContext.get()
        // The test starts logged out, so a later change to logged in could only come from a
        // listener the destroyed activity left behind.
        LoginState.setLoggedIn(false, koin.get(), false)
        Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().pause().stop().destroy()

        // The token is saved after destroy(), and idling the looper delivers any posted reaction
        // before the check.
        koin.get<ITokenStoreManager>().saveToken("token")
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(LoginState.isLoggedIn)
    }
}
