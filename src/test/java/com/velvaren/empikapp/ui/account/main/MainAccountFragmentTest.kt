/*
 * Tests the account tab inside MainActivity, opened straight on MenuTab.ACCOUNT with the splash
 * skipped. The account fragment may sit below other fragments, so it is found by a recursive
 * search of child fragment managers. One test waits for the server's account data and then follows
 * the no-subscription row; the other sets kids mode before the screen opens and checks where the
 * toolbar icon leads.
 */
package com.velvaren.empikapp.ui.account.main

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.databinding.FAccountBinding
import com.velvaren.empikapp.databinding.ItAccountSubscriptionNoneBinding
import com.velvaren.empikapp.databinding.VAccountToolbarBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.account.main.view.NoneSubscriptionView
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.DisableKidsModeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The account tab: the signed-in user's data from the server, and for a user without a subscription the way to the premium landing page; in kids mode the settings icon asks for the PIN. */
@RunWith(RobolectricTestRunner::class)
class MainAccountFragmentTest : ServedTest() {

    /**
     * Checks this manager's fragments first, then each fragment's children depth-first; returns
     * null when none is found.
     */
    private fun FragmentManager.accountFragment(): MainAccountFragment? =
        fragments.filterIsInstance<MainAccountFragment>().firstOrNull()
            ?: fragments.firstNotNullOfOrNull { f: Fragment -> f.childFragmentManager.accountFragment() }

    @Test
    fun theTabShowsTheAccountAndItsNoSubscriptionRowOpensTheLandingPage() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.ACCOUNT, showSplash = false)).setup().visible().get()
        var binding: FAccountBinding? = null
        // Each round advances the looper by 200 ms and also sleeps 20 ms of real time, which gives
        // work on other threads time to finish; looper time alone does not do that.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            binding = activity.supportFragmentManager.accountFragment()?.view?.let(FAccountBinding::bind)
            // Waits for both the email text and at least one subscription row.
            if (binding?.textEighth?.text?.isNotEmpty() == true && binding!!.linearLayout.childCount > 0) return@repeat
        }

        assertEquals("reader@example.com", binding!!.textEighth.text.toString())
        // The cast throws ClassCastException if the first row is not the none-subscription view,
        // as for a user who has a subscription.
        val noneRow = binding!!.linearLayout.getChildAt(0) as NoneSubscriptionView
        // The row's item layout is its first child, so the binding binds there.
        ItAccountSubscriptionNoneBinding.bind(noneRow.getChildAt(0)).actionButton.rootContainer.performClick()
        assertEquals(LandingPageActivity::class.java.name, nextScreen(activity)?.component?.className)
    }

    @Test
    fun inKidsModeTheSettingsIconAsksForTheKidsModePin() {
        signIn()
        // Saved before the activity is built, so the screen finds kids mode on from the start.
        GlobalContext.get().get<IKidsModeEnabledStoreManager>().saveData(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.ACCOUNT, showSplash = false)).setup().visible().get()
        letRun(10)

        val toolbar = FAccountBinding.bind(activity.supportFragmentManager.accountFragment()!!.requireView()).toolbar
        // The toolbar's first child is the inflated toolbar layout that the binding expects.
        VAccountToolbarBinding.bind(toolbar.getChildAt(0)).icon.performClick()
        assertEquals(DisableKidsModeActivity::class.java.name, nextScreen(activity)?.component?.className)
    }
}
