/*
 * Loads one of three HTML info pages through its use case and drives the view's progress bar and
 * content. Each screen-start method shows progress and subscribes to its use case's stream.
 * Success goes to showModel and failures go to a newly built error handler. The hasContent flag is
 * set by the first success and is passed into handlers built afterwards.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq

import com.velvaren.empikapp.model.regulationsandfaq.HtmlModel
import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorWithPlaceholdersHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.regulationsandfaq.usecase.AboutUsUseCase
import com.velvaren.empikapp.ui.account.regulationsandfaq.usecase.FaqUseCase
import com.velvaren.empikapp.ui.account.regulationsandfaq.usecase.RegulationsUseCase
import com.velvaren.empikapp.ui.common.VelvarenHtmlInfoPresenterView

class VelvarenHtmlInfoPresenter(
    iRxAndroidTransformer: IRxAndroidTransformer,
    private val regulationsUseCase: RegulationsUseCase,
    private val faqUseCase: FaqUseCase,
    private val aboutUsUseCase: AboutUsUseCase
) : Presenter<HtmlInfoPresenterView>(iRxAndroidTransformer) {
    /**
     * Stays true once any page has loaded; nothing here resets it.
     */
    private var hasContent = false;

    /**
     * A new handler is built per request, so it captures the hasContent value at that moment.
     */
    private fun createErrorHandler() =
        DefaultInternetErrorWithPlaceholdersHandler(view as INoInternetPresenterViewWithPlaceholders?, hasContent)

    private fun showModel(model: HtmlModel) {
        hasContent = true
        view?.hideProgressBar()
        // An empty module list still hides progress and sets hasContent, but shows nothing.
        if (model.modules.isNotEmpty()) {
            view?.showHtmlInfo(model)
        }
    }

    fun onAboutUsScreenStarted() {
        view?.showProgressBar()
        subscribe(aboutUsUseCase.execute(), ::showModel, createErrorHandler())
    }

    fun onFaqScreenStarted() {
        view?.showProgressBar()
        subscribe(faqUseCase.execute(), ::showModel, createErrorHandler())
    }

    fun onRegulationsScreenStarted() {
        view?.showProgressBar()
        subscribe(regulationsUseCase.execute(), ::showModel, createErrorHandler())
    }
}
