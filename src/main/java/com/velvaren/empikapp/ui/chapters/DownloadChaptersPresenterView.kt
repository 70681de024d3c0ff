/*
 * Lists what the chapter download screen must do for its presenter: show the chapter list and
 * which file numbers are stored, switch between the select, download and cancel buttons, and show
 * progress, errors and dialogs.
 */
package com.velvaren.empikapp.ui.chapters

import com.velvaren.empikapp.connectionquality.ConnectionQuality
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders

interface DownloadChaptersPresenterView : INoInternetPresenterViewWithPlaceholders {
    fun applyKidsMode(kidsModeActivated: Boolean)
    fun hideConnectionQualityBanner()
    /**
     * reloadChapters tells the caller whether a download or removal was started while the screen
     * was open.
     */
    fun finishAndReloadChapters(reloadChapters: Boolean)
    fun showConnectionQuality(connectionQuality: ConnectionQuality)
    fun showConnectionQualityBanner(connectionQuality: ConnectionQuality)
    fun notifyChapterChanged(position: Int)
    fun markChapterNotDownloaded(fileNumber: Int)
    fun notifyChapterInserted(position: Int)
    /**
     * Takes chapter file numbers, as markChapterNotDownloaded does.
     */
    fun setDownloadedChapters(downloadedChaptersNumbers: Set<Int>)
    fun showDownloadButtons()
    fun showSelectChaptersButton()
    /**
     * enabled is false when every chapter is stored, and the size arrives as text that is already
     * formatted.
     */
    fun showDownloadAllButton(enabled: Boolean, sizeOfAllChapters: String)
    fun onChaptersReloaded()
    fun updateChapterProgressAt(position: Int, progressOrNull: Int?)
    /**
     * The first flag offers fetching the rest and the second offers removing stored chapters.
     */
    fun showContextMenu(downloadAllChapters: Boolean, removeAllChapters: Boolean)
    /**
     * The presenter passes null after a download starts.
     */
    fun showInfoSnackbar(message: String?)
    fun showErrorSnackbar(message: String)
    fun logBookDownloadState(bookModel: BookModel)
    fun showProgressBar()
    fun hideProgressBar()
    fun onChaptersUpdated()
    fun showDownloadWithWifiOnlyDialog(confirmAction: () -> Unit, cancelAction: () -> Unit)
    fun getSelectedChapters(): Set<ChapterModel>
    fun hideSnackbar()
    fun dismissSnackbar()
    fun downloadFirstChapterIfNeeded()
    fun showNoAvailableSubscriptionDialog()
    fun showDeviceLimitReached(subscriptionLimitedDevices: SubscriptionLimitedDevices)
    fun hideCancelDownloadButton()
    fun setChapters(list: List<ChapterModel>)
    fun showSelectedChaptersSize(sizeOfSelectedChapters: String)
}
