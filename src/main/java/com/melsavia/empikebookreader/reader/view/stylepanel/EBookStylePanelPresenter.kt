/*
 * Turns the style panel's choices into updates on the shared style notifier and saves each change.
 * When the book keeps its own style, the style is saved for the book and copied to the global
 * notifier; otherwise the global style is reset. bindView decides whether choices are applied at
 * all. In observing mode it also subscribes to the notifier and pushes every change back to the
 * view. The default style used by applyStyle is picked once from dark mode at construction.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.melsavia.empikebookreader.loader.usecase.downloadstate.ReadEBookStateUseCase
import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.empikebookreader.model.blackStyle
import com.melsavia.empikebookreader.model.defaultStyle
import com.melsavia.empikebookreader.reader.notifier.EbookGlobalStyleNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookStyleNotifier
import io.reactivex.rxjava3.disposables.CompositeDisposable

class EBookStylePanelPresenter(
    rxTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val readerStateNotifier: EbookReaderStateNotifier,
    private val styleNotifier: EbookStyleNotifier,
    private val readerAnalytics: ReaderAnalytics,
    private val readEbookStateUseCase: ReadEBookStateUseCase,
    darkModeProvider: IDarkModeProvider,
    private val globalStyleNotifier: EbookGlobalStyleNotifier
) : Presenter<EBookStylePanelPresenterView>(rxTransformer, compositeDisposable) {

    /**
     * Choices are applied until bindView replaces this with the panel's notifyObserver flag.
     */
    private var observing = true
    /**
     * Chosen once, so a later dark mode switch does not change which default applyStyle uses.
     */
    private val themeDefaultStyle = if (darkModeProvider.isDarkModeEnabled()) {
        blackStyle
    } else {
        defaultStyle
    }

    private fun dismissView() = view?.dismiss()

    // Stores the current style for the book when one is kept, otherwise resets the global style
    private fun persistStyle() {
        if (readEbookStateUseCase.hasBookStyle()) {
            readEbookStateUseCase.saveBookStyle(styleNotifier.getStyle())
            globalStyleNotifier.setStyle(styleNotifier.getStyle())
        } else {
            globalStyleNotifier.reset()
        }
    }

    fun selectColor(color: EBookStylingColor) {
        // Choosing the color already in use changes and saves nothing, which keeps repeated taps
        // from rewriting storage.
        if (observing && styleNotifier.getStyle().color != color) {
            styleNotifier.updateStyle(color = color)
            persistStyle()
        }
    }

    /**
     * When observing, the style is reset to the theme default and saved; the view is dismissed in
     * either mode.
     */
    fun applyStyle() {
        readerAnalytics.logTextCopied()
        if (observing) {
            styleNotifier.setValue(themeDefaultStyle)
            persistStyle()
        }
        view?.dismiss()
    }

    fun onDismissed() {
        readerStateNotifier.markInfo()
    }

    fun selectFont(font: EBookStylingFont) {
        if (observing && styleNotifier.getStyle().font != font) {
            styleNotifier.updateStyle(font = font)
            persistStyle()
        }
    }

    fun selectFontSize(progress: Int) {
        // Seek bar drags report many equal values, and only a real change is saved.
        if (observing && styleNotifier.getStyle().fontSizeProgress != progress) {
            styleNotifier.updateStyle(fontSizeProgress = progress)
            persistStyle()
        }
    }

    fun setStyleEnabled(enabled: Boolean) {
        // Turning the style on stores the current style for the book; turning it off stores null.
        // The global notifier is left as it is.
        readEbookStateUseCase.saveBookStyle(if (enabled) styleNotifier.getStyle() else null)
    }

    /**
     * Without observing, no subscription is made and later notifier changes never reach the view;
     * in observing mode a stream error dismisses the panel.
     */
    fun bindView(notifyObserver: Boolean, styleModel: StyleModel?) {
        observing = notifyObserver
        if (notifyObserver) {
            subscribe(
                flowable = styleNotifier.observe(),
                onNext = {
                    view?.applyStyle(it, readEbookStateUseCase.hasBookStyle())
                },
                onError = { dismissView() }
            )
        }
        // An explicit model is shown first; otherwise the notifier's current style is.
        if (styleModel != null) {
            view?.applyStyle(styleModel, readEbookStateUseCase.hasBookStyle())
        } else {
            view?.applyStyle(styleNotifier.getStyle(), readEbookStateUseCase.hasBookStyle())
        }
    }
}
