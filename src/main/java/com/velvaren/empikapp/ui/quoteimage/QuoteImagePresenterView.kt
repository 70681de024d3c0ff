/*
 * Lists what the presenter asks of the quote-image screen: progress display, text colors and
 * sizes, preview, bitmap capture, file-to-Uri conversion, the storage permission check and the
 * share sheet. getBitmap may return null, which the presenter treats as nothing to save or share.
 */
package com.velvaren.empikapp.ui.quoteimage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.velvaren.empikapp.mvp.IPresenterView
import com.melsavia.empikebookreader.model.StyleModel
import java.io.File

interface QuoteImagePresenterView : IPresenterView {
    fun showProgressBar()
    fun hideProgressBar()
    fun setAuthorTextColor(color: Int)
    fun setAuthorColor(color: Int)
    fun setTextColor(color: Int)
    fun setBackgroundColor(color: Int)
    fun setTitleFontSize(size: Float)
    fun setAuthorFontSize(size: Float)
    fun setTitleSpacing(size: Float)
    fun setLineHeight(size: Float)
    fun setSaveEnabled(enabled: Boolean)
    fun getActivity(): Context
    fun getBitmap(): Bitmap?
    fun getUriForFile(file: File): Uri
    fun goBack()
    fun setQuoteText(quoteText: String, author: String)
    fun showImage()
    fun checkWriteExternalStoragePermissionAndContinueSaving()
    fun openShareSheet(uri: Uri)
    fun showStylingPanel(style: StyleModel)
}
