/*
 * Shows a modal bottom sheet with three pairs of option buttons and a defaults link for a
 * PdfReaderConfiguration passed in through the fragment arguments. Each click first tells the
 * optional PdfReaderSettingsCallback and then the injected presenter. The presenter changes the
 * configuration and pushes the selected state of all six buttons back through the set...Selected
 * methods. The presenter must be attached before it gets the configuration, and it drops the
 * configuration when the sheet is destroyed.
 */
package com.velvaren.pdfreader.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.util.lifecycleDelegate
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModal
import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.databinding.VPdfReaderSettingsBinding
import org.koin.android.ext.android.inject

class PdfReaderSettingsBottomSheet : BottomSheetModal(), PdfReaderSettingsBottomSheetView {

    private val presenter: PdfReaderSettingsPresenter by inject()
    /**
     * Assigned in createContentView, and every click handler and set...Selected call reads it, so
     * they depend on the content view having been created first.
     */
    private var viewBinding: VPdfReaderSettingsBinding by lifecycleDelegate(this)

    /**
     * Optional listener that hears each choice before the presenter does; it is set only through
     * setCallback and is not stored in the arguments.
     */
    private var callback: PdfReaderSettingsCallback? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        val binding = VPdfReaderSettingsBinding.inflate(inflater, container, false).also { viewBinding = it }
        return binding.root
    }

    /**
     * Once the configuration is cleared, later presenter calls neither change a flag nor refresh
     * any button.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.clearConfiguration()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching first lets the refresh inside setConfiguration reach this view, so the buttons
        // show the passed state at once; a null or missing argument leaves every button untouched.
        presenter.attachView(this)
        presenter.setConfiguration(arguments?.getParcelable(CONFIGURATION))
        setupClickListeners()
    }

    /**
     * The buttons come in pairs, and each pair writes one flag true or false: darkTheme/fontSize
     * for the primary option, lightTheme/sepiaTheme for the tertiary and smallFont/largeFont for
     * the secondary.
     */
    private fun setupClickListeners() {
        viewBinding.apply {
            darkThemeButton.onButtonClicked = {
                callback?.selectPrimaryOption()
                presenter.selectPrimaryOption()
            }
            fontSizeButton.onButtonClicked = {
                callback?.deselectPrimaryOption()
                presenter.deselectPrimaryOption()
            }

            sepiaThemeButton.onButtonClicked = {
                callback?.deselectTertiaryOption()
                presenter.deselectTertiaryOption()
            }
            lightThemeButton.onButtonClicked = {
                callback?.selectTertiaryOption()
                presenter.selectTertiaryOption()
            }

            smallFontButton.onButtonClicked = {
                callback?.selectSecondaryOption()
                presenter.selectSecondaryOption()
            }
            largeFontButton.onButtonClicked = {
                callback?.deselectSecondaryOption()
                presenter.deselectSecondaryOption()
            }

            // Unlike the option buttons, the defaults text registers its click through
            // setOnClickAntiSpam.
            pdfSettingsDefaultsTextView.setOnClickAntiSpam {
                callback?.resetToDefaults()
                presenter.resetToDefaults()
            }
        }
    }

    /**
     * Called only from the presenter's refresh, where each pair of setters always gets opposite
     * values.
     */
    override fun setDarkThemeButtonSelected(isSelected: Boolean) {
        viewBinding.darkThemeButton.setIsSelected(isSelected)
    }

    override fun setFontSizeButtonSelected(isSelected: Boolean) {
        viewBinding.fontSizeButton.setIsSelected(isSelected)
    }

    override fun setSmallFontButtonSelected(isSelected: Boolean) {
        viewBinding.smallFontButton.setIsSelected(isSelected)
    }

    override fun setLightThemeButtonSelected(isSelected: Boolean) {
        viewBinding.lightThemeButton.setIsSelected(isSelected)
    }

    override fun setLargeFontButtonSelected(isSelected: Boolean) {
        viewBinding.largeFontButton.setIsSelected(isSelected)
    }

    override fun setSepiaThemeButtonSelected(isSelected: Boolean) {
        viewBinding.sepiaThemeButton.setIsSelected(isSelected)
    }

    fun getCallback(): PdfReaderSettingsCallback? = callback

    fun setCallback(callback: PdfReaderSettingsCallback?) {
        this.callback = callback
    }

    companion object {

        private const val CONFIGURATION = "pdfReaderConfiguration"

        /**
         * The configuration travels as a Parcelable in the arguments and is read back in
         * onViewCreated; null is accepted and simply leaves the buttons unset.
         */
        fun newInstance(configuration: PdfReaderConfiguration?): PdfReaderSettingsBottomSheet {
            return PdfReaderSettingsBottomSheet().apply {
                arguments = Bundle().apply { putParcelable(CONFIGURATION, configuration) }
            }
        }
    }
}
