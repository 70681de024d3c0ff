/*
 * Presenter view that inherits INoInternetPresenterViewWithPlaceholders and also displays an
 * HtmlModel.
 */
package com.velvaren.empikapp.ui.common

import com.velvaren.empikapp.model.regulationsandfaq.HtmlModel
import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders

interface VelvarenHtmlInfoPresenterView : INoInternetPresenterViewWithPlaceholders {
  fun showHtmlInfo(html: HtmlModel)
}
