/*
 * Loads the regulations page from the server and wraps its body in an HtmlModel.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq.usecase

import com.velvaren.empikapp.model.regulationsandfaq.HtmlModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import io.reactivex.rxjava3.core.Maybe

/**
 * The regulations page, as HTML from the server.
 */
class RegulationsUseCase(private val velvarenServiceApi: VelvarenServiceApi) {
    /**
     * Maps the body straight into HtmlModel, without the null-to-empty step used by the about us
     * and FAQ use cases.
     */
    fun execute(): Maybe<HtmlModel> =
        velvarenServiceApi.getRegulations().map { HtmlModel(it) }
}
