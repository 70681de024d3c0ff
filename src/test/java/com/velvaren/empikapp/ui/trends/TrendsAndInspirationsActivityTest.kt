package com.velvaren.empikapp.ui.trends

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.home.main.HomeFragment
import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.view.common.BookCoverView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Trends and inspirations: a trend tapped on home opens this screen on that trend, which lists the trend's titles from the server. */
@RunWith(RobolectricTestRunner::class)
class TrendsAndInspirationsActivityTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun idle() = letRun(15)

    /**
     * Returns the same view, laid out at 1080×4000, so calls can be chained.
     */
    private fun View.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /** Taps the home trend at [index] and returns the titles the screen it opens lists. */
    private fun titlesOfTrend(index: Int): List<String> {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        idle()
        val page = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<ModularScreenFragment>().first { it.isResumed }.requireView().laidOut()
        // The trends' own list shows one trend at a time.
        val slider = page.all().filterIsInstance<RecyclerView>().last { list -> list.all().any { it is TextView && it.text.toString() == "Sea stories" } }
        slider.scrollToPosition(index)
        // After scrolling, the page is laid out again so the row at [index] exists. Without this,
        // findViewByPosition returns null.
        page.laidOut()
        slider.layoutManager!!.findViewByPosition(index)!!.performClick()
        val intent = nextScreen(main)
        assertEquals(TrendsAndInspirationsActivity::class.java.name, intent?.component?.className)

        val trends = Robolectric.buildActivity(TrendsAndInspirationsActivity::class.java, intent).setup().visible().get()
        idle()
        // The list is measured alone: the stand-in layout gives it no height of its own.
        val list = trends.window.decorView.all().filterIsInstance<RecyclerView>().single().laidOut()
        // Only texts inside cover views count, so labels elsewhere in the list are left out.
        return list.all().filterIsInstance<BookCoverView>().flatMap { it.all().filterIsInstance<TextView>() }.map { it.text.toString() }
    }

    @Test
    fun aHomeTrendOpensItsTitles() {
        // The first trend lists the same title twice, and both copies are expected.
        assertEquals(listOf("The Lighthouse Keeper's Log", "The Lighthouse Keeper's Log"), titlesOfTrend(0))
    }

    @Test
    fun theSecondTrendOpensOnItsOwnSlide() {
        assertEquals(listOf("Field Guide to Garden Birds", "Garden Monthly - May"), titlesOfTrend(1))
    }
}
