/*
 * Checks that a signed-in user's wishlists tab renders a list named "To read". It opens
 * MainActivity on the library tab, selects tab 2 of LibraryFragment, and collects every TextView
 * text from the laid-out wishlist list.
 */
package com.velvaren.empikapp.ui.library.tabs.wishlists

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Wishlists tab: the signed-in user's lists come from the server. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabWishlistsFragmentTest : ServedTest() {

    private fun idle() = letRun(15)

    /** The texts of the rows of [list], laid out on a phone-sized area. */
    private fun rowTexts(list: RecyclerView): List<String> {
        // Laying the list out at 1080 by 1920 makes the RecyclerView create its visible rows;
        // without this the walk finds no row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val found = mutableListOf<String>()
        fun walk(v: View) {
            // Every TextView is kept, not just list names, so the result also holds any other row
            // text.
            if (v is TextView) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(list)
        return found
    }

    @Test
    fun theWishlistsTabShowsTheServersLists() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.LIBRARY, showSplash = false)).setup().visible().get()
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().first()
        host.selectTab(2)
        idle()
        val tab = host.childFragmentManager.fragments.filterIsInstance<LibraryTabWishlistsFragment>().first()

        val texts = rowTexts(com.velvaren.empikapp.databinding.FLibraryWishlistsBinding.bind(tab.requireView()).wishlistList)

        // The collected texts serve as the failure message, so a miss shows what the list did
        // render.
        assertTrue(texts.toString(), texts.contains("To read"))
    }
}
