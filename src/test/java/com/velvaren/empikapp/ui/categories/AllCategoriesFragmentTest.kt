/*
 * Opens the main screen from its deep-link intent, switches to the category tab through the bottom
 * bar, and checks that the server's top-level categories are listed. It then taps a parent and a
 * subcategory by their visible text. The screen started next must be CategoryActivity, with
 * destination filters that hold category 101 only. View lookups go through all(), which flattens
 * the view tree, and through tab(), which lays the tab out first so list rows exist as views.
 */
package com.velvaren.empikapp.ui.categories

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.destination.Destination
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.VVelvarenBottomBarBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.category.CategoryActivity
import com.velvaren.empikapp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Category tree (the search tab): the server's categories show; a parent opens its subcategories, a subcategory its listing. */
@RunWith(RobolectricTestRunner::class)
class AllCategoriesFragmentTest : ServedTest() {

    /**
     * Depth-first, parent before children: a group holding two TextViews yields [group, first,
     * second].
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun idle(times: Int = 10) = letRun(times)

    /** The tab's view laid out at a phone's size. */
    private fun MainActivity.tab(): View = supportFragmentManager.fragments.filterIsInstance<AllCategoriesFragment>().first().requireView().apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun MainActivity.tap(text: String) {
        // first throws if no TextView shows exactly this text; the tap then climbs to the nearest
        // ancestor with a click listener, since the row rather than its label may hold it, and v!!
        // throws if none does.
        var v: View? = tab().all().first { it is TextView && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle(3)
    }

    @Test
    fun aSubcategoryOfTheTreeOpensItsListing() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        idle()
        // After this click, tab() expects an AllCategoriesFragment among the activity's fragments;
        // first() throws otherwise.
        VVelvarenBottomBarBinding.bind(main.bottomBar!!.getChildAt(0)).button2.performClick()
        idle()
        val names = main.tab().all().filterIsInstance<TextView>().map { it.text.toString() }
        // containsAll ignores order and extra entries, so other labels on the tab do not fail it.
        assertTrue(names.toString(), names.containsAll(listOf("Fiction", "Non-fiction", "Magazines")))

        main.tap("Fiction")
        main.tap("Mystery and crime")
        val listing: Intent? = nextScreen(main)
        assertEquals(CategoryActivity::class.java.name, listing?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(listOf(101L), listing!!.getParcelableExtra<Destination>("DESTINATION_EXTRA")?.filters?.categoryIds)
    }
}
