/*
 * Shows the welcome sheet and links its two exits to the presenter. The accept button makes the
 * presenter record the choice and then close the sheet through close(). A cancel, meaning a
 * dismissal without the button, only records the choice, since the sheet is already closing. The
 * binding is created in createContentView and used later in onViewCreated.
 */
package com.velvaren.pdfreader.ui.welcomescreen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModal
import com.velvaren.pdfreader.databinding.FPdfReaderWelcomeScreenBinding
import org.koin.android.ext.android.inject

class PdfReaderWelcomeScreenBottomSheet : BottomSheetModal(), PdfReaderWelcomeScreenPresenterView {
    private val presenter by inject<PdfReaderWelcomeScreenPresenter>()
    /**
     * Assigned in createContentView, which must run before onViewCreated reads it in
     * setupListeners.
     */
    private var viewBinding: FPdfReaderWelcomeScreenBinding by autoCleared()

    companion object {
        fun newInstance(): PdfReaderWelcomeScreenBottomSheet {
            return PdfReaderWelcomeScreenBottomSheet()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        root: ViewGroup?,
    ): ConstraintLayout {
        val binding = FPdfReaderWelcomeScreenBinding.inflate(inflater, root, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any listener is set, so that when accept reaches the presenter, it can
        // close this view.
        attachPresenter(presenter, this)
        setupListeners()
    }

    private fun setupListeners() {
        viewBinding.pdfReaderWelcomeScreenAcceptButton.setOnClickAntiSpam {
            presenter.acceptWelcomeScreen()
        }
    }

    /**
     * Called when the user dismisses the sheet without pressing the accept button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Saves the same value as accept, but does not call close, since the dialog is already
        // being cancelled.
        presenter.dismissWelcomeScreen()
    }

    /**
     * Reached from the presenter after accept.
     */
    override fun close() = dismiss()
}
