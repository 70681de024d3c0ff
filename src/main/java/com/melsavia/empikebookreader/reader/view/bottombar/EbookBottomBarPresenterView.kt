/*
 * Operations the bottom bar presenter calls on its view; setBackgroundColor receives color
 * resource ids such as R.color values.
 */
package com.melsavia.empikebookreader.reader.view.bottombar

import com.velvaren.empikapp.mvp.IPresenterView

interface EbookBottomBarPresenterView : IPresenterView {
    fun setProgress(currentPage: Int, totalPages: Int, linkPage: Int)
    fun showFreeSampleNotice()
    fun setTitle(title: String)
    fun setUIMode(uiMode: EbookBottomBarUIMode)
    fun setBackgroundColor(colorRes: Int)
}
