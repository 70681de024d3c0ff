/*
 * Toolbar view operations that the presenter calls; the Int arguments are drawable or color
 * resource ids, not resolved colors.
 */
package com.melsavia.empikebookreader.reader.view.toolbar

import com.velvaren.empikapp.mvp.IPresenterView

internal interface EbookReaderToolbarPresenterView : IPresenterView {
    fun setBookmarkDrawables(smallDrawableRes: Int, toolbarDrawableRes: Int)
    fun showFreeSampleMessage()
    fun setBackgroundColor(colorId: Int)
    fun setSmallBookmarkIconColorFilter(colorId: Int)
    fun setToolbarBookmarkIconColorFilter(colorId: Int)
    fun setUIMode(mode: EbookToolbarUIMode)
}
