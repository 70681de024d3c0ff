/*
 * Shows a product's reviews screen with the review list, the average rating, the user's own rating
 * bar and a review input, wired in an MVI style. Every user action is turned into a
 * ProductReviewsIntent and passed to dispatch. The view model is built through Koin from the
 * ProductReviewsData in the launching Intent, and answers in two ways: full states, which
 * renderViewState redraws each time, and one-off effects, which renderViewEffect handles by
 * opening sheets, mail, login or the keyboard, or by finishing. The private binding properties at
 * the end give the layout's generic view ids the descriptive names used throughout.
 */
package com.velvaren.empikapp.ui.product.reviews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AProductReviewsBinding
import com.velvaren.empikapp.extension.localize
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setOnRatingChanged
import com.velvaren.empikapp.extension.setVisibleIfRated
import com.velvaren.empikapp.extension.showDialog
import com.velvaren.empikapp.ui.product.adapter.ReviewsAdapter
import com.velvaren.empikapp.ui.product.ratingInfo.RatingInfoBottomSheet
import com.velvaren.empikapp.ui.product.reviews.model.Loading
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsData
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsIntent
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsViewEffect
import com.velvaren.empikapp.ui.product.reviews.model.ProductReviewsViewState
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.util.shareMail
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.view.common.DividerDecorationItem
import com.velvaren.empikapp.view.common.bottomsheet.menu.MenuBottomSheetModal
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.setOnLoadMore
import com.velvaren.norlenex.design.views.setOnTextChanged
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeEditText
import com.velvaren.norlenex.design.views.utils.applyKidsModeText
import com.velvaren.norlenex.design.views.utils.setKidsModeVisible
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.createScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class ProductReviewsActivity : BaseMVIKidsModeActivity<ProductReviewsViewState, ProductReviewsViewEffect, ProductReviewsIntent, ProductReviewsViewModel>() {
    /**
     * The Koin scope is created on first access and tied to this activity.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Nullable: this is null if the activity was started without the extra that createIntent puts
     * in.
     */
    private val reviewsData by lazy {
        intent.getParcelableExtra<ProductReviewsData>(PRODUCT_REVIEWS_PRODUCT_DATA_EXTRA)
    }

    /**
     * Unsynchronized lazy, so it must only be touched from the main thread. It hands reviewsData
     * to the view model's Koin definition as its parameter.
     */
    private val viewModelDelegate: ProductReviewsViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel { parametersOf(reviewsData) }
    }
    /**
     * Inflated on first use, which is setContentView in onCreate. Every later access reuses the
     * same binding.
     */
    private val viewBinding by lazy { AProductReviewsBinding.inflate(layoutInflater) }

    /**
     * Resolves through the contentLayout mapping at the bottom of the file.
     */
    override val contentView: View get() = viewBinding.productReviewsContainer

    /**
     * Created with the activity, so clicks on any review row dispatch the options intent carrying
     * the clicked item.
     */
    private val reviewsAdapter = ReviewsAdapter(
        onItemClick = {
            dispatch(ProductReviewsIntent.OnReviewOptionsClicked(it))
        }
    )

    /**
     * Observers are set up before Start is dispatched, so anything the view model emits in reply
     * can be rendered. Views and listeners are also ready by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(viewBinding.root)
            initMviObservers()
            initViews()
            initListeners()
            dispatch(ProductReviewsIntent.Start)
    }

    /**
     * super is not called. Back goes through the view model, and only the GoToPreviousScreen
     * effect actually finishes the activity.
     */
    override fun onBackPressed() {
        dispatch(ProductReviewsIntent.OnBackIconClicked)
    }

    /**
     * After a successful login, the rating and text still on screen are sent again as AddReview,
     * so the user does not have to press the button a second time. A failed login sends nothing.
     */
    override fun onLoginResult(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            dispatch(
                ProductReviewsIntent.AddReview(
                    viewBinding.productReviewsYourRatingBar.rating,
                    viewBinding.productReviewsReviewEditText.text.toString()
                )
            )
        }
    }

    /**
     * RESULT_OK is set only when refreshData is true; otherwise the activity keeps its default
     * result. The keyboard is hidden before finish so it does not stay open over the previous
     * screen.
     */
    private fun handleGoToPreviousScreen(screen: ProductReviewsViewEffect.GoToPreviousScreen) {
        if (screen.refreshData) {
            setResult(Activity.RESULT_OK)
        }
        hideKeyboard()
        finish()
    }

    /**
     * The rating bar reports each change as a new intent, and the toolbar's back icon follows the
     * same path as the system back button.
     */
    private fun initListeners() {
        viewBinding.productReviewsYourRatingBar.setOnRatingChanged { _, newRating ->
            dispatch(ProductReviewsIntent.OnYourRatingChanged(newRating))
        }
        viewBinding.productReviewsToolbarView.setOnBackIconViewClicked { dispatch(ProductReviewsIntent.OnBackIconClicked) }
    }

    /**
     * The soft keyboard is requested only if the input actually gained focus. SHOW_IMPLICIT asks
     * for it without forcing it.
     */
    private fun showReviewKeyboard() {
        viewBinding.productReviewsReviewEditText.run {
            if (requestFocus()) {
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * Wires the list, paging, buttons and text input to intents, then applies kids mode styling
     * only when kids mode is on.
     */
    private fun initViews() = with(viewBinding) {
        productReviewsRatingsRecyclerView.adapter = reviewsAdapter
        productReviewsRatingsRecyclerView.addItemDecoration(
            DividerDecorationItem(
                context = this@ProductReviewsActivity,
                verticalSizeButtom = R.dimen.divider_vertical_margin,
                verticalSizeTop = R.dimen.divider_vertical_margin,
                kidsMode = isKidsMode()
            )
        )
        // Paging is driven by the list itself, which asks for the next page through LoadMore.
        productReviewsRatingsRecyclerView.setOnLoadMore {
            dispatch(ProductReviewsIntent.LoadMore)
        }
        productReviewsRatingInfoBadge.setOnClickAntiSpam {
            dispatch(ProductReviewsIntent.OnRatingInfoClicked)
        }
        // The keyboard is hidden first, then the current bar rating and input text are sent
        // together.
        productReviewsAddReviewButton.setOnClickAntiSpam {
            hideKeyboard()

            dispatch(
                ProductReviewsIntent.OnAddReviewClicked(
                    productReviewsYourRatingBar.rating,
                    productReviewsReviewEditText.text.toString()
                )
            )
        }
        // A null text is sent as an empty string, so the view model always receives a non-null
        // value.
        productReviewsReviewEditText.setOnTextChanged {
            dispatch(ProductReviewsIntent.OnReviewTextChanged(it?.toString() ?: emptyString()))
        }
        if (isKidsMode()) {
            applyKidsModeStyles()
        }
    }

    /**
     * Called only from initViews, once, when isKidsMode() is true. It swaps backgrounds, text
     * styles and the info icon, and shows the divider.
     */
    private fun AProductReviewsBinding.applyKidsModeStyles() {
        productReviewsContainer.applyKidsModeBackground()
        productReviewsToolbarView.applyKidsModeStyle(true)
        productReviewsReviewEditText.setBackgroundDrawable(ContextCompat.getDrawable(this@ProductReviewsActivity, R.drawable.bg_kids_mode_edit_text))
        productReviewsReviewEditText.applyKidsModeEditText()
        productReviewsYourRatingTextView.applyKidsModeText()
        productReviewsReviewEditText.applyKidsModeText()
        productReviewsYourReviewText.applyKidsModeText()
        productReviewsUserRatingsLabelTextView.applyKidsModeText()
        productReviewsUsersRatingTextView.applyKidsModeText()
        productReviewsRatingInfoBadge.setImageDrawable(getDrawable(R.drawable.ic_rating_info_kids_mode))
        productReviewsUserDivider.setKidsModeVisible(true)
    }

    private fun showRatingInfo() {
        RatingInfoBottomSheet.newInstance(this)
            .showDialog(supportFragmentManager, BOTTOM_SHEET_RATING_INFO)
    }

    /**
     * The when covers each effect; object effects are matched by equality, the others by type.
     */
    override fun renderViewEffect(viewEffect: ProductReviewsViewEffect) {
        when (viewEffect) {
            is ProductReviewsViewEffect.ShowBlockReviewBottomSheet -> showBlockReviewBottomSheet(
                viewEffect
            )
            is ProductReviewsViewEffect.SendReportReviewMail -> sendReportReviewMail(viewEffect)
            is ProductReviewsViewEffect.GoToPreviousScreen -> handleGoToPreviousScreen(viewEffect)
            ProductReviewsViewEffect.ShowRatingInfo -> showRatingInfo()
            ProductReviewsViewEffect.GoToLoginScreen -> launchLoginRequest()
            ProductReviewsViewEffect.OpenKeyboard -> showReviewKeyboard()
        }
    }

    /**
     * Redraws every view from the state each time, so no view keeps state of its own between
     * renders.
     */
    override fun renderViewState(viewState: ProductReviewsViewState) {
        reviewsAdapter.submitList(viewState.reviews)

        viewBinding.run {
            // The label is hidden when the review list is empty, while its text always shows
            // reviewsCount.
            productReviewsUserRatingsLabelTextView.visibility = if (viewState.reviews.isNotEmpty()) View.VISIBLE else View.GONE
            productReviewsUserRatingsLabelTextView.text = getString(R.string.i7_reviews_for, viewState.reviewsCount)
            productReviewsUserRatingBar.setVisibleIfRated(
                viewState.averageRating
            )
            productReviewsUsersRatingTextView.setVisibleIfRated(
                viewState.averageRating
            )
            productReviewsRatingInfoBadge.setVisibleIfRated(
                viewState.averageRating
            )
            productReviewsUsersRatingTextView.text = getString(R.string.aa_by_x, Formatter.formatRating(viewState.averageRating!!))

            productReviewsToolbarView.setTitle(viewState.title)
            productReviewsYourRatingBar.rating = viewState.userRating
            // A newly selected rating wins over the saved one. For example, selectedRating 3 shows
            // 3.0, and a null selectedRating with userRating 4.5 shows 4.5.
            productReviewsYourRatingBar.rating = viewState.selectedRating?.toFloat() ?: viewState.userRating

            // Review input is shown only for an existing rating with no new rating selected
            val themIsRated = if (viewState.userRating == 0f || viewState.selectedRating != null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // For example, userRating 4f with selectedRating null shows the button and input,
            // while userRating 4f with selectedRating 5 hides both.
            productReviewsAddReviewButton.visibility = themIsRated
            productReviewsAddReviewButton.isEnabled = viewState.isAddReviewEnabled
            productReviewsReviewEditText.visibility = themIsRated
            // The input is locked only while a review is being added, whereas the progress bar
            // shows for any loading other than None.
            productReviewsReviewEditText.isEnabled = viewState.loading != Loading.AddingReview
            productReviewsProgressBar.visibility = if (viewState.loading != Loading.None) View.VISIBLE else View.GONE

            val userReview = viewState.userReview
            // A null or blank review hides both the label and the text.
            productReviewsYourReviewLabel.visibility = if (userReview.isNullOrBlank()) View.GONE else View.VISIBLE
            productReviewsYourReviewText.visibility = if (userReview.isNullOrBlank()) View.GONE else View.VISIBLE
            productReviewsYourReviewText.text = userReview

        }
    }
    /**
     * The review id appears in both the subject and the body, and the body also carries the review
     * text and the localized author name.
     */
    private fun sendReportReviewMail(mail: ProductReviewsViewEffect.SendReportReviewMail) {
        shareMail(
            this,
            getString(R.string.s8_report_review),
            getString(R.string.w3_kids_mode_skontaktuj_sie_z_nami),
            getString(R.string.r8_report_a_review_s_id, mail.id),
            getString(
                R.string.q8_review_account_login_email_id,
                mail.review.review,
                mail.review.name.localize(resources),
                mail.id
            ),
            ShareDestination.ReportReviewMailSend
        )
    }

    /**
     * The review id from the effect is captured, so whichever option is picked is reported for
     * that review.
     */
    private fun showBlockReviewBottomSheet(viewEffect: ProductReviewsViewEffect.ShowBlockReviewBottomSheet) {
        val sheet =
            MenuBottomSheetModal.newInstance(viewEffect.options, title = getString(R.string.d8_report_this_review))

        sheet.onOptionSelected = { menuOption ->
            dispatch(ProductReviewsIntent.OnReportReviewClicked(menuOption, viewEffect.id))
        }
        sheet.show(supportFragmentManager, BOTTOM_SHEET_REPORT_REVIEW_TAG)
    }

    /**
     * Returns the same lazily built instance each time.
     */
    override fun provideViewModel(): ProductReviewsViewModel = viewModelDelegate

    companion object {
        private const val PRODUCT_REVIEWS_PRODUCT_DATA_EXTRA = "PRODUCT_REVIEWS_PRODUCT_DATA_EXTRA"
        private const val BOTTOM_SHEET_RATING_INFO = "RATING_INFO_BOTTOM_SHEET"
        private const val BOTTOM_SHEET_REPORT_REVIEW_TAG = "REPORT_REVIEW_BOTTOM_SHEET"

        /**
         * The extra key is private, so this method is the way callers shown here attach the
         * product data the activity reads.
         */
        fun createIntent(context: Context, productReviewsData: ProductReviewsData): Intent {
            return Intent(context, ProductReviewsActivity::class.java)
                .putExtra(PRODUCT_REVIEWS_PRODUCT_DATA_EXTRA, productReviewsData)
        }
    }
}

/**
 * These private extensions give the layout's generic binding fields the screen-specific names the
 * activity uses.
 */
private val AProductReviewsBinding.productReviewsContainer get() = contentLayout
private val AProductReviewsBinding.productReviewsProgressBar get() = progressBar
private val AProductReviewsBinding.productReviewsRatingInfoBadge get() = image
private val AProductReviewsBinding.productReviewsRatingsRecyclerView get() = reviewsList
private val AProductReviewsBinding.productReviewsReviewEditText get() = commentInput
private val AProductReviewsBinding.productReviewsToolbarView get() = toolbar
private val AProductReviewsBinding.productReviewsUserDivider get() = separator
private val AProductReviewsBinding.productReviewsYourRatingBar get() = ratingBar
private val AProductReviewsBinding.productReviewsYourRatingTextView get() = titleText
private val AProductReviewsBinding.productReviewsYourReviewLabel get() = authorText
private val AProductReviewsBinding.productReviewsUserRatingBar get() = averageRatingBar
private val AProductReviewsBinding.productReviewsUsersRatingTextView get() = countText
private val AProductReviewsBinding.productReviewsUserRatingsLabelTextView get() = dateText
private val AProductReviewsBinding.productReviewsYourReviewText get() = bodyText
private val AProductReviewsBinding.productReviewsAddReviewButton get() = submitButton
