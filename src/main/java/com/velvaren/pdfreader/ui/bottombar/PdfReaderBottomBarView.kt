/*
 * A custom bottom bar holding action buttons, a page counter, a progression percentage and a page
 * seek bar. The presenter comes from Koin and is attached in the constructor. Button taps go
 * through setOnClickAntiSpam to the presenter's notify methods, which reach the listener installed
 * by setPdfReaderToolbarOnClickListener. updateSeekBar goes through the presenter, which calls
 * back setSeekBarProgress to set up the bar and to route user drags into a stream the presenter
 * subscribes to.
 */
package com.velvaren.pdfreader.ui.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.views.getSteppedProgress
import com.velvaren.norlenex.design.views.setupProgress
import com.velvaren.pdfreader.R
import com.velvaren.pdfreader.databinding.VPdfReaderBottomBarBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PdfReaderBottomBarView : ConstraintLayout, PdfReaderBottomBarPresenterView, KoinComponent {

    /**
     * Property initializers run after the super call and before the constructor body, so the bound
     * child views exist when listeners are set up.
     */
    private val binding: VPdfReaderBottomBarBinding = VPdfReaderBottomBarBinding.inflate(LayoutInflater.from(context), this, true)

    private val presenter: PdfReaderBottomBarPresenter by inject()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        presenter.attachView(this)
        setupListeners()
    }

    private fun setupListeners() {
        with(binding) {
            pdfReaderBottomBarAdjustButton.setOnClickAntiSpam { presenter.notifyAdjustClicked() }
            pdfReaderBottomBarBookmarkListButton.setOnClickAntiSpam { presenter.notifyBookmarkListClicked() }
            pdfReaderBottomBarAboutButton.setOnClickAntiSpam { presenter.notifyAboutClicked() }
            pdfReaderBottomBarShareButton.setOnClickAntiSpam { presenter.notifyShareClicked() }
            progressBar.setOnStartTrackingTouch { progress -> presenter.notifySeekStarted(progress) }
            progressBar.setOnStopTrackingTouch  {progress -> presenter.notifySeekStopped(progress) }
        }
    }

    fun setPageText(page: Int, total: Int) {
        binding.pageText.text = context.getString(R.string.pdf_reader_page_counter, page, total)
    }

    override fun setSeekBarProgress(progress: Int, min: Int, max: Int, step: Int) {
        // Each call creates a new subject and opens a new presenter subscription for it.
        val progressChangesStream = PublishSubject.create<Int>()

        with(binding.progressBar) {
            setupProgress(progress, min, max, step)
            setOnProgressChangedByUser {
                // The bar's stepped value within min..max is converted to an Int page index before
                // it is emitted.
                val modifiedProgress = getSteppedProgress(min, max, step).toInt()
                progressChangesStream.onNext(modifiedProgress)
            }
        }

        presenter.subscribeForSeekBarProgressChanges(progressChangesStream)
    }

    fun updateSeekBar(page: Int, maxProgression: Int) {
        presenter.updateSeekBar(page, maxProgression)
    }

    fun setProgressBarProgress(page: Int) {
        binding.progressBar.progress = page
    }

    fun setBookProgressionText(percentage: Int) {
        binding.percentageText.text = context.getString(R.string.pdf_reader_book_progression, percentage)
    }

    val snackbarAnchorLayout: ConstraintLayout get() = binding.pdfReaderBottomBarButtons

    /**
     * Shows the one-based page of the total and moves the bar to it.
     */
    fun updateProgress(page: Int, total: Int) {
        setPageText(page, total)
        // The bar is zero-based, so page 3 of 10 sets progress 2, which matches the 0..max-1 range
        // the presenter configures.
        setProgressBarProgress(page - 1)
    }

    val viewBinding: VPdfReaderBottomBarBinding get() = binding

    /**
     * Replaces the presenter's single listener, so only the most recently set listener receives
     * bottom-bar events.
     */
    fun setPdfReaderToolbarOnClickListener(pdfReaderToolbarListener: PdfReadeBottomBarListener) {
        presenter.listener = pdfReaderToolbarListener
    }
}
