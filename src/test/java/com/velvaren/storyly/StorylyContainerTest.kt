package com.velvaren.storyly

import android.view.View
import android.view.ViewGroup
import com.fentavio.storyly.StorylyView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.ui.home.main.HomeFragment
import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenFragment
import com.velvaren.empikapp.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stories bar on home: the home page's Storyly module gets its bar, started with the app's Storyly token. */
@RunWith(RobolectricTestRunner::class)
class StorylyContainerTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun theHomeStoryBarStartsWithTheAppsToken() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        letRun(20)
        val page = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<ModularScreenFragment>().first { it.isResumed }.requireView().apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 4000)
            }
        val bar = page.all().filterIsInstance<StorylyView>().single()
        val tokens = GlobalContext.get().get<IStorylyTokenProvider>().run { listOf(getStorylyAppId(), getStorylyTokenKey()) }
        assertTrue("${bar.storylyInit?.storylyId} not in $tokens", bar.storylyInit?.storylyId in tokens)
    }
}
