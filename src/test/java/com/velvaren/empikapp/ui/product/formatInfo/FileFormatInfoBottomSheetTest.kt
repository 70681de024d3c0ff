/*
 * Drives product details for one id end to end: the activity is built and shown, then letRun is
 * called. The format row of the bound layout is clicked and letRun is called again. The test then
 * finds the one FileFormatInfoBottomSheet among the activity's fragments and checks its visible
 * texts.
 */
package com.velvaren.empikapp.ui.product.formatInfo

import android.view.ViewGroup
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.texts
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** File-format sheet: the format row on product details opens the sheet with the title's format and the format text. */
@RunWith(RobolectricTestRunner::class)
class FileFormatInfoBottomSheetTest : ServedTest() {

    @Test
    fun theFormatRowOpensTheFormatText() {
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            ProductDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "1004")).setup().visible().get()
        letRun(10)
        AProductDetailsBinding.bind(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).formatText.performClick()
        letRun(3)
        // single() fails the test when the click added no sheet or added more than one.
        val sheet = details.supportFragmentManager.fragments.filterIsInstance<FileFormatInfoBottomSheet>().single()
        val texts = texts(sheet.requireView())
        // The whole text list is the failure message, so a miss shows what the sheet held; both
        // "PDF" and the string resource must be present, in any order.
        assertTrue(texts.toString(), texts.containsAll(listOf("PDF", details.getString(R.string.product_format_info_text))))
    }
}
