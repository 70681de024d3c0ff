/*
 * Loads the FAQ page from the server and wraps its body in an HtmlModel.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq.usecase

import com.velvaren.empikapp.model.regulationsandfaq.HtmlModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import io.reactivex.rxjava3.core.Maybe

/**
 * The FAQ page, as HTML from the server.
 */
class FaqUseCase(private val velvarenServiceApi: VelvarenServiceApi) {
    /**
     * A null body completes empty, so no HtmlModel is built from it.
     */
    fun execute(): Maybe<HtmlModel> =
        velvarenServiceApi.getFaq().flatMap { dto -> dto?.let { Maybe.just(HtmlModel(it)) } ?: Maybe.empty() }
}
