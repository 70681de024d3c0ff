package com.velvaren.pdfreader.ui.settings

import android.widget.TextView
import com.velvaren.pdfreader.databinding.VPdfReaderSettingsBinding

/** The settings sheet's name for the committed binding's footer text, which resets the settings. */
internal val VPdfReaderSettingsBinding.pdfSettingsDefaultsTextView: TextView get() = footerText
