/*
 * Fetches the category tree from the service API for one app mode and turns each category of the
 * tree model into a collapsed row.
 */
package com.velvaren.empikapp.ui.categories.usecase

import com.velvaren.empikapp.model.categories.CategoriesTreeModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.ui.account.contenttype.AppModeContentType
import com.velvaren.empikapp.ui.categories.model.CategoriesBriefViewModel
import io.reactivex.rxjava3.core.Maybe

/**
 * The whole category tree from the server, as collapsed rows.
 */
class GetAllCategoriesUseCase(
    private val velvarenServiceApi: VelvarenServiceApi,
    private val userSession: UserSession,
) {
    /**
     * kidsMode is true only for AppModeContentType.KIDS, and content sends the enum's name. A null
     * category list gives an empty row list rather than an error.
     */
    fun execute(contentType: AppModeContentType): Maybe<List<CategoriesBriefViewModel>> =
        velvarenServiceApi.getCategoriesTreeData(
            kidsMode = contentType == AppModeContentType.KIDS,
            content = contentType.name,
            subVariant = null,
        ).map { dto -> CategoriesTreeModel(dto).categories.orEmpty().map { CategoriesBriefViewModel(it) } }
}
