/*
 * Opens the main screen on the library tab without the splash, runs the main looper for two
 * seconds, and binds the LibraryFragment's view. Signed in, the tab layout must hold three tabs,
 * with the main tab first and no placeholder shown. Logged out, the placeholder must be visible
 * and no tab added.
 */
package com.velvaren.empikapp.ui.library.tabs.handler

import android.os.Looper
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.ui.main.MainActivity
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FLibraryBinding
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.login.LoginState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Library tab host: a signed-in user gets the three tabs; a logged-out one the login placeholder. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest : ServedTest() {

    private fun open(): FLibraryBinding {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(app, MenuTab.LIBRARY, showSplash = false)).setup().get()
        // setup() without visible(); the looper clock moves two seconds forward in one call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().first()
        return FLibraryBinding.bind(fragment.requireView())
    }

    @Test
    fun aSignedInUserSeesTheLibraryTabs() {
        signIn()

        val binding = open()

        assertEquals(3, binding.tabLayout.tabCount)
        // The expected label comes from the string resource, so the check follows the current
        // locale's text.
        assertEquals(binding.root.context.getString(R.string.library_tab_main), binding.tabLayout.getTabAt(0)!!.text.toString())
        assertFalse(binding.noDataPlaceholder.isShown)
    }

    @Test
    fun aLoggedOutUserSeesTheLoginPlaceholder() {
        LoginState.setLoggedIn(false, GlobalContext.get().get(), false)

        val binding = open()

        // Checks the visibility flag itself rather than isShown.
        assertTrue(binding.noDataPlaceholder.visibility == android.view.View.VISIBLE)
        assertEquals(0, binding.tabLayout.tabCount)
    }
}
