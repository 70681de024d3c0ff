/*
 * Screen for one product. onCreate inflates the layout, attaches the scoped presenter and gives it
 * the product id, source and sample flag from the intent. After that, the presenter calls back
 * through the view methods to fill texts, ratings, price and action buttons.
 * ProductDetailsButtonsFactory builds the buttons, and a few shared listeners route their clicks
 * back to the presenter. An action that needs a login is stored and replayed after a successful
 * login, and a RESULT_OK return from reviews reloads the product. Several view callbacks do
 * nothing on this screen.
 */
package com.velvaren.empikapp.ui.product

import com.velvaren.empikapp.ui.account.subscriptions.showNoAvailableSubscriptionDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import com.melsavia.empikebookreader.ebook.EbookActivity
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AProductDetailsBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.toBookModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.model.product.RateModel
import com.velvaren.empikapp.ui.account.alluserslists.AllUsersListsActivity
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.payments.producttransaction.transaction.ProductTransactionActivity
import com.velvaren.empikapp.ui.product.buttons.ProductDetailsButtonsFactory
import com.velvaren.empikapp.ui.product.data.ProductDetailsAction
import com.velvaren.empikapp.ui.product.data.ProductDetailsDownloadAction
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.ui.product.formatInfo.FileFormatInfoBottomSheet
import com.velvaren.empikapp.ui.product.ratingInfo.RatingInfoBottomSheet
import com.velvaren.empikapp.ui.product.reviews.ProductReviewsActivity
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsData
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.SubscriptionListPanelDialog
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.ui.reportproduct.reporterror.ReportErrorActivity
import com.velvaren.empikapp.util.Formatter
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Product details: cover, texts, price, ratings, and the buttons the product's state calls for
 * (sample, read/listen, buy, subscribe), with add to list, share, report and reviews.
 */
class ProductDetailsActivity : BaseKidsModeActivity(), ProductDetailsPresenterView, KoinScopeComponent {

    /**
     * Koin scope created on first access and closed in onDestroy; the presenter is resolved from
     * it.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * First resolved in onCreate through attachPresenter, after the content view is set.
     */
    private val presenter: ProductDetailsPresenter by lazy { scope.get() }
    private val remoteConfigProvider: IRemoteConfigProvider by inject()
    private val binding by lazy { AProductDetailsBinding.inflate(layoutInflater) }
    private val buttonsFactory by lazy {
        // Built on first use with the categories layout and the kids-mode flag, so isKidsMode is
        // read only once per screen.
        ProductDetailsButtonsFactory(this, binding.categoriesLayout, remoteConfigProvider, isKidsMode())
    }

    /**
     * A missing extra becomes an empty id rather than null.
     */
    private val productId: String by lazy { intent.getStringExtra(EXTRA_PRODUCT_ID).orEmpty() }
    /**
     * Set from EXTRA_RATE and consumed in showProductInfo, so reviews open after the first load
     * only, not on later reloads.
     */
    private var openReviewsOnLoad = false
    /**
     * Holds the action chosen in showDialog until the login result arrives; it is cleared whether
     * or not the login succeeded.
     */
    private var afterLoginAction: (() -> Unit)? = null

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires. Only RESULT_OK from the reviews screen reloads the product.
     */
    private val reviewsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) presenter.loadProduct()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Read before the presenter starts, since showProductInfo may be called back during the
        // first load.
        openReviewsOnLoad = intent.getBooleanExtra(EXTRA_RATE, false)
        attachPresenter(presenter, this)
        setupViews()
        // The source may be null, and the sample flag defaults to false.
        presenter.onScreenStart(productId, intent.getStringExtra(EXTRA_SOURCE), intent.getBooleanExtra(EXTRA_OPEN_SAMPLE, false))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what was resolved in this activity's scope once the screen is destroyed.
        scope.close()
    }

    private fun setupViews() = with(binding) {
        toolbarView.setOnBackIconViewClicked { finish() }
        refreshLayout.setOnRefreshListener { presenter.loadProduct() }
        shareIcon.setOnClickListener { presenter.onShareClicked() }
        infoIcon.setOnClickListener { RatingInfoBottomSheet.newInstance(this@ProductDetailsActivity).show(supportFragmentManager, RATING_INFO_TAG) }
        // The sheet receives the format text as it is currently shown.
        formatText.setOnClickListener { FileFormatInfoBottomSheet.newInstance(formatText.text.toString()).show(supportFragmentManager, FORMAT_INFO_TAG) }
        secondaryButton.setOnClickListener { presenter.onFreeSampleClicked() }
        formatOption.setTitle(getString(R.string.product_add_to_list))
        formatOption.setOnClickListener { presenter.onAddToListClicked() }
        extraOption.setTitle(getString(R.string.product_report_error))
        extraOption.setOnClickListener { presenter.onReportClicked() }
        digitalOption.setTitle(getString(R.string.product_reviews))
        digitalOption.setOnClickListener { presenter.onReviewsClicked() }
        buyOption.setTitle(getString(R.string.product_buy))
        buyOption.setOnClickListener { presenter.onBuyClicked() }
        // Only touches by the user with a rating above 0 open reviews. Ratings set from code in
        // showRatingDetails or showUserRate arrive with fromUser false, and a clear to 0 is
        // ignored.
        reviewRatingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser && rating > 0f) presenter.onReviewsClicked(rating)
        }
    }

    override fun onLoginResult(loginSuccess: Boolean) {
        // The stored action runs at most once, because it is cleared after every result.
        if (loginSuccess) afterLoginAction?.invoke()
        afterLoginAction = null
    }

    override fun onProductAvailabilityChanged(isAvailable: Boolean, productId: String, mediaFormat: MediaFormat) {
        // Only a change to available reloads the product; a change to unavailable leaves the
        // screen as it is.
        if (isAvailable) presenter.loadProduct()
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    /**
     * GONE rather than INVISIBLE, so a hidden row also gives up its space.
     */
    private fun TextView.showValue(value: String, visible: Boolean) {
        text = value
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    // region texts

    override fun showTitle(title: String) {
        binding.titleText.text = title
        binding.toolbarView.setTitle(title)
    }

    /**
     * Same as showTitle: updates both the header text and the toolbar title.
     */
    override fun showTitleText(text: String) = showTitle(text)

    override fun showSubtitle(subtitle: String, visible: Boolean) = binding.seriesText.showValue(subtitle, visible)

    override fun hideSubtitle() = binding.seriesText.showValue("", false)

    override fun showAuthor(author: String) = binding.authorText.showValue(author, true)

    override fun hideAuthor() = binding.authorText.showValue("", false)

    override fun showProductHeader(product: ProductModel, text: String, visible: Boolean) = binding.titleText.showValue(text, visible)

    /**
     * Price and description; the price row is offered only for titles that can be bought.
     */
    override fun showProductInfo(product: ProductModel, text: String) {
        binding.descriptionText.displayHtmlText(text)
        // A discount price wins over the regular price when present.
        val price = product.discountPrice ?: product.price
        // A buyable product must allow purchase, have a price, not be owned by the user and not be
        // free. For example, a free title shows neither the price row nor the buy option.
        val buyable = product.productSubscriptionAvailability.availablePurchase() && price != null && !product.isBoughtByUser && !product.isFree()
        binding.priceText.showValue(if (buyable) Formatter.formatPrice(price) else "", buyable)
        // The buy option gets its price text even when it is hidden.
        binding.buyOption.setPrice(Formatter.formatPrice(price))
        binding.buyOption.visibility = if (buyable) View.VISIBLE else View.GONE
        // Handles the EXTRA_RATE request once, on the first product info after start.
        if (openReviewsOnLoad) {
            openReviewsOnLoad = false
            presenter.onReviewsClicked()
        }
    }

    override fun showPublicationInfo(publicationInfo: PublicationInfo, value: String, visible: Boolean) {
        // Each kind of publication info maps to one text view. The when has no else branch, so a
        // new PublicationInfo constant must be mapped here before this compiles.
        val view = when (publicationInfo) {
            PublicationInfo.AUTHORS -> binding.authorText
            PublicationInfo.FILE_FORMAT -> binding.formatText
            PublicationInfo.PUBLISHING_HOUSE -> binding.publisherText
            PublicationInfo.PUBLICATION_DATE -> binding.releaseDateText
            PublicationInfo.LANGUAGE -> binding.languageText
            PublicationInfo.LECTOR -> binding.editionText
            PublicationInfo.PAGES_COUNT -> binding.pagesText
            PublicationInfo.DURATION -> binding.sizeText
            PublicationInfo.CATEGORY -> binding.categoriesTitle
        }
        view.showValue(value, visible)
    }

    override fun showPublicationDetail(publicationInfo: PublicationInfo) = Unit

    override fun showNotice(notice: String) = binding.footerText.showValue(notice, true)

    /**
     * The title row is visible only when there is at least one tag; the tags themselves are not
     * rendered here.
     */
    override fun showTags(title: String, tags: List<String>) = binding.categoriesTitle.showValue(title, tags.isNotEmpty())

    override fun showFormat(first: String, second: String, mediaFormat: MediaFormat?) = binding.formatLabel.showValue(first, true)

    override fun showDetails(first: Int, second: Int, mediaFormat: MediaFormat?, enabled: Boolean, firstText: String, secondText: String) =
        binding.availabilityText.showValue(firstText, enabled)

    /**
     * Hidden for a count of 0 or less.
     */
    override fun showDeviceCount(text: String, count: Int) = binding.availabilityText.showValue(text, count > 0)

    /**
     * The cover is keyed by this screen's product id.
     */
    override fun showCoverUrl(url: String) = binding.coverView.setCover(productId, url, 0)

    override fun showBookCover(book: BookModel) = binding.coverView.bindBook(book.productId, book.cover, book.firstFormat)

    // endregion

    // region ratings

    override fun showRatingDetails(first: String, second: String, third: String, fourth: String) {
        binding.ratingText.showValue(first, true)
        binding.ratingCountText.showValue(second, true)
        // The first string is both shown and parsed for the stars: "4.5" gives 4.5, while text
        // that is not a number, such as "4,5", gives 0.
        binding.ratingBar.rating = first.toFloatOrNull() ?: 0f
        binding.reviewRatingBar.rating = third.toFloatOrNull() ?: 0f
        // The review line is hidden when the text is blank.
        binding.reviewText.showValue(fourth, fourth.isNotBlank())
    }

    override fun showRate(text: String, rateModel: RateModel) {
        binding.ratingText.showValue(text, true)
        binding.ratingBar.rating = rateModel.rating.toFloat()
    }

    override fun showUserRate(rateModel: RateModel) {
        binding.reviewRatingBar.rating = rateModel.rating.toFloat()
        // A null or blank review hides the line.
        binding.reviewText.showValue(rateModel.review.orEmpty(), !rateModel.review.isNullOrBlank())
    }

    override fun hideRatings() {
        binding.ratingText.visibility = View.GONE
        binding.ratingCountText.visibility = View.GONE
    }

    override fun showReviews(rateModel: RateModel, reviews: List<RateModel>) {
        showUserRate(rateModel)
        // The count is the list size: 3 reviews show "3", and an empty list hides the count.
        binding.reviewCount.showValue(reviews.size.toString(), reviews.isNotEmpty())
    }

    override fun showReviewsData(productReviewsData: ProductReviewsData) {
        // The result comes back to reviewsLauncher, which reloads on RESULT_OK.
        reviewsLauncher.launch(ProductReviewsActivity.createIntent(this, productReviewsData))
    }

    // endregion

    // region buttons

    override fun showCategories(categories: List<View>) = buttonsFactory.setButtons(categories)

    /**
     * The free sample button: shown when the product has a sample, labelled by its format.
     */
    override fun setReviewCount(visible: Boolean, count: Int) {
        // Despite the name, this drives the sample button. count is used as a string resource id
        // for the label, so it must be a valid resource whenever visible is true; it is not read
        // when hidden.
        binding.secondaryButton.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) binding.secondaryButton.setText(getString(count))
    }

    /**
     * Shared listeners: every play-type button calls onPlayClicked and every subscription-type
     * button calls onSubscriptionsClicked, whatever format the button was built for.
     */
    private val onPlay = View.OnClickListener { presenter.onPlayClicked() }
    private val onSubscriptions = View.OnClickListener { presenter.onSubscriptionsClicked() }

    override fun getCreditsButtonView(limitedSubscriptionCreditsInfo: LimitedSubscriptionCreditsInfo, mediaFormat: MediaFormat, enabled: Boolean): View =
        buttonsFactory.createCreditsButton(limitedSubscriptionCreditsInfo, onPlay)

    override fun getFormatButtonView(mediaFormat: MediaFormat, first: Boolean, second: Boolean): View =
        buttonsFactory.createMediaButton(mediaFormat, true, onPlay)

    override fun getBadgeView(mediaFormat: MediaFormat): View = buttonsFactory.createFormatButton(mediaFormat)

    override fun getFormatLabel(mediaFormat: MediaFormat, enabled: Boolean): View =
        buttonsFactory.createMediaButton(mediaFormat, false, onPlay)

    override fun getFormatView(mediaFormat: MediaFormat): View = buttonsFactory.createFormatSecondaryButton(mediaFormat, onSubscriptions)

    override fun getActionView(mediaFormat: MediaFormat): View = buttonsFactory.createLabelButton(mediaFormat, false, onPlay)

    /**
     * A title sold outside every subscription: the buy button.
     */
    override fun getDownloadButton(): View {
        // Falls back to UNKNOWN while the presenter has no product yet.
        val format = presenter.product?.firstFormat ?: MediaFormat.UNKNOWN
        return buttonsFactory.createPurchaseButton({ presenter.onBuyClicked() }, format, false, true)
    }

    override fun getPlayButton(mediaFormat: MediaFormat, enabled: Boolean): View =
        buttonsFactory.createMediaButton(mediaFormat, true, onPlay)

    /**
     * With credits info a credits-info button is built; without it, a plain action button. Both
     * open subscriptions.
     */
    override fun getSubscriptionButton(enabled: Boolean, limitedSubscriptionCreditsInfo: LimitedSubscriptionCreditsInfo?, text: String): View? =
        limitedSubscriptionCreditsInfo?.let { buttonsFactory.createCreditsInfoButton(it, onSubscriptions) }
            ?: buttonsFactory.createActionButton(onSubscriptions)

    override fun getRowView(value: Long): View = buttonsFactory.createInfoButton()

    override fun getProductView(product: ProductModel): View = buttonsFactory.createLinkButton(onSubscriptions)

    override fun getHeaderView(): View = buttonsFactory.createLinkButton(onSubscriptions)

    // endregion

    // region navigation

    /**
     * Login offer for actions that need an account; the action runs again after a login.
     */
    override fun showDialog(onAction: () -> Unit) {
        // Only the login button stores onAction. Cancel leaves afterLoginAction as it was, and
        // onLoginResult runs the stored action only after a successful login.
        AlertDialog.Builder(this)
            .setMessage(R.string.product_login_required)
            .setPositiveButton(R.string.product_login) { _, _ ->
                afterLoginAction = onAction
                launchLoginRequest()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun hideDialog() = Unit

    override fun showBook(book: BookModel) {
        // Audiobooks open the player; every other format opens the e-book reader.
        startActivity(
            if (book.firstFormat == MediaFormat.AUDIOBOOK) AudioBookPlayerActivity.newIntent(this, book)
            else EbookActivity.createBookIntent(this, book)
        )
    }

    /**
     * Opens the free sample of the book.
     */
    override fun showBookSubscription(book: BookModel, subscriptionAvailability: ProductSubscriptionAvailability) {
        // Same split as showBook, except that the reader also receives the subscription
        // availability and the player does not.
        startActivity(
            if (book.firstFormat == MediaFormat.AUDIOBOOK) AudioBookPlayerActivity.newIntent(this, book)
            else EbookActivity.createBookIntent(this, book, subscriptionAvailability)
        )
    }

    /**
     * The subscriptions the product can be read or heard in.
     */
    override fun showBookAvailability(book: BookModel, subscriptionAvailability: ProductSubscriptionAvailability) {
        // Nothing opens until the presenter has a product. The dialog receives the enum names as
        // strings and an empty list when the product has no subscription list.
        val product = presenter.product ?: return
        SubscriptionListPanelDialog.newInstance(
            product.productId,
            product.subscriptionAvailabilityList.orEmpty(),
            product.firstFormat.name,
            subscriptionAvailability.subscriptionAvailability.name
        ).show(supportFragmentManager, SubscriptionListPanelDialog.TAG)
    }

    override fun showProductBook(book: BookModel, product: ProductModel) {
        // Checkout is started for the product.
        startActivity(ProductTransactionActivity.newIntent(this, product))
    }

    /**
     * Add to one of the user's lists.
     */
    override fun showBookshelfSet() {
        // Nothing opens until the presenter has a product.
        val product = presenter.product ?: return
        startActivity(AllUsersListsActivity.createIntent(this, product.productId, product.cover, product.isBoughtByUser))
    }

    override fun showBookshelfRemove() = Unit

    override fun showReportDialog(reportErrorProduct: ReportErrorProductModel) {
        startActivity(ReportErrorActivity.createIntent(this, reportErrorProduct))
    }

    override fun showReport(reportErrorProduct: ReportErrorProductModel) = showReportDialog(reportErrorProduct)

    override fun showPlayer() {
        // Converts the loaded product and reuses showBook's format split; does nothing before a
        // product is loaded.
        presenter.product?.let { showBook(it.toBookModel()) }
    }

    override fun handleAction(productDetailsAction: ProductDetailsAction) = Unit

    override fun showDownloadAction(productDetailsDownloadAction: ProductDetailsDownloadAction) = Unit

    override fun clearDownloads() = Unit

    override fun showConfirmation(titleRes: Int, messageRes: Int, first: String, second: String, third: String, onConfirm: () -> Unit) {
        // titleRes is formatted with first, and messageRes with second and third, so those
        // resources must take matching placeholders. onConfirm runs only on OK.
        AlertDialog.Builder(this)
            .setTitle(getString(titleRes, first))
            .setMessage(getString(messageRes, second, third))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // endregion

    // region state

    override fun setLoading(loading: Boolean) {
        binding.loadingContainer.visibility = if (loading) View.VISIBLE else View.GONE
        // Ending a load also stops the pull-to-refresh spinner; starting a load leaves the spinner
        // as it is.
        if (!loading) binding.refreshLayout.isRefreshing = false
    }

    override fun showLoader() = setLoading(true)

    override fun hideLoader() = setLoading(false)

    override fun showProgress(text: String, progress: Int, visible: Boolean) {
        binding.progressBar.progress = progress
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showError() = toast(getString(R.string.product_load_error))

    override fun showWarning(message: String) = toast(message)

    override fun showMessage(str: String) = toast(str)

    override fun showNoAvailableSubscription() = showNoAvailableSubscriptionDialog(supportFragmentManager)

    /**
     * Retry and placeholder both fall back to the load-error toast.
     */
    override fun showRetryButton() = showError()

    override fun refresh() = presenter.loadProduct()

    override fun showPlaceholder() = showError()

    /**
     * The empty state hides the whole content layout.
     */
    override fun showEmptyState() = hideContent()

    override fun hideContent() {
        binding.contentLayout.visibility = View.GONE
    }

    override fun setVisible(visible: Boolean) {
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitleVisible(title: String, visible: Boolean) = binding.titleText.showValue(title, visible)

    override fun setFavorite(favorite: Boolean) = Unit

    override fun setFavoriteState(favorite: Boolean) = Unit

    override fun setPlayable(playable: Boolean) = Unit

    override fun hideFooter() {
        binding.footerContainer.visibility = View.GONE
    }

    override fun hideBadgeBar() = Unit

    override fun hideBadge() = Unit

    override fun hideBanner() = Unit

    override fun hideDownloadButton() = Unit

    override fun hideSubscriptionBanner() = Unit

    override fun hideHeader() {
        binding.headerLayout.visibility = View.GONE
    }

    /**
     * False while no product is loaded.
     */
    override fun isSubscribed(): Boolean = presenter.product?.isFromSubscription() == true

    /**
     * Returns View.post's result, which is true when the runnable was queued on the root view.
     */
    override fun postIfVisible(runnable: Runnable): Boolean = binding.root.post(runnable)

    override fun showDeviceLimitDialog(subscriptionLimitedDevices: SubscriptionLimitedDevices) = Unit

    override fun showDevicesLimit(subscriptionLimitedDevices: SubscriptionLimitedDevices) = Unit

    override fun showDeviceLimit(devices: SubscriptionLimitedDevices) = Unit

    override fun showQueue() = Unit

    override fun showRemoveDialog() = Unit

    override fun closeScreen() = finish()

    // endregion

    companion object {
        // Intent extra keys read back in onCreate; a missing product id extra becomes an empty id.
        private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
        private const val EXTRA_SOURCE = "EXTRA_SOURCE"
        private const val EXTRA_OPEN_SAMPLE = "EXTRA_OPEN_SAMPLE"
        private const val EXTRA_RATE = "EXTRA_RATE"
        private const val RATING_INFO_TAG = "RATING_INFO_BOTTOM_SHEET"
        private const val FORMAT_INFO_TAG = "FORMAT_INFO_BOTTOM_SHEET"
        // The shared-element name for the cover transition; the view on the other screen must
        // carry the same transition name for the animation to match.
        private const val COVER_TRANSITION_NAME = "product_cover"

        // A null origin puts a null extra, which onCreate reads back as a null source.
        fun createIntent(context: Context, productId: String, origin: String? = null): Intent =
            Intent(context, ProductDetailsActivity::class.java)
                .putExtra(EXTRA_PRODUCT_ID, productId)
                .putExtra(EXTRA_SOURCE, origin)

        // newIntent, getIntent and createIntentWithSource all delegate to createIntent with the
        // same arguments.
        fun newIntent(context: Context, productId: String, source: String? = null): Intent = createIntent(context, productId, source)

        fun getIntent(context: Context, productId: String, source: String?): Intent = createIntent(context, productId, source)

        fun createIntentWithSource(context: Context, productId: String, source: String): Intent = createIntent(context, productId, source)

        // Sets only the sample flag, so the source stays null.
        fun createSampleIntent(context: Context, productId: String): Intent =
            createIntent(context, productId).putExtra(EXTRA_OPEN_SAMPLE, true)

        fun createAudiobookIntent(context: Context, productId: String): Intent = createIntent(context, productId, "AUDIOBOOK_PLAYER")

        fun createMessagesIntent(context: Context, productId: String): Intent = createIntent(context, productId, "MESSAGES")

        // Player source plus EXTRA_RATE, so reviews open once the first product info arrives.
        fun createIntentToRateTheAudiobook(context: Context, productId: String): Intent =
            createIntent(context, productId, "AUDIOBOOK_PLAYER").putExtra(EXTRA_RATE, true)

        // The returned bundle goes to startActivity, with the given view animated as the shared
        // cover.
        fun createTransitionOptions(activity: Activity, view: View): Bundle? =
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, COVER_TRANSITION_NAME).toBundle()

        // Both this and transitionOptions delegate to createTransitionOptions.
        fun createSharedElementOptions(activity: Activity, view: View): Bundle? = createTransitionOptions(activity, view)

        fun transitionOptions(activity: Activity, view: View): Bundle? = createTransitionOptions(activity, view)
    }
}
