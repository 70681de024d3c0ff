package com.velvaren.pdfreader.ui.welcomescreen

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.pdfreader.databinding.FPdfReaderWelcomeScreenBinding

/** The welcome sheet's name for the committed binding's primary button. */
internal val FPdfReaderWelcomeScreenBinding.pdfReaderWelcomeScreenAcceptButton: VelvarenPrimaryButton get() = primaryButton
