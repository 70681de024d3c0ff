package com.velvaren.pdfreader.ui.settings

import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VSelectableVelvarenButtonBinding
import com.velvaren.norlenex.design.views.buttons.SelectableVelvarenButton
import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.databinding.VPdfReaderSettingsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * PDF display settings: a tap on one of the sheet's paired buttons selects it and deselects its partner. Storing the
 * change is the reader's part, behind the PDF library's licence check, which stays in force here; so the sheet is
 * hosted on its own.
 */
@RunWith(RobolectricTestRunner::class)
class PdfReaderSettingsBottomSheetTest {

    @Test
    fun aTappedOptionIsSelectedAndItsPartnerNot() {
        // A bare host activity with no reader, so nothing reaches the licence check.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = PdfReaderSettingsBottomSheet.newInstance(PdfReaderConfiguration("file:///book.pdf"))
        sheet.show(activity.supportFragmentManager, "PdfReaderSettingsBottomSheet")
        // Idling commits the show transaction. Before that, requireView() would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = VPdfReaderSettingsBinding.bind(sheet.requireView())
        // Selection is observed only through the text colour of the inner text view.
        fun SelectableVelvarenButton.colour() = VSelectableVelvarenButtonBinding.bind(getChildAt(0)).textView.currentTextColor
        val selected = ContextCompat.getColor(activity, R.color.w)

        // The click goes to the root view inside the inflated layout, not to the outer button
        // view.
        VSelectableVelvarenButtonBinding.bind(binding.sepiaThemeButton.getChildAt(0)).selectableVelvarenButtonRootView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(selected, binding.sepiaThemeButton.colour())
        // The partner falls back to the unselected colour after one tap on the other option.
        assertEquals(ContextCompat.getColor(activity, R.color.l), binding.lightThemeButton.colour())
    }
}
