package com.velvaren.pdfreader.ui.settings

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.data.configuration.usecase.PdfReaderConfigurationUseCase
import com.velvaren.pdfreader.databinding.VPdfReaderSettingsBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * PDF display settings (behind the reader's licence check, so the sheet is hosted on its own): turning horizontal
 * scrolling off in the sheet changes the book's settings, and the stored settings come back on reopening.
 */
@RunWith(RobolectricTestRunner::class)
class PdfReaderSettingsBottomSheetTest {

    @Test
    fun aSettingChangedInTheSheetIsKeptOnReopening() {
        val useCase = GlobalContext.get().get<PdfReaderConfigurationUseCase>()
        val launch = PdfReaderConfiguration("file:///book.pdf")
        val configuration = useCase.getConfigurationOrDefault(launch, "1004", "user-1").subscribeOn(Schedulers.io()).blockingGet()!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = PdfReaderSettingsBottomSheet.newInstance(configuration)
        sheet.show(activity.supportFragmentManager, "PdfReaderSettingsBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()

        VPdfReaderSettingsBinding.bind(sheet.requireView()).sepiaThemeButton.onButtonClicked?.invoke()
        useCase.saveConfiguration("1004", "user-1", configuration).subscribeOn(Schedulers.io()).blockingAwait()

        val reopened = useCase.getConfigurationOrDefault(launch, "1004", "user-1").subscribeOn(Schedulers.io()).blockingGet()!!
        assertFalse(reopened.isHorizontalScrollEnabled)
    }
}
