/*
 * Runs the screen shown after a product is finished, where the user rates and reviews it, shares
 * an image of its cover card, copies a link and browses similar products. It follows an MVI loop:
 * each UI event becomes a BookFinishedIntent sent to the view model, which answers with states
 * drawn in renderViewState and one-off effects run in handleViewEffect. Sharing is a round trip: a
 * share click sends an intent, the PrepareShareView effect captures shareContainer as a bitmap,
 * OnBitmapCreated sends it back, and the ShareScreenshot effect returns a File that is turned into
 * a content URI. The story share and the clipboard copy follow the same pattern.
 */
package com.velvaren.empikapp.ui.bookfinished

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ABookFinishedBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.captureBitmap
import com.velvaren.empikapp.extension.createNoInternetIntent
import com.velvaren.empikapp.extension.disableRatingBar
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setOnRatingChangedListener
import com.velvaren.empikapp.extension.setVisibleOrGone
import com.velvaren.empikapp.extension.shareFile
import com.velvaren.empikapp.extension.shareToStory
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.bookfinished.data.BookFinishedIntent
import com.velvaren.empikapp.ui.bookfinished.data.BookFinishedViewEffect
import com.velvaren.empikapp.ui.bookfinished.data.BookFinishedViewState
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.home.modularscreen.interactor.DynamicRotatorItemClickListener
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.view.home.DynamicRotatorFactory
import com.velvaren.norlenex.design.utils.BlurUtils
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.hideView
import com.velvaren.norlenex.design.views.setOnTextChanged
import com.velvaren.norlenex.design.views.showView
import com.velvaren.norlenex.design.views.utils.applyKidsModeCursor
import com.velvaren.norlenex.design.views.utils.setKidsModeBackground
import com.velvaren.norlenex.design.views.utils.setKidsModeEditTextStyle
import com.velvaren.norlenex.design.views.utils.setKidsModeIconTint
import com.velvaren.norlenex.design.views.utils.setKidsModeProgressTint
import com.velvaren.norlenex.design.views.utils.setKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import java.io.File

class BookFinishedActivity :
    BaseMVIKidsModeActivity<BookFinishedViewState, BookFinishedViewEffect, BookFinishedIntent, BookFinishedViewModel>() {

    companion object {
        /**
         * createIntent writes the product id under this key, and the productId property reads it
         * back from the same key.
         */
        private const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"

        fun createIntent(context: Context, productId: String): Intent {
            return Intent(context, BookFinishedActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
            }
        }
    }

    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: BookFinishedViewModel by viewModel()
    private val navigator: DestinationNavigator by inject()
    /**
     * This is null when the activity is started without createIntent. The null is still passed
     * unchanged to RequestInitialData, both on first load and on retry.
     */
    private val productId: String? by lazy { intent.getStringExtra(EXTRA_PRODUCT_ID) }
    /**
     * The binding is inflated lazily on first use in onCreate. Every later access, including
     * containerView and all listeners, shares that one instance.
     */
    private val binding by lazy { ABookFinishedBinding.inflate(layoutInflater) }
    override val containerView: View get() = binding.container
    private val dynamicRotatorFactory by lazy { DynamicRotatorFactory(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the kids-mode styling, so that the styles change
        // views that are attached to the screen.
        setContentView(binding.root)
        if (isKidsModeEnabled()) applyKidsModeStyles()
        observeState()
        // State observation starts before this first request is sent, and listeners are attached
        // only after it.
        sendIntent(BookFinishedIntent.RequestInitialData(productId))
        setListeners()
    }

    override fun handleViewEffect(viewEffect: BookFinishedViewEffect) {
        when (viewEffect) {
            BookFinishedViewEffect.CloseScreen -> finish()
            is BookFinishedViewEffect.SetupInitialViews -> setupInitialViews(
                viewEffect.productId, viewEffect.url, viewEffect.format,
                viewEffect.isPodcast, viewEffect.title, viewEffect.author, viewEffect.similarItems)
            // SetBlur goes through applyBlur, which blurs both the on-screen and the share-card
            // backgrounds.
            BookFinishedViewEffect.SetBlur -> applyBlur()
            is BookFinishedViewEffect.OpenProductDetails -> openProductDetails(viewEffect.productId, viewEffect.imageView)
            is BookFinishedViewEffect.NavigateToDestination -> navigator.startDestination(viewEffect.destination)
            is BookFinishedViewEffect.PrepareShareView -> captureShareBitmap()
            is BookFinishedViewEffect.ShareScreenshotToStory -> shareScreenshotToStory(viewEffect.file)
            is BookFinishedViewEffect.ShareScreenshot -> shareScreenshot(viewEffect.file)
            BookFinishedViewEffect.PrepareShareViewForStory -> captureShareBitmapForStory()
            is BookFinishedViewEffect.CopyToClipboard -> copyToClipboard(viewEffect.deepLink)
        }
    }

    private fun setListeners() {
        with(binding) {
            backButton.setOnClickAntiSpam { sendIntent(BookFinishedIntent.BackIconClicked) }
            // The listener ignores the new rating value and only signals a change. The actual
            // rating is read from the bar when the add-review button is clicked.
            ratingBar.setOnRatingChangedListener { _, _ -> sendIntent(BookFinishedIntent.RatingSelected) }
            addReviewButton.setOnClickAntiSpam {
                hideKeyboard()
                // The keyboard is hidden first. Rating and review text are both read at click
                // time, not from the view state.
                sendIntent(BookFinishedIntent.AddReviewButtonClicked(ratingBar.rating, reviewEditText.text.toString()))
            }
            addToStoryImageButton.setOnClickAntiSpam { sendIntent(BookFinishedIntent.AddToStoryButtonClicked) }
            shareImageButton.setOnClickAntiSpam { sendIntent(BookFinishedIntent.ShareButtonClicked) }
            copyLinkImageButton.setOnClickAntiSpam { sendIntent(BookFinishedIntent.CopyLinkClicked) }
            // Null editable text is sent as emptyString(), so the view model never receives a null
            // review.
            reviewEditText.setOnTextChanged { sendIntent(BookFinishedIntent.OnReviewTextChanged(it?.toString() ?: emptyString())) }
        }
    }

    /**
     * Both containers are blurred so that the captured share card matches the background shown on
     * screen.
     */
    private fun applyBlur() = with(binding) {
        BlurUtils.blur(
            this@BookFinishedActivity,
            coverBackgroundContainer
        )
        BlurUtils.blur(
            this@BookFinishedActivity,
            shareCoverBackgroundContainer
        )
    }

    private fun applyKidsModeStyles() = with(binding) {
        container.setKidsModeBackground()
        readInAppText.setKidsModeTextStyle()
        authorText.setKidsModeTextStyle()
        shareCoverBackgroundContainer.setKidsModeBackground()
        coverBackgroundContainer.setKidsModeBackground()
        rateBookText.setKidsModeTextStyle()
        // In kids mode the review field gets the drawable k before the kids-mode text and cursor
        // styles are applied on top.
        reviewEditText.setBackgroundDrawable(getDrawable(R.drawable.k))
        reviewEditText.setKidsModeEditTextStyle()
        reviewEditText.applyKidsModeCursor()
        addReviewButton.useKidsModeColor()
        shareAndRecommendTitleText.setKidsModeTextStyle()
        shareImageButton.setKidsModeIconTint()
        shareTextView.setKidsModeTextStyle()
        copyLinkImageButton.setKidsModeIconTint()
        copyLinkTextView.setKidsModeTextStyle()
        progressBarOverlay.setKidsModeBackground()
        progressBar.setKidsModeProgressTint()
    }

    private fun setupInitialViews(
        productId: String, url: String?, format: MediaFormat,
        isPodcast: Boolean, title: String?, author: String, similarItems: List<BookModel>?
    ) = with(binding) {
        // The cover is reset before binding, so a repeated SetupInitialViews effect rebinds from a
        // cleared view.
        bookCoverView.reset()
        bookCoverView.bindBook(productId, url, format = format, isPodcast = isPodcast)
        // The load callback is registered before loadImageInto is called, so the finished load is
        // always reported to the view model as OnImageLoaded.
        coverBackground.onImageLoaded = { sendIntent(BookFinishedIntent.OnImageLoaded) }
        // imageAlpha runs from 0 to 255, so 128 draws the backgrounds at about 128/255 ≈ 50%
        // opacity.
        coverBackground.imageAlpha = 128
        shareCoverBackground.imageAlpha = 128
        coverBackground.loadImageInto(url)
        shareBookCoverView.loadImageInto(url)
        shareCoverBackground.loadImageInto(url)
        titleText.text = title
        authorText.text = author
        // A null list leaves the rotator container untouched. An empty list still builds a rotator
        // section.
        similarItems.takeIf { it != null }?.let { showSimilarProducts(it) }
        // EBOOK selects string z0, and every other format falls back to x0.
        readInAppText.setText(if (format == MediaFormat.EBOOK) R.string.z0 else R.string.x0)
    }

    private fun showSimilarProducts(products: List<BookModel>) {
        // Old views are cleared first, so repeated calls replace the rotator section instead of
        // stacking a new one below it.
        binding.similarTitlesRotatorContainer.removeAllViews()
        binding.similarTitlesRotatorContainer.addView(
            dynamicRotatorFactory.createRotatorSection(
                container = binding.similarTitlesRotatorContainer,
                headerText = getString(R.string.V8),
                items = products,
                onHeaderClicked = { sendIntent(BookFinishedIntent.OnSimilarItemsHeaderClicked) },
                onHeaderIconClicked = { sendIntent(BookFinishedIntent.OnSimilarItemsHeaderClicked) },
                onItemClicked = object : DynamicRotatorItemClickListener {
                    // bookName and authorName are dropped. The clicked ImageView travels through
                    // the view model and returns in OpenProductDetails for the shared-element
                    // transition.
                    override fun onDynamicRotatorItemClicked(
                        item: BookModel, imageView: ImageView, bookName: String?, authorName: String?
                    ) = sendIntent(BookFinishedIntent.OnSimilarItemClicked(item, imageView))
                },
                isKidsMode = isKidsModeEnabled()
            )
        )
    }

    private fun captureShareBitmap() {
        // Only the share card view is captured, not the whole screen.
        val bitmap = binding.shareContainer.captureBitmap()
        sendIntent(BookFinishedIntent.OnBitmapCreated(bitmap))
    }

    private fun openProductDetails(productId: String, imageView: ImageView) {
        val intent = ProductDetailsActivity.createIntent(this, productId)
        // The transition options are built from the clicked cover, so the product screen animates
        // from that image.
        val transitionOptions = ProductDetailsActivity.transitionOptions(this, imageView)
        startActivity(intent, transitionOptions)
    }

    private fun copyToClipboard(deepLink: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The link is copied as plain text under the label "norlenex_deeplink", and then snackbar
        // v0 confirms the copy.
        val clip = ClipData.newPlainText("norlenex_deeplink", deepLink)
        clipboardManager.setPrimaryClip(clip)
        makeSnackbar(containerView)
            .setMessage(R.string.v0)
            .show()
    }

    private fun shareScreenshot(file: File) {
        // FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
        // paths configured for this authority.
        val uri = FileProvider.getUriForFile(this, "com.velvaren.norlenex.provider", file)
        shareFile(uri, ShareDestination.BookFinishedShare)
    }

    private fun captureShareBitmapForStory() {
        val bitmap = binding.shareContainer.captureBitmap()
        sendIntent(BookFinishedIntent.OnBitmapCreatedForStory(bitmap))
    }

    private fun shareScreenshotToStory(file: File) {
        val uri = FileProvider.getUriForFile(this, "com.velvaren.norlenex.provider", file)
        // The trailing lambda given to shareToStory shows snackbar y0 whenever that helper calls
        // it.
        shareToStory(uri, "YOUR_FACEBOOK_APP_ID") {
            makeSnackbar(containerView)
                .setMessage(R.string.y0)
                .show()
        }
    }

    override fun renderViewState(viewState: BookFinishedViewState) = with(binding) {
        // The retry snackbar is shown on every render whose state has showPlaceholder set.
        // Retrying resends RequestInitialData with the same, possibly null, productId.
        if (viewState.showPlaceholder) {
            showRetrySnackbar(createNoInternetIntent(), container) {
                sendIntent(BookFinishedIntent.RequestInitialData(productId))
            }
        }
        // isLoading drives both the progress bar and its overlay, so they always appear and hide
        // together.
        progressBar.setVisibleOrGone(viewState.isLoading)
        progressBarOverlay.setVisibleOrGone(viewState.isLoading)
        if (viewState.reviewExpanded) reviewExpander.showView() else reviewExpander.hideView()
        // This only ever disables the bar. A later state with reviewSent false does not re-enable
        // it here.
        if (viewState.reviewSent) ratingBar.disableRatingBar()
        // The button's enabled state is taken entirely from the view model, which gets the rating
        // and text-change intents above.
        addReviewButton.isEnabled = viewState.addReviewButtonEnabled
    }
}
