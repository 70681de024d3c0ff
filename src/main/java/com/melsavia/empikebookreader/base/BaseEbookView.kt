package com.melsavia.empikebookreader.base

import com.velvaren.empikapp.mvp.IPresenterView

/**
 * Marker for the views of the reader's screens, driven by a [BaseEbookPresenter].
 */
interface BaseEbookView : IPresenterView
