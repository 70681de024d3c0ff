/*
 * Records the welcome screen outcome through the store manager. Accept and dismiss both save
 * false. Only accept also asks the attached view to close, and it skips closing when no view is
 * attached.
 */
package com.velvaren.pdfreader.ui.welcomescreen

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.pdfreader.data.welcomescreenstoremanager.IShowWelcomeScreenStoreManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PdfReaderWelcomeScreenPresenter(
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    private val welcomeScreenStoreManager: IShowWelcomeScreenStoreManager,
) : Presenter<PdfReaderWelcomeScreenPresenterView>(rxAndroidTransformer, compositeDisposable) {

    fun acceptWelcomeScreen() {
        welcomeScreenStoreManager.save(false)
        view?.close()
    }

    fun dismissWelcomeScreen() {
        welcomeScreenStoreManager.save(false)
    }
}
