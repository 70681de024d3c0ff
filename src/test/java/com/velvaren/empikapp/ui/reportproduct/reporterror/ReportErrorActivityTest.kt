/*
 * Follows a product error report from the details screen of product "1004" to the e-mail intent it
 * sends. all() flattens a view and its descendants depth first, and tap() clicks the first of them
 * that has a click listener, so a custom button is hit through whichever inner view holds the
 * listener. The test fills in the description, selects the error option in the form's spinner and
 * checks the outgoing intent's extras for the product id, the text and the version string.
 */
package com.velvaren.empikapp.ui.reportproduct.reporterror

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.databinding.AReportErrorBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorOption
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Report an error in a product: from its details, a described report of an error type goes out as an e-mail carrying the product's id. */
@RunWith(RobolectricTestRunner::class)
class ReportErrorActivityTest : ServedTest() {

    /**
     * Returns this view first, then each child's subtree in child order.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun idle(times: Int = 10) = letRun(times)

    private fun tap(view: View) {
        // first throws if nothing in the subtree has a click listener.
        view.all().first { it.hasOnClickListeners() }.performClick()
        idle(3)
    }

    @Test
    fun aReportGoesOutAsAnEmailWithTheProductId() {
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "1004")).setup().visible().get()
        idle()
        tap(AProductDetailsBinding.bind(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).extraOption)
        val report = Robolectric.buildActivity(ReportErrorActivity::class.java, nextScreen(details)).setup().visible().get()
        val form = AReportErrorBinding.bind(report.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        form.editText.setText("Page 2 is blank.")
        idle(2)
        // the first report type (information) can't be sent: Proceed waits for an error type
        assertFalse(form.primaryButton.isEnabled)
        // The option is chosen by ReportErrorOption's ordinal, so the spinner items must follow
        // the enum's order.
        form.dropdownList.all().filterIsInstance<Spinner>().single().setSelection(ReportErrorOption.ERROR.ordinal)
        idle(2)
        assertTrue(form.primaryButton.isEnabled)
        tap(form.primaryButton)

        val mail: Intent? = nextScreen(report)
        // A chooser wraps the real intent in EXTRA_INTENT; if that extra is absent, the started
        // intent itself is checked.
        val sent = mail?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: mail
        // Every extra is turned into a string and all are joined, so the id and the text may sit
        // in any extra.
        val text = sent?.extras?.keySet()?.joinToString(" ") { sent.extras!!.get(it).toString() }.orEmpty()
        // The action is passed as the assertion message, so a failure shows which action was
        // actually used.
        assertTrue(sent?.action, sent?.action in listOf(Intent.ACTION_SEND, Intent.ACTION_SENDTO))
        assertTrue(text, text.contains("1004") && text.contains("Page 2 is blank."))
        // the report states the app's own version, the one the settings screen shows
        assertTrue(text, text.contains("3.13.07.07.6"))
        assertTrue(report.isFinishing)
    }
}
