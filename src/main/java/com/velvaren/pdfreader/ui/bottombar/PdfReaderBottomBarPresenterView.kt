/*
 * Lets the presenter set the seek bar's current value, range and step.
 */
package com.velvaren.pdfreader.ui.bottombar

import com.velvaren.empikapp.mvp.IPresenterView

interface PdfReaderBottomBarPresenterView: IPresenterView {
    fun setSeekBarProgress(progress: Int, min: Int, max: Int, step: Int)
}
