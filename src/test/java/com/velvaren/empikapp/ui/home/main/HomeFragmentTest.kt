/*
 * Switches the podcast and magazine format tabs on through Remote Config defaults before each
 * test, and back to the in-app defaults after. The first test opens home, checks the shown page's
 * module headers, and taps the first book cover, expecting product details next. The second steps
 * the home pager through every page after index 0 and checks that each format tab is reached and
 * shows its own name. page() picks the resumed ModularScreenFragment and lays it out so its rows
 * exist.
 */
package com.velvaren.empikapp.ui.home.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.remoteConfigDefaults
import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.view.common.BookCoverView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home: the "all" tab shows the data file's home modules and a tap on a book opens its product details; each format tab shows its own page. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : ServedTest() {

    /**
     * Read from Koin on every access.
     */
    private val config get() = GlobalContext.get().get<FirebaseRemoteConfig>()

    /** The in-app defaults as they stand, so the podcast and magazine tabs are switched on for a test and off afterwards. */
    private val inAppDefaults by lazy { remoteConfigDefaults(config) }

    @Before
    fun formatTabsOn() {
        // With map +, the right-hand pairs win for keys already in the defaults, so only the two
        // tab flags change.
        config.setDefaultsAsync(inAppDefaults + mapOf("podcastsViewpagerScreen" to true, "magazinesViewpagerScreen" to true))
    }

    @After
    fun formatTabsOff() {
        // inAppDefaults was first read in formatTabsOn, before setDefaultsAsync ran, so the map
        // set back here is the one computed before the override.
        config.setDefaultsAsync(inAppDefaults)
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun openHome(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        letRun(30)
        return main
    }

    /** The shown tab's page, laid out at a phone's size (the pager's own height comes from f_home.xml). */
    private fun MainActivity.page(): View = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        .childFragmentManager.fragments.filterIsInstance<ModularScreenFragment>().first { it.isResumed }.requireView().apply {
            // The page is measured and laid out at 1080 by 4000 before each read; first {
            // it.isResumed } above throws if no page is resumed.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }

    @Test
    fun theAllTabShowsTheHomeModulesAndABookTapOpensItsDetails() {
        val main = openHome()
        val texts = main.page().all().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("For you", "Bestsellers", "Free to read")))

        // Takes the first cover found in tree order.
        main.page().all().filterIsInstance<BookCoverView>().first().performClick()
        val next = nextScreen(main)
        assertEquals(ProductDetailsActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun eachFormatTabShowsItsOwnPage() {
        val main = openHome()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val pager = home.requireView().all().filterIsInstance<androidx.viewpager.widget.ViewPager>().first()
        val headers = mapOf(HomeTab.EBOOKS to "Ebooks", HomeTab.AUDIOBOOKS to "Audiobooks", HomeTab.PODCASTS to "Podcasts", HomeTab.MAGAZINES to "Magazines")
        // Index 0 is skipped; each later index is made current, given time to settle, and paired
        // with its resumed page's tab and texts.
        val shown = (1 until pager.adapter!!.count).map { index ->
            pager.currentItem = index
            letRun(10)
            // Only the shown page is resumed.
            val page = home.childFragmentManager.fragments.filterIsInstance<ModularScreenFragment>().single { it.isResumed }
            page.currentTab() to main.page().all().filterIsInstance<TextView>().map { it.text.toString() }
        }
        // Tabs outside the four are ignored, and a missing one fails: if no index showed PODCASTS,
        // the set of seen tabs lacks it.
        assertEquals(headers.keys, shown.map { it.first }.filter { it in headers }.toSet())
        // Each page must contain its header text; for example, the PODCASTS page must show
        // "Podcasts".
        shown.filter { it.first in headers }.forEach { (tab, texts) -> assertTrue("$tab: $texts", texts.contains(headers[tab])) }
    }
}
