/*
 * Opens MainActivity through its deep-link intent and lets pending work run. It then walks from
 * HomeFragment to the resumed ModularScreenFragment and gives that page an explicit 1080 by 4000
 * px measure and layout before searching its views. It finds the one StorylyView in the tree and
 * calls its listener's action callback directly with a story. The test expects the next started
 * screen to carry that story's link as its data.
 */
package com.velvaren.storyly

import android.view.View
import android.view.ViewGroup
import com.fentavio.storyly.Story
import com.fentavio.storyly.StorylyView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.home.main.HomeFragment
import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenFragment
import com.velvaren.empikapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stories bar on home: the home page's Storyly module gets its bar, whose story actions open their links. */
@RunWith(RobolectricTestRunner::class)
class StorylyContainerTest : ServedTest() {

    /**
     * Depth-first list of this view and all its descendants, this view first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aStoryActionOnTheHomeBarOpensItsLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        letRun(20)
        // Among the home page's child ModularScreenFragments, the resumed one is the page on
        // screen; first() throws if none is resumed.
        val page = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<ModularScreenFragment>().first { it.isResumed }.requireView().apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 4000)
            }
        // single() fails the test unless exactly one StorylyView is found in the page.
        val bar = page.all().filterIsInstance<StorylyView>().single()
        // The stories service reports the tap on a story's action; the stand-in loads no stories.
        bar.storylyListener!!.storylyActionClicked(bar, Story("1", "Spring offer", "https://www.example.org/spring"))
        assertEquals("https://www.example.org/spring", nextScreen(main)?.dataString)
    }
}
