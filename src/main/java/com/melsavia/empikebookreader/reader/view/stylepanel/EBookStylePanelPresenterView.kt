/*
 * Lets a style panel presenter apply a StyleModel, optionally forcing a reload, and close the
 * panel.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

import com.velvaren.empikapp.mvp.IPresenterView
import com.melsavia.empikebookreader.model.StyleModel

interface EBookStylePanelPresenterView : IPresenterView {
    fun applyStyle(model: StyleModel, shouldReload: Boolean)
    fun dismiss()
}
