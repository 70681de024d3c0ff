/*
 * Declares what a product-details screen must offer its presenter: setting titles, ratings,
 * reviews, covers and publication fields, switching loaders, dialogs, banners and placeholders,
 * and building format, badge, credit and action buttons as Views. It extends several narrower view
 * interfaces, so one implementing screen also covers error and placeholder handling, Wi-Fi
 * download settings, device limits, missing subscriptions, play queue management, credit-dialog
 * callbacks, starting activities and mini-player requests. Of the members declared here, only the
 * get… builders, postIfVisible and isSubscribed return anything. Every other call is one-way and
 * returns Unit. The interface itself fixes no order of calls.
 */
package com.velvaren.empikapp.ui.product

import android.view.View
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.model.product.RateModel
import com.velvaren.empikapp.mvp.IServerOrLocalErrorStandardAndPlaceholderPresenterView
import com.velvaren.empikapp.ui.account.regaincredits.OnRegainCreditDialogClosedListener
import com.velvaren.empikapp.ui.account.subscriptions.NoAvailableSubscriptionsPresenterView
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.destination.ActivityStarter
import com.velvaren.empikapp.ui.deviceslimit.SubscribedDevicesLimitPresenterView
import com.velvaren.empikapp.ui.product.data.ProductDetailsAction
import com.velvaren.empikapp.ui.product.data.ProductDetailsDownloadAction
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsData
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.util.MiniPlayerActivityRequestProvider
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueManagementView
import com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo

interface ProductDetailsPresenterView : IServerOrLocalErrorStandardAndPlaceholderPresenterView,
    WifiDownloadSettingsPresenterView, SubscribedDevicesLimitPresenterView,
    NoAvailableSubscriptionsPresenterView, PlayQueueManagementView,
    OnRegainCreditDialogClosedListener, ActivityStarter, MiniPlayerActivityRequestProvider {
    fun showTitle(title: String)
    fun showTitleText(text: String)
    fun showSubtitle(subtitle: String, visible: Boolean)
    fun hideSubtitle()
    fun showReportDialog(reportErrorProduct: ReportErrorProductModel)
    fun showProgress(text: String, progress: Int, visible: Boolean)
    fun showDialog(onAction: () -> Unit)
    fun hideDialog()
    /**
     * Re-declared with override, so one of the extended interfaces also declares it, and an
     * implementer writes a single body that serves both.
     */
    override fun showError()
    fun showWarning(message: String)
    fun showUserRate(rateModel: RateModel)
    fun hideRatings()
    fun showCategories(categories: List<View>)
    fun showTags(title: String, tags: List<String>)
    fun showAuthor(author: String)
    fun hideAuthor()
    fun showRate(text: String, rateModel: RateModel)
    fun showReviewsData(productReviewsData: ProductReviewsData)
    fun showReviews(rateModel: RateModel, reviews: List<RateModel>)
    fun showNotice(notice: String)
    fun showBook(book: BookModel)
    fun showRatingDetails(first: String, second: String, third: String, fourth: String)
    /**
     * Takes one PublicationInfo key with its display value and a visibility flag, so each
     * publication field can be filled or hidden on its own.
     */
    fun showPublicationInfo(
        publicationInfo: PublicationInfo,
        value: String,
        visible: Boolean
    )

    fun showPublicationDetail(publicationInfo: PublicationInfo)
    fun showBookSubscription(book: BookModel, subscriptionAvailability: ProductSubscriptionAvailability)
    fun showBookAvailability(book: BookModel, subscriptionAvailability: ProductSubscriptionAvailability)
    fun showProductBook(book: BookModel, product: ProductModel)
    /**
     * Title and message arrive as Int resource ids, while the three String arguments and the
     * onConfirm callback are handed to the implementation unchanged.
     */
    fun showConfirmation(
        titleRes: Int,
        messageRes: Int,
        first: String,
        second: String,
        third: String,
        onConfirm: () -> Unit
    )

    fun showDeviceCount(text: String, count: Int)
    fun showDeviceLimitDialog(subscriptionLimitedDevices: SubscriptionLimitedDevices)
    fun showDevicesLimit(subscriptionLimitedDevices: SubscriptionLimitedDevices)
    fun showProductHeader(product: ProductModel, text: String, visible: Boolean)
    fun showProductInfo(product: ProductModel, text: String)
    fun showCoverUrl(url: String)
    fun showBookCover(book: BookModel)
    fun showReport(reportErrorProduct: ReportErrorProductModel)
    /**
     * The get… builders return Views instead of showing them, so the caller decides where each one
     * is attached. Most of them take a MediaFormat to say which format the View is built for.
     */
    fun getCreditsButtonView(limitedSubscriptionCreditsInfo: LimitedSubscriptionCreditsInfo, mediaFormat: MediaFormat, enabled: Boolean): View
    fun getFormatButtonView(mediaFormat: MediaFormat, first: Boolean, second: Boolean): View
    fun getBadgeView(mediaFormat: MediaFormat): View
    fun getFormatLabel(mediaFormat: MediaFormat, enabled: Boolean): View
    fun getFormatView(mediaFormat: MediaFormat): View
    fun getActionView(mediaFormat: MediaFormat): View
    fun getDownloadButton(): View
    fun getPlayButton(mediaFormat: MediaFormat, enabled: Boolean): View
    /**
     * The only builder here with a nullable result and a nullable credits argument, so callers
     * must handle a missing button and may pass no credits info.
     */
    fun getSubscriptionButton(enabled: Boolean, limitedSubscriptionCreditsInfo: LimitedSubscriptionCreditsInfo?, text: String): View?
    fun getRowView(value: Long): View
    fun getProductView(product: ProductModel): View
    fun getHeaderView(): View
    fun showRetryButton()
    fun refresh()
    fun showBookshelfSet()
    fun showBookshelfRemove()
    fun finish()
    fun setFavorite(favorite: Boolean)
    fun showFormat(first: String, second: String, mediaFormat: MediaFormat?)
    fun setLoading(loading: Boolean)
    fun showLoader()
    fun hideLoader()
    fun showPlayer()
    fun showDownloadAction(productDetailsDownloadAction: ProductDetailsDownloadAction)
    fun clearDownloads()
    fun setFavoriteState(favorite: Boolean)
    fun setReviewCount(visible: Boolean, count: Int)
    fun hideFooter()
    fun showPlaceholder()
    fun setTitleVisible(title: String, visible: Boolean)
    fun hideContent()
    fun handleAction(productDetailsAction: ProductDetailsAction)
    fun setPlayable(playable: Boolean)
    /**
     * Like showError, this overrides a member of an extended interface and needs only one
     * implementation.
     */
    override fun showMessage(str: String)
    fun showEmptyState()
    /**
     * Two Ints, an optional MediaFormat, a flag and two texts go in one call, so the
     * implementation gets all of these details at once.
     */
    fun showDetails(
        first: Int,
        second: Int,
        mediaFormat: MediaFormat?,
        enabled: Boolean,
        firstText: String,
        secondText: String
    )

    fun setVisible(visible: Boolean)
    fun hideBadgeBar()
    fun hideBadge()
    /**
     * The Boolean result is returned to the caller, which can check it after handing over the
     * Runnable.
     */
    fun postIfVisible(runnable: Runnable): Boolean
    fun hideBanner()
    fun hideDownloadButton()
    fun isSubscribed(): Boolean
    fun hideSubscriptionBanner()
    fun hideHeader()
    fun hideProgress()

}
