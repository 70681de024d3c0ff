/*
 * A ConstraintLayout that shows the e-book reader's bottom bar: navigation buttons, chapter title,
 * page progress, a seek bar and the state of the page computation. Each view gets its own Koin
 * scope, and its presenter is resolved from that scope. The presenter is attached during
 * construction, started in onFinishInflate, and detached before the scope is closed in
 * onDetachedFromWindow. The presenter drives the UI through the overridden setters, while user
 * clicks and seek-bar moves are passed out through nullable callback properties that the host
 * assigns.
 */
package com.melsavia.empikebookreader.reader.view.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VEbookReaderBottomBarBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.setupView
import com.velvaren.empikapp.extension.show
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class EbookReaderBottomBarView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet), EbookBottomBarPresenterView, KoinScopeComponent {

    companion object {}

    /**
     * The scope is created lazily, but the initializer of presenterLazy reads it during
     * construction, so this declaration must stay above presenterLazy.
     */
    private val scopeLazy = lazy { createScope(this) }
    override val scope: Scope
        get() = scopeLazy.value

    /**
     * Resolved on first access, which is presenter.attach in init, so the presenter lives and dies
     * with this view's scope.
     */
    private val presenterLazy = scope.inject<EbookBottomBarPresenter>()
    private val presenter: EbookBottomBarPresenter
        get() = presenterLazy.value

    /**
     * Declared before the init block, so the layout is already inflated into this view when
     * setupClickListeners wires its children.
     */
    private val binding: VEbookReaderBottomBarBinding = VEbookReaderBottomBarBinding.inflate(LayoutInflater.from(context), this, true)
    val viewBinding get() = binding

    var onChaptersClickListener: (() -> Unit)? = null
    var onBookmarksClickListener: (() -> Unit)? = null
    var onSelectionsClickListener: (() -> Unit)? = null
    var onStylesClickListener: (() -> Unit)? = null
    var onAboutClickListener: (() -> Unit)? = null
    var onShareClickListener: (() -> Unit)? = null
    var onStartedMovingSeekbar: ((Int) -> Unit)? = null
    var onStoppedMovingSeekbar: ((Int) -> Unit)? = null
    var onLinkPageClickListener: (() -> Unit)? = null

    /**
     * onFinishInflate, and therefore presenter.start, runs only when this view is inflated from
     * XML, after this constructor returns.
     */
    init {
        presenter.attach(this)
        setupView(this)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.readerBottomBarChaptersButton.setOnClickListener(::onChaptersClicked)
        binding.readerBottomBarBookmarksButton.setOnClickListener(::onBookmarksClicked)
        binding.readerBottomBarMarksButton.setOnClickListener(::onSelectionsClicked)
        binding.readerBottomBarStylesButton.setOnClickListener(::onStylesClicked)
        binding.readerBottomBarAboutButton.setOnClickListener(::onAboutClicked)
        binding.bottomText.setOnClickListener(::onShareClicked)
        // These callbacks receive the seek bar's Int position at the start and end of a drag.
        binding.readerBottomBarSeekBar.setOnStartTrackingTouch { onStartedMovingSeekbar?.invoke(it) }
        binding.readerBottomBarSeekBar.setOnStopTrackingTouch { onStoppedMovingSeekbar?.invoke(it) }
        binding.readerBottomBarProgressBar.setOnLinkPageClickListener { onLinkPageClickListener?.invoke() }

    }

    private fun onChaptersClicked(view: View) {
        onChaptersClickListener?.invoke()
    }

    private fun onBookmarksClicked(view: View) {
        onBookmarksClickListener?.invoke()
    }

    private fun onSelectionsClicked(view: View) {
        onSelectionsClickListener?.invoke()
    }

    private fun onStylesClicked(view: View) {
        onStylesClickListener?.invoke()
    }

    private fun onAboutClicked(view: View) {
        onAboutClickListener?.invoke()
    }

    private fun onShareClicked(view: View) {
        onShareClickListener?.invoke()
    }

    /**
     * The About button and the settings container are left unchanged here, and the page number on
     * the progress bar is hidden.
     */
    private fun hideControls() {
        binding.readerBottomBarChaptersButton.hide()
        binding.readerBottomBarBookmarksButton.hide()
        binding.readerBottomBarMarksButton.hide()
        binding.readerBottomBarStylesButton.hide()
        binding.readerBottomBarProgressBar.setPageVisibility(false)
    }

    private fun showControls() {
        binding.readerBottomBarChaptersButton.show()
        binding.readerBottomBarBookmarksButton.show()
        binding.readerBottomBarMarksButton.show()
        binding.readerBottomBarStylesButton.show()
        binding.readerBottomBarProgressBar.setPageVisibility(true)
    }

    /**
     * Each call creates a new PublishSubject and registers a new listener on the seek bar.
     * Subscribers get only the values emitted after they subscribe, and the subject is never
     * completed.
     */
    fun getSeekBarProgressChangesStream(): Observable<Int> {
        val progressSubject = PublishSubject.create<Int>()
        binding.readerBottomBarSeekBar.setOnProgressChangedByUser { progressSubject.onNext(it) }
        return progressSubject
    }

    fun getSnackbarAnchorLayout(): HorizontalScrollView = binding.readerBottomBarSettingsContainer

    /**
     * The presenter is detached before its owning scope is closed. The superclass call comes last.
     */
    override fun onDetachedFromWindow() {
        presenter.detach()
        scope.close()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        presenter.start()
    }

    /**
     * The parameter is a color resource id, not a color int. It is resolved through ContextCompat
     * and applied to rootLayout rather than to this view itself.
     */
    override fun setBackgroundColor(@ColorRes colorRes: Int) {
        binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    override fun setTitle(title: String) {
        binding.readerBottomBarChapterTitle.text = title
    }

    /**
     * Each flag toggles one child. controlsEnabled also shows or hides the buttons inside the
     * container, so a later call with it set to true shows the bookmarks and marks buttons again
     * after showFreeSampleNotice. The About button stays hidden because showControls does not
     * touch it.
     */
    override fun setUIMode(uiMode: EbookBottomBarUIMode) {
        binding.readerBottomBarShadowView.setVisible(uiMode.shadowDisplayed)
        binding.readerBottomBarChapterTitle.setVisible(uiMode.titleDisplayed)
        binding.readerBottomBarProgressBar.setVisible(uiMode.progressBarDisplayed)
        binding.readerBottomBarSeekBar.setVisible(uiMode.seekbarDisplayed)
        binding.readerBottomBarSettingsContainer.setVisible(uiMode.controlsDisplayed)
        binding.readerBottomBarComputationProgressBar.setVisible(uiMode.computationProgressBarDisplayed)
        binding.readerBottomBarComputationInfoTextView.setVisible(uiMode.computationInfoDisplayed)
        binding.readerBottomBarSmallComputationProgressBar.setVisible(uiMode.smallComputationProgressBarDisplayed)
        binding.readerBottomBarSmallComputationInfoTextView.setVisible(uiMode.smallComputationInfoDisplayed)

        if (uiMode.controlsEnabled) {
            showControls()
        } else {
            hideControls()
        }
    }

    override fun showFreeSampleNotice() {
        binding.readerBottomBarBookmarksButton.hide()
        binding.readerBottomBarMarksButton.hide()
        binding.readerBottomBarAboutButton.hide()
    }

    /**
     * The same formatted text, built from computed and total (for example 3 of 10), goes to both
     * the large and the small info views.
     */
    fun setComputationInfo(computed: Int, total: Int) {
        val computationMessage = context.getString(R.string.ebook_reader_computation_info, computed, total)
        binding.readerBottomBarComputationInfoTextView.text = computationMessage
        binding.readerBottomBarSmallComputationInfoTextView.text = computationMessage
    }

    override fun setProgress(
        progress: Int,
        total: Int,
        page: Int,
    ) {
        binding.readerBottomBarProgressBar.setProgress(progress, total, page)
        // Seek bar positions are zero-based, so with total 250 the max is 249. The max is set
        // before progress because SeekBar clamps progress to the current max, and setting them in
        // the other order could cut off a progress above the old max.
        binding.readerBottomBarSeekBar.max = total - 1
        binding.readerBottomBarSeekBar.progress = progress
    }

}
