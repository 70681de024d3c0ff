/*
 * Opens RecommendedCategoryActivity for a CategoryDestination, lets it load, and reads the item
 * count of every RecyclerView on screen, keyed by adapter class name. One test compares those maps
 * for two destinations. The other checks that the progress bar and the header are no longer shown.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.ABaseRecommendedCategoryBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Recommended categories: the Originals and No-limit screens list the server's slides and titles of their pages. */
@RunWith(RobolectricTestRunner::class)
class RecommendedCategoryActivityTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Item counts of the screen's lists by adapter: slides (top banner) and titles (products). */
    private fun open(destination: CategoryDestination): Map<String, Int?> {
        val activity = Robolectric.buildActivity(RecommendedCategoryActivity::class.java,
            RecommendedCategoryActivity.createIntent(RuntimeEnvironment.getApplication(), destination)).setup().visible().get()
        letRun(10)
        // associate keeps the last list for a repeated key, so two lists with the same adapter
        // class give one entry; a list with no adapter maps an empty name to null.
        return activity.window.decorView.all().filterIsInstance<RecyclerView>().associate { it.adapter?.javaClass?.simpleName.orEmpty() to it.adapter?.itemCount }
    }

    @Test
    fun originalsAndNoLimitListTheirPages() {
        // Map equality also fails on any extra entry, so a third adapter on screen breaks the
        // test.
        assertEquals(mapOf("CategoryTopBannerAdapter" to 2, "CategoryProductsAdapter" to 2), open(CategoryDestination.ORIGINALS))
        assertEquals(mapOf("CategoryTopBannerAdapter" to 1, "CategoryProductsAdapter" to 2), open(CategoryDestination.NO_LIMIT))
    }

    @Test
    fun noLimitHidesItsLoaderOnceItsPagesArrive() {
        val activity = Robolectric.buildActivity(RecommendedCategoryActivity::class.java,
            RecommendedCategoryActivity.createIntent(RuntimeEnvironment.getApplication(), CategoryDestination.NO_LIMIT)).setup().visible().get()
        letRun(10)
        val binding = ABaseRecommendedCategoryBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // isShown is false when the view or any ancestor is not visible, so a hidden parent also
        // passes.
        assertFalse(binding.progressBar.isShown)
        assertFalse(binding.headerLayout.isShown)
    }
}
