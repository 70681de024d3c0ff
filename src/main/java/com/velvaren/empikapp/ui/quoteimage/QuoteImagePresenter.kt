/*
 * Backs a screen that turns one quote into a styled image, which the user can save to the gallery
 * or share as a JPEG. onScreenStart loads the quote and sets imageName. Save and share both read
 * imageName, so that load must finish before either runs. Style choices are kept in
 * currentStyleModel as immutable copies and are handed back to the styling panel by
 * applyCurrentStyle. Async results reach the view through the base Presenter's execute helpers,
 * and each view call is skipped while view is null.
 */
package com.velvaren.empikapp.ui.quoteimage

import android.graphics.Color
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.quoteimage.usecase.FontSizeScaleCalculatingUseCase
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.velvaren.empikapp.usecase.BitmapSavingUseCase
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingColor
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingFont
import io.reactivex.rxjava3.disposables.CompositeDisposable

@Suppress("TooManyFunctions", "LongParameterList")
class QuoteImagePresenter(
    transformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val bitmapSavingUseCase: BitmapSavingUseCase,
    private val fontSizeScaleCalculatingUseCase: FontSizeScaleCalculatingUseCase,
    private val quotesInteractor: QuotesInteractor,
    private val analyticsHelper: AnalyticsHelper,
    darkModeProvider: IDarkModeProvider,
) : Presenter<QuoteImagePresenterView>(transformer, compositeDisposable) {

    companion object {
        /**
         * Font for the default style, shared by all instances.
         */
        private val defaultFont = EBookStylingFont.TINOS
    }

    /**
     * Assigned only when the quote loads; if save or share runs earlier, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageName: String

    /**
     * Built once at construction: dark mode picks BLACK, otherwise WHITE, with the size slider
     * starting at progress 50.
     */
    private val defaultStyleModel = StyleModel(
        color = if (darkModeProvider.isDarkModeEnabled()) {
            EBookStylingColor.BLACK
        } else {
            EBookStylingColor.WHITE
        },
        font = defaultFont,
        fontSizeProgress = 50,
    )

    /**
     * Style the user has picked so far; each update replaces it with a copy that changes one
     * field.
     */
    private var currentStyleModel: StyleModel = defaultStyleModel.copy()

    fun onScreenStart(extraValue: String?) {
        // With no extra there is nothing to load, so the screen closes at once.
        if (extraValue == null) {
            view?.goBack()
            return
        }

        view?.showProgressBar()

        execute(quotesInteractor.getQuote(extraValue)) { quote ->
            val title = quote.title
            val author = quote.authorsString
            val body = quote.quoteContent
            // Title plus the current millisecond count, so "Dune" at 1234 gives "Dune1234"; repeat
            // saves of one quote get differing names.
            imageName = "${title}${System.currentTimeMillis()}"
            view?.run {
                setQuoteText(body, "$author\n$title")
                hideProgressBar()
            }
        }
    }

    private fun updateColor(color: EBookStylingColor) {
        currentStyleModel = currentStyleModel.copy(color = color)
    }

    private fun updateFont(font: EBookStylingFont) {
        currentStyleModel = currentStyleModel.copy(font = font)
    }

    private fun updateFontSize(fontSize: Int) {
        currentStyleModel = currentStyleModel.copy(fontSizeProgress = fontSize)
    }

    /**
     * Records the choice, then paints from the color's hex strings: both author setters and the
     * quote text share the text color. Color.parseColor throws IllegalArgumentException on
     * malformed hex.
     */
    fun applyColorToView(eBookStylingColor: EBookStylingColor) {
        updateColor(eBookStylingColor)
        view?.run {
            setAuthorTextColor(Color.parseColor(eBookStylingColor.textColorHEX))
            setAuthorColor(Color.parseColor(eBookStylingColor.textColorHEX))
            setTextColor(Color.parseColor(eBookStylingColor.textColorHEX))
            setBackgroundColor(Color.parseColor(eBookStylingColor.backgroundColorHEX))
        }
    }

    /**
     * Pushes caller-supplied colors and sizes straight to the view, with spacing and line height
     * fixed at 1.0. It then resets the tracked style to the default, so the panel next opens on
     * defaults, not on these values.
     */
    fun applyStyle(
        textColor: Int,
        titleTextColor: Int,
        backgroundColor: Int,
        textSize: Float,
        authorSize: Float,
    ) {
        view?.run {
            setAuthorTextColor(textColor)
            setAuthorColor(textColor)
            setTextColor(titleTextColor)
            setBackgroundColor(backgroundColor)
            setTitleFontSize(textSize)
            setAuthorFontSize(authorSize)
            setTitleSpacing(1.0f)
            setLineHeight(1.0f)
        }
        currentStyleModel = defaultStyleModel.copy()
        updateFontSize(currentStyleModel.fontSizeProgress)
        updateFont(currentStyleModel.font)
        updateColor(currentStyleModel.color)
    }

    fun selectFont(font: EBookStylingFont) {
        updateFont(font)
    }

    fun changeFontSize(progress: Int, defaultSizeText: Float, defaultSizeAuthor: Float) {
        updateFontSize(progress)
        // Sizes are the caller's base sizes times this scale, not the current sizes, so repeated
        // slider moves don't compound.
        val sizeScale = fontSizeScaleCalculatingUseCase.calculateFontScale(progress)
        view?.run {
            setTitleFontSize(defaultSizeText * sizeScale)
            setAuthorFontSize(defaultSizeAuthor * sizeScale)
        }
    }

    fun showPreview() {
        view?.run {
            showImage()
            hideProgressBar()
        }
    }

    /**
     * Runs once write permission is granted. A null bitmap only hides progress. A successful save
     * shows the preview, and a failed one hides progress and prints the stack trace.
     */
    fun onPermissionGrantedAfterSaveButtonClicked() {
        view?.run {
            showProgressBar()
            val bitmap = getBitmap()
            if (bitmap == null) {
                view?.hideProgressBar()
            } else {
                val context = getActivity()
                executeWithErrorHandler(
                    bitmapSavingUseCase.saveToGallery(
                        context,
                        bitmap,
                        imageName,
                    ),
                    {
                        showPreview()
                    },
                    {
                        view?.hideProgressBar()
                        it.printStackTrace()
                    },
                )
            }
        }
    }

    fun showSaveProgress() {
        view?.setSaveEnabled(true)
    }

    fun onShareButtonClicked() {
        view?.run {
            // Returns quietly when the view has no bitmap.
            val bitmap = getBitmap() ?: return@run
            // Writes the JPEG, turns the returned file into a Uri through the view, logs the share
            // click, then opens the share sheet; no error handler is passed here.
            execute(bitmapSavingUseCase.saveAsJpeg(bitmap, imageName)) {
                view?.run {
                    val uri = getUriForFile(it)
                    analyticsHelper.shareQuoteScreenShareClick()
                    view?.openShareSheet(uri)
                }
            }
        }
    }

    fun applyCurrentStyle() {
        view?.showStylingPanel(currentStyleModel)
    }

    fun goBack() {
        view?.goBack()
    }

    fun trackStyleOpened() {
        analyticsHelper.shareQuoteScreenStyleClick()
    }

    fun onSaveButtonClicked() {
        // The permission check, and the save it leads to, starts before the cancel event is
        // logged.
        view?.checkWriteExternalStoragePermissionAndContinueSaving()
        analyticsHelper.shareQuoteScreenCancelClick()
    }
}
