/*
 * Turns kids mode on through the store from Koin before the main screen is built, opens the
 * category tab, and checks that "For children" is the only known top-level name shown. The @After
 * hook switches kids mode back off, so tests run later in the same process start without it.
 */
package com.velvaren.empikapp.ui.categories.usecase

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.VVelvarenBottomBarBinding
import com.velvaren.empikapp.ui.categories.AllCategoriesFragment
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The kidsMode= content filter: in kids mode the category tab asks the server for the children's tree only. */
@RunWith(RobolectricTestRunner::class)
class GetAllCategoriesUseCaseTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @After
    fun kidsModeOff() {
        GlobalContext.get().get<IKidsModeEnabledStoreManager>().saveData(false)
    }

    @Test
    fun inKidsModeTheCategoryTabListsOnlyChildrensCategories() {
        GlobalContext.get().get<IKidsModeEnabledStoreManager>().saveData(true)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        // Each of the ten rounds moves the main looper 200 ms forward and sleeps 20 ms of real
        // time, 2 s of looper time in all; the real sleep gives other threads time between rounds.
        val idle = { repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) } }
        idle()
        VVelvarenBottomBarBinding.bind(main.bottomBar!!.getChildAt(0)).button2.performClick()
        idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AllCategoriesFragment>().first().requireView().apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        val names = tab.all().filterIsInstance<TextView>().map { it.text.toString() }
            .filter { it in listOf("Fiction", "Non-fiction", "For children", "Magazines", "Podcasts") }
        assertEquals(listOf("For children"), names)
    }
}
