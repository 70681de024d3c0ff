package com.velvaren.empikapp.ui.usermarkslist

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.mvp.Presenter

/**
 * Attaches [view] to [presenter] for the marks list screens.
 */
internal fun <V : IPresenterView> bindView(presenter: Presenter<V>, view: V) = presenter.attachView(view)
