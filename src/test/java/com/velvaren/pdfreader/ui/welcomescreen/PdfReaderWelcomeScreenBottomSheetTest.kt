/*
 * Checks the welcome sheet against the Koin store that decides whether it appears. The store must
 * first say show. The sheet is then shown in a bare FragmentActivity and clicked on its primary
 * button. That one click must both turn the store's answer to false and remove the sheet from its
 * activity.
 */
package com.velvaren.pdfreader.ui.welcomescreen

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.velvaren.pdfreader.data.welcomescreenstoremanager.IShowWelcomeScreenStoreManager
import com.velvaren.pdfreader.databinding.FPdfReaderWelcomeScreenBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** PDF welcome tips: shown on first open; accepting them ("don't show again") closes the sheet and keeps them hidden. */
@RunWith(RobolectricTestRunner::class)
class PdfReaderWelcomeScreenBottomSheetTest {

    @Test
    fun theTipsShowOnceAndAcceptingHidesThemForGood() {
        val store = GlobalContext.get().get<IShowWelcomeScreenStoreManager>()
        assertTrue(store.shouldShow())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = PdfReaderWelcomeScreenBottomSheet.newInstance()
        sheet.show(activity.supportFragmentManager, "welcome")
        // show() only commits a fragment transaction, and idling the main looper runs it;
        // requireView() would throw before that.
        shadowOf(Looper.getMainLooper()).idle()
        FPdfReaderWelcomeScreenBinding.bind(sheet.requireView()).primaryButton.rootContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(store.shouldShow())
        assertFalse(sheet.isAdded)
    }
}
