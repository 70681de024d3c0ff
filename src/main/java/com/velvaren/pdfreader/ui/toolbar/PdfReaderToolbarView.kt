/*
 * Inflates the toolbar layout into itself and attaches an injected presenter to itself. Each icon
 * click goes to the matching presenter notify call, which passes it on to the listener given
 * through setPdfReaderToolbarOnClickListener. The title and the bookmark icon are set straight on
 * the binding, without going through the presenter.
 */
package com.velvaren.pdfreader.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.pdfreader.databinding.VPdfReaderToolbarBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PdfReaderToolbarView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs),
    PdfReaderToolbarPresenterView,
    KoinComponent {

    /**
     * Resolved lazily by Koin, on first use in the init block.
     */
    private val presenter by inject<PdfReaderToolbarPresenter>()

    val viewBinding: VPdfReaderToolbarBinding = VPdfReaderToolbarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Kotlin runs initializers in declaration order, so viewBinding is already inflated when
     * setupListeners reads it. Placing this block above viewBinding would reach an uninitialized
     * binding.
     */
    init {
        presenter.attachView(this)
        setupListeners()
    }

    private fun setupListeners() = with(viewBinding) {
        pdfReaderToolbarMinimizeIcon.setOnClickAntiSpam {
            presenter.notifyMinimizeClick()
        }

        pdfReaderToolbarRotationIcon.setOnClickAntiSpam {
            presenter.notifyRotationClick()
        }

        pdfReaderToolbarBookmarkIcon.setOnClickAntiSpam {
            presenter.notifyBookmarkClick()
        }
    }

    /**
     * Sets the PDF document title displayed in the toolbar.
     *
     * @param title Title string to display.
     */
    fun setPdfTitle(title: String?) {
        viewBinding.pdfReaderToolbarTitle.text = title
    }

    /**
     * Sets the icon to display for the bookmark button.
     *
     * @param icon Drawable res ID for the icon.
     */
    fun setBookmarkIcon(@DrawableRes icon: Int) {
        viewBinding.pdfReaderToolbarBookmarkIcon.setImageResource(icon)
    }

    /**
     * Clicks before this call still reach the presenter but are dropped, because its listener is
     * null.
     */
    fun setPdfReaderToolbarOnClickListener(pdfReaderToolbarOnClickListener: PdfReaderToolbarOnClickListener) {
        presenter.setListener(pdfReaderToolbarOnClickListener)
    }
}
