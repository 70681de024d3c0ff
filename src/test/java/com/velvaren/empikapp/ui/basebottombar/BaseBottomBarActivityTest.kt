/*
 * Checks that a tab tap on the bottom bar of a category screen returns to MainActivity on that
 * tab. The main screen is built from the intent the category screen started, and the test then
 * looks for a resumed LibraryFragment.
 */
package com.velvaren.empikapp.ui.basebottombar

import android.os.Looper
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.VVelvarenBottomBarBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.model.common.BottomBarState
import com.velvaren.destination.Destination
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.category.CategoryActivity
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Bottom bar on a secondary screen: a tab tap goes back to the main screen, which shows that tab. */
@RunWith(RobolectricTestRunner::class)
class BaseBottomBarActivityTest : ServedTest() {

    @Test
    fun aTabTapOnACategoryScreenReturnsToTheMainScreenOnThatTab() {
        // Starting from SEARCH makes sure the tab asserted at the end comes from the tap and not
        // from what was selected before.
        GlobalContext.get().get<BottomBarState>().recentlySelectedTab = MenuTab.SEARCH
        val destination = Destination.createCategoryDestination("Fiction", listOf(100L))
        val category = Robolectric.buildActivity(CategoryActivity::class.java,
            CategoryActivity.createIntent(RuntimeEnvironment.getApplication(), destination, "", "Fiction")).setup().visible().get()
        // Half a second of looper time lets the category screen finish loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The bar's first child is the inflated bar layout; button4 is the tab this test expects
        // to lead to the library.
        VVelvarenBottomBarBinding.bind(category.bottomNavigationView!!.getChildAt(0)).button4.performClick()
        // The !! throws if the tap started no activity.
        val main = nextScreen(category)!!
        assertEquals(MainActivity::class.java.name, main.component?.className)

        val mainActivity = Robolectric.buildActivity(MainActivity::class.java, main).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The library fragment must be resumed, not merely added.
        assertTrue(mainActivity.supportFragmentManager.fragments.any { it is LibraryFragment && it.isResumed })
    }
}
