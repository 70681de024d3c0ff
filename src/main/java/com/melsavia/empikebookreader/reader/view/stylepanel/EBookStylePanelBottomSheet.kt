/*
 * A bottom sheet panel where the user picks a font, a color and a font size, and turns the
 * per-book style on or off. Each tap marks the circle selected, runs the caller's optional
 * listener, then hands the choice to the presenter. The presenter sends styles back through
 * applyStyle, which syncs the circles, seek bar and switch. In onViewCreated the presenter is
 * attached, the listeners are wired and then bindView runs. onDestroy detaches the presenter and
 * closes the Koin scope. The arguments set by newInstance decide whether the panel observes style
 * changes and which theme it uses.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VEbookStylePanelBinding
import com.velvaren.empikapp.util.viewLifecycleDelegate
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModal
import com.melsavia.empikebookreader.model.StyleModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import timber.log.Timber

open class EBookStylePanelBottomSheet : BottomSheetModal(),
    EBookStylePanelPresenterView,
    KoinScopeComponent {
    companion object {
        /**
         * The circle is marked selected locally before the presenter is told, so the highlight
         * moves even when the presenter ignores the choice because it is not observing.
         */
        private fun onFontViewClick(
            sheet: EBookStylePanelBottomSheet,
            index: Int,
            fontView: FontCircleView,
            it: View
        ) {
            sheet.selectFontView(index)
            sheet.onFontSelectedListener?.invoke(fontView.font)
            sheet.presenter.selectFont(fontView.font)
        }

        private fun onColorViewClick(
            sheet: EBookStylePanelBottomSheet,
            index: Int,
            colorView: ColorCircleView,
            it: View
        ) {
            sheet.selectColorView(index)
            sheet.onColorSelectedListener?.invoke(colorView.stylingColor)
            sheet.presenter.selectColor(colorView.stylingColor)
        }

        /**
         * The presenter acts first, and its applyStyle also dismisses the panel, so the caller's
         * apply listener runs after the dismiss has been requested.
         */
        private fun onApplyClick(sheet: EBookStylePanelBottomSheet, it: View) {
            sheet.presenter.applyStyle()
            sheet.onApplyListener?.invoke()
        }

        /**
         * A non-null styleModel is shown when the view is bound, in place of the notifier's
         * current style; notifyObserver also picks the theme.
         */
        fun newInstance(
            fullScreen: Boolean = true,
            notifyObserver: Boolean = true,
            styleModel: StyleModel? = null
        ) = EBookStylePanelBottomSheet()
            .apply {
                arguments = Bundle().apply {
                    putBoolean(FULL_SCREEN, fullScreen)
                    putBoolean(NOTIFY_OBSERVER, notifyObserver)
                    putParcelable(STYLE_MODEL, styleModel)
                }
            }
    }

    private var onFontSelectedListener: ((EBookStylingFont) -> Unit)? = null
    private var onColorSelectedListener: ((EBookStylingColor) -> Unit)? = null
    private var onApplyListener: (() -> Unit)? = null
    /**
     * Only setOnProgressChangedListener assigns this, through the private setter.
     */
    var progressChangedListener: ((Int) -> Unit)? = null
        private set
    var stopTrackingListener: (() -> Unit)? = null
        private set
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Created on first use, which includes the first access to the injected presenter, and closed
     * in onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: EBookStylePanelPresenter by inject()

    /**
     * An index into this list is what selectFontView receives, so list order, not the number in
     * the view ids, decides positions: fontCircle2 is at index 3.
     */
    private val fontCircleViews by lazy {
        listOf(
            viewBinding.fontCircle1,
            viewBinding.fontCircle3,
            viewBinding.fontCircle4,
            viewBinding.fontCircle2
        )
    }

    private val colorCircleViews by lazy {
        listOf(
            viewBinding.colorCircle1,
            viewBinding.colorCircle3,
            viewBinding.colorCircle4,
            viewBinding.colorCircle2
        )
    }

    /**
     * Without arguments this is false, although newInstance defaults it to true.
     */
    private val notifyObserver by lazy { arguments?.getBoolean(NOTIFY_OBSERVER) ?: false }

    private var viewBinding: VEbookStylePanelBinding by viewLifecycleDelegate()

    private fun setupListeners() {
        fontCircleViews.forEachIndexed { index, fontView ->
            fontView.setOnClickListener { onFontViewClick(this, index, fontView, it) }
        }
        colorCircleViews.forEachIndexed { index, colorView ->
            colorView.setOnClickListener { onColorViewClick(this, index, colorView, it) }
        }
        viewBinding.label2.setOnClickListener { onApplyClick(this, it) }
        setupSeekBarListeners()
        viewBinding.switchButton.setOnSwitchChanged { checked ->
            presenter.setStyleEnabled(
                checked
            )
        }
    }

    /**
     * Returns -1 when no circle holds the color. Passed on to selectColorView, that deselects
     * every circle, because no index equals -1.
     */
    private fun getColorViewPosition(selectedColor: EBookStylingColor) =
        colorCircleViews.indexOfFirst { it.stylingColor == selectedColor }
            .also { if (it == -1) Timber.e("getProperColorViewPosition: should not return -1") }

    private fun getFontViewPosition(selectedFont: EBookStylingFont) =
        fontCircleViews.indexOfFirst { it.font == selectedFont }
            .also { if (it == -1) Timber.e("getProperFontViewPosition: should not return -1") }

    /**
     * For a valid position exactly one circle ends up selected and the others are cleared.
     */
    private fun selectColorView(selectedPosition: Int) {
        colorCircleViews.forEachIndexed { index, colorView ->
            colorView.isSelected = selectedPosition == index
        }
    }

    private fun setupSeekBarListeners() {
        viewBinding.seekBar.apply {
            // Each progress value goes to the caller first, then to the presenter, which ignores a
            // value equal to the current font size.
            setOnProgressChangedByUser { progress ->
                progressChangedListener?.invoke(progress)
                presenter.selectFontSize(progress)
            }
            setOnStopTrackingTouch {
                stopTrackingListener?.invoke()
            }
        }
    }

    private fun selectFontView(selectedPosition: Int) {
        fontCircleViews.forEachIndexed { index, fontView ->
            fontView.isSelected = selectedPosition == index
        }
    }

    fun setOnProgressChangedListener(listener: (Int) -> Unit) {
        progressChangedListener = listener
    }

    /**
     * A font size outside 0 to 100 shows as 0, for example 150 becomes 0 and -1 becomes 0; the
     * style model itself is left unchanged.
     */
    override fun applyStyle(model: StyleModel, isStyleEnabled: Boolean) {
        selectColorView(getColorViewPosition(model.color))
        selectFontView(getFontViewPosition(model.font))
        viewBinding.seekBar.progress =
            if (model.fontSizeProgress >= 0 && model.fontSizeProgress < 101) model.fontSizeProgress else 0
        viewBinding.switchButton.setIsChecked(isStyleEnabled)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        // The binding must be stored before the lazy circle lists are first read, since they pull
        // their views from it.
        viewBinding = VEbookStylePanelBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    // The theme depends on whether the panel observes the reader's style changes
    @StyleRes
    override fun getTheme(): Int =
        if (notifyObserver) R.style.EBookStylePanelObservingTheme else R.style.EBookStylePanelTheme

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        scope.close()
    }

    /**
     * The caller's dismiss listener runs before the presenter updates the reader state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
        presenter.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dim amount of 0 keeps the page behind the sheet from being darkened while styles are
        // previewed.
        dialog?.window?.setDimAmount(0f)
        // The view must be attached before bindView, because bindView pushes the first style to
        // the view right away.
        presenter.attachView(this)
        setupListeners()
        presenter.bindView(notifyObserver, arguments?.getParcelable(STYLE_MODEL))
    }

    fun setOnColorSelectedListener(listener: (color: EBookStylingColor) -> Unit) {
        this.onColorSelectedListener = listener
    }

    fun setOnApplyListener(listener: () -> Unit) {
        this.onApplyListener = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    fun setOnFontSelectedListener(listener: (font: EBookStylingFont) -> Unit) {
        this.onFontSelectedListener = listener
    }
}
