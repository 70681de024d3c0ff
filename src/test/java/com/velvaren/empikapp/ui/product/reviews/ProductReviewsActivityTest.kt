/*
 * Exercises the reviews screen through product details. reviewsWithFourStars signs in, sets the
 * rating to four through the bar's listener and builds the reviews screen from the intent that
 * details started, keeping that activity in reviews. listTexts lays the review list out at a fixed
 * size before reading its TextViews. pick walks from a review's text to its row, opens that row's
 * menu and clicks an option by its label. Each test calls reviewsWithFourStars first, since pick
 * reads the reviews field it sets.
 */
package com.velvaren.empikapp.ui.product.reviews

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.databinding.AProductReviewsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Product reviews: a rating picked on the details screen leads here; a review written is sent and shows in the list; a review is reported by e-mail or blocked; a blank one can't be sent. */
@RunWith(RobolectricTestRunner::class)
class ProductReviewsActivityTest : ServedTest() {

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun idle(times: Int = 10) = letRun(times)

    /** From the details of [productId], picks four stars and opens the reviews screen that this leads to. */
    private lateinit var reviews: ProductReviewsActivity

    /**
     * Signs in before the details screen is built. Returns the binding of the reviews layout and
     * leaves that activity in the reviews field.
     */
    private fun reviewsWithFourStars(productId: String): AProductReviewsBinding {
        signIn()
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), productId)).setup().visible().get()
        idle()
        val bar = AProductDetailsBinding.bind(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).reviewRatingBar
        // Calls the listener directly with fromUser true, as a touch would, instead of setting the
        // rating on the bar.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        // nextScreen(details) supplies the intent that details started after the rating change.
        reviews = Robolectric.buildActivity(ProductReviewsActivity::class.java, nextScreen(details)).setup().visible().get()
        idle()
        return AProductReviewsBinding.bind(reviews.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * The list is measured and laid out at 1080 by 4000 pixels first, so its rows are bound as
     * child views before the walk reads them.
     */
    private fun AProductReviewsBinding.listTexts(): List<String> = reviewsList.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }.all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aWrittenReviewIsSentAndShowsInTheList() {
        val binding = reviewsWithFourStars("1004")
        assertTrue(binding.listTexts().contains("Useful pictures."))

        binding.commentInput.setText("Clear drawings of every bird.")
        // Clicks the first view with a click listener inside the submit button, the button itself
        // included, so the tap lands wherever the handler sits.
        binding.submitButton.all().first { it.hasOnClickListeners() }.performClick()
        idle()

        assertTrue(binding.listTexts().toString(), binding.listTexts().containsAll(listOf("Clear drawings of every bird.", "Useful pictures.")))
        assertEquals("Clear drawings of every bird.", binding.bodyText.text.toString())
    }

    /** Opens the menu of the review that reads [text] and picks [option] in it. */
    private fun AProductReviewsBinding.pick(text: String, option: String) {
        // Climbs from the TextView holding exactly that text through its parents until it reaches
        // the view whose parent is the list, that is, the row; first throws if no TextView
        // matches.
        val row = generateSequence(reviewsList.all().first { it is TextView && it.text.toString() == text }) { it.parent as? View }
            .first { it.parent == reviewsList }
        // The row's last clickable view in walk order is taken as its menu button.
        row.all().last { it.hasOnClickListeners() }.performClick()
        idle(3)
        // The last DialogFragment in the list is taken as the menu just opened.
        val sheet = reviews.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()
        // A dialog's content sits in its window's decor view; the fragment's own view is used when
        // there is no dialog window.
        val label = (sheet.dialog?.window?.decorView ?: sheet.requireView()).all().first { it is TextView && it.text.toString() == option }
        // The label itself may not be clickable, so the click goes to the label or its nearest
        // ancestor that has a listener.
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle(3)
    }

    @Test
    fun aReviewIsReportedByEmailAndABlockedOneIsHidden() {
        val binding = reviewsWithFourStars("1004")
        // Called only for its layout step, so the rows exist before pick searches them.
        binding.listTexts()
        binding.pick("Useful pictures.", reviews.getString(R.string.report_review))
        // The started intent may be a chooser wrapping the mail intent in EXTRA_INTENT; the
        // wrapped one is used when present, otherwise the started intent itself.
        val mail = nextScreen(reviews)?.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        assertEquals(Intent.ACTION_SEND, mail?.action)

        Thread.sleep(1100) // the menu button takes one tap a second
        // Lays the list out again after the report so pick finds the row as it now stands.
        binding.listTexts()
        binding.pick("Useful pictures.", reviews.getString(R.string.block_review))
        idle()
        assertFalse(binding.listTexts().toString(), binding.listTexts().contains("Useful pictures."))
    }

    @Test
    fun aBlankReviewCannotBeSent() {
        val binding = reviewsWithFourStars("1001")
        // The input holds only spaces, which the test expects to count as blank and keep the
        // submit button disabled.
        binding.commentInput.setText("   ")
        idle(2)
        assertFalse(binding.submitButton.isEnabled)
    }
}
