/*
 * Pushes style changes to subscribers through a PublishSubject, so a subscriber only gets
 * emissions made after it subscribes. isCustomStyle records whether setStyle was called since the
 * last reset.
 */
package com.melsavia.empikebookreader.reader.notifier

import com.melsavia.empikebookreader.model.StyleModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class EbookGlobalStyleNotifier {
    var isCustomStyle: Boolean = false
        private set
    val subject: PublishSubject<StyleModel> = PublishSubject.create()
    private var style = StyleModel()
    val stylingChangesStream: Observable<StyleModel> get() = subject

    fun reset() {
        // Clears the custom flag but re-emits the stored style unchanged.
        isCustomStyle = false
        subject.onNext(style)
    }

    fun setStyle(styleModel: StyleModel) {
        isCustomStyle = true
        style = styleModel
        subject.onNext(style)
    }
}
