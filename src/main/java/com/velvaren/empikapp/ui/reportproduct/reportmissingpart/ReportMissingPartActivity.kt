/*
 * An MVI screen. UI events become ReportMissingPartIntent values sent to the view model, which
 * answers with a view state and one-off effects. The SendEmail effect carries the address and
 * device details. The activity adds the product from the start intent and the typed reason, passes
 * the result to shareContent and finishes. Product info comes only from the extra that
 * createIntent sets.
 */
package com.velvaren.empikapp.ui.reportproduct.reportmissingpart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AReportMissingPartBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.util.shareContent
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.android.scope.createScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

/**
 * Screen for telling that a part of a series is missing: the user describes it and proceeding
 * hands a prepared e-mail to a mail app.
 */
class ReportMissingPartActivity :
    BaseMVIKidsModeActivity<ReportMissingPartViewState, ReportMissingPartViewEffect, ReportMissingPartIntent, ReportMissingPartViewModel>() {

    /**
     * Koin scope tied to this activity, created on first access.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel by viewModel<ReportMissingPartViewModel>()

    override fun createViewModel() = viewModel

    /**
     * Inflated lazily on first access, which happens at setContentView in onCreate.
     */
    private val viewBinding by lazy { AReportMissingPartBinding.inflate(layoutInflater) }

    /**
     * Handed to the base class as the screen's content view.
     */
    override val contentView: View get() = viewBinding.container

    /**
     * getParcelableExtra without a class argument is deprecated on newer API levels, which is why
     * the warning is suppressed. A missing extra gives null.
     */
    @Suppress("DEPRECATION")
    private val productModel: ReportErrorProductModel? by lazy { intent.getParcelableExtra(EXTRA_PRODUCT_INFO) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Observation starts before the listeners are attached, so a state that arrives right away
        // sets the proceed button before the user types.
        observeViewModel()
        with(viewBinding) {
            // With no product or no title, the title text from the layout stays.
            productModel?.title?.let { titleView.text = it }
            // Every change sends the full current text; a null Editable is sent as empty text.
            reasonEditText.doAfterTextChanged { processIntent(ReportMissingPartIntent.TextUpdated(it?.toString().orEmpty())) }
            closeButton.setOnClickAntiSpam { processIntent(ReportMissingPartIntent.BackButtonClicked) }
            tertiaryButton.setOnClickAntiSpam { processIntent(ReportMissingPartIntent.CancelButtonClicked) }
            primaryButton.setOnClickAntiSpam { processIntent(ReportMissingPartIntent.ProceedButtonClicked) }
        }
    }

    override fun renderViewState(viewState: ReportMissingPartViewState) {
        // The reason text is never written back from state, so typing in the field is not
        // disturbed.
        viewBinding.primaryButton.isEnabled = viewState.proceedButtonEnabled
    }

    override fun renderViewEffect(viewEffect: ReportMissingPartViewEffect) {
        when (viewEffect) {
            ReportMissingPartViewEffect.CloseView -> finish()
            is ReportMissingPartViewEffect.SendEmail -> {
                // The reason is read from the field at send time rather than from state. Title and
                // product id can be null when no extra was passed, and format then prints them as
                // null.
                shareContent(
                    activity = this,
                    subject = getString(R.string.report_missing_part_subject),
                    emailAddress = viewEffect.emailAddress,
                    message = getString(R.string.report_missing_part_subject),
                    word = getString(
                        R.string.report_missing_part_message,
                        productModel?.title,
                        productModel?.productId,
                        viewEffect.reportId,
                        viewBinding.reasonEditText.text.toString(),
                        viewEffect.deviceName,
                        viewEffect.versionName,
                        viewEffect.buildVersion,
                        viewEffect.deviceId,
                        viewEffect.batteryOptimization.toString()
                    ),
                    shareDestination = ShareDestination.ReportErrorOrViolation
                )
                // The screen closes right after handing off the e-mail, whether or not the mail
                // app sends it.
                finish()
            }
        }
    }

    companion object {
        /**
         * Key for the product extra; only createIntent and productModel use it.
         */
        private const val EXTRA_PRODUCT_INFO = "report_missing_part_extra_product_info"

        /**
         * A null model is allowed, and the screen then opens without a product title or id.
         */
        fun createIntent(context: Context, reportErrorProductModel: ReportErrorProductModel?): Intent =
            Intent(context, ReportMissingPartActivity::class.java).putExtra(EXTRA_PRODUCT_INFO, reportErrorProductModel)
    }
}
