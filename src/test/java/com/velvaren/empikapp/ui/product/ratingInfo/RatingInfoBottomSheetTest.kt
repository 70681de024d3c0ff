/*
 * Opens product details and clicks the info icon of the bound layout. It then checks that the one
 * RatingInfoBottomSheet attached afterwards shows the rating text among the TextViews in its view
 * tree.
 */
package com.velvaren.empikapp.ui.product.ratingInfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rating-info sheet: the info icon on product details opens the sheet with the rating text. */
@RunWith(RobolectricTestRunner::class)
class RatingInfoBottomSheetTest : ServedTest() {

    /**
     * Depth-first walk that lists this view first, then every descendant in child order; a view
     * that is not a ViewGroup yields a list of itself alone. For a layout holding A, which holds
     * B, the result is the layout, A, B.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Passes the count straight to letRun, with 10 when no count is given; the click step passes
     * 3.
     */
    private fun idle(times: Int = 10) = letRun(times)

    @Test
    fun theInfoIconOpensTheRatingText() {
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "1001")).setup().visible().get()
        idle()
        AProductDetailsBinding.bind(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).infoIcon.performClick()
        idle(3)
        val sheet = details.supportFragmentManager.fragments.filterIsInstance<RatingInfoBottomSheet>().single()
        val texts = sheet.requireView().all().filterIsInstance<TextView>().map { it.text.toString() }
        // contains matches whole strings, so the rating text must fill one TextView exactly.
        assertTrue(texts.toString(), texts.contains(details.getString(R.string.rating_info_text)))
    }
}
