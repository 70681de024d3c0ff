/*
 * Opens the listing of category 100 and checks that it shows three titles. It then drives the
 * filter bar by calling its listeners directly: an ebook filter leaves two titles, an ascending
 * alphabetical sort reorders them, and a podcast filter leaves one. titles() lays the decor view
 * out at 1080 by 4000 before reading, so the list's rows exist as views.
 */
package com.velvaren.empikapp.ui.category

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.destination.Destination
import com.velvaren.destination.SortBy
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.VFilterProductsBarBinding
import com.velvaren.empikapp.enums.ProductFilterOption
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.view.common.BookCoverView
import com.velvaren.empikapp.view.filter.FilterDestinationBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Category listing: a category's titles from the server; a format filter and a sort order narrow and reorder them. */
@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun idle(times: Int = 10) = letRun(times)

    /** The titles of the shown covers, in list order. */
    private fun CategoryActivity.titles(): List<String> = window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }.all().filterIsInstance<BookCoverView>().filter { it.isShown }.flatMap { it.all().filterIsInstance<TextView>() }.map { it.text.toString() }

    @Test
    fun aFilterAndASortNarrowAndReorderTheListing() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CategoryActivity::class.java,
            CategoryActivity.createIntent(context, Destination.createCategoryDestination("Fiction", listOf(100L)), "", "Fiction")).setup().visible().get()
        idle()
        assertEquals(3, activity.titles().size)

        val bar = VFilterProductsBarBinding.bind(activity.window.decorView.all().filterIsInstance<FilterDestinationBar>().first().getChildAt(0))
        // The listener is invoked directly rather than through the button's UI; !! throws if the
        // bar has not set it yet.
        bar.filterButton.onFiltersChangedListener!!(setOf(ProductFilterOption.EBOOK))
        idle()
        assertEquals(listOf("The Lighthouse Keeper's Log", "Tales of the Quiet Valley"), activity.titles())
        bar.sortButton.onSortChangedListener!!(SortBy.ALPHABET_ASC)
        idle()
        // Ascending alphabetical order puts "Tales" before "The", because a comes before h in the
        // second letter.
        assertEquals(listOf("Tales of the Quiet Valley", "The Lighthouse Keeper's Log"), activity.titles())
        // Podcasts are audio titles: Fiction has none, so its audiobook alone stays.
        bar.filterButton.onFiltersChangedListener!!(setOf(ProductFilterOption.PODCAST))
        idle()
        // With one title left, the earlier sort has nothing to reorder.
        assertEquals(listOf("The Lighthouse Keeper's Log"), activity.titles())
    }
}
