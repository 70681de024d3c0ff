/*
 * Presents a form for reporting a problem with a book or audiobook that arrives in the launching
 * intent, and turns the filled form into an email. Description edits and report-type choices go to
 * ReportErrorViewModel as intents. The state that comes back only switches the proceed button on
 * or off. Back, cancel and proceed also go through the view model, which answers with CloseView or
 * SendEmail; on SendEmail the activity combines the report type, product fields, description and
 * device details into a message and then finishes.
 */
package com.velvaren.empikapp.ui.reporterror

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AReportErrorBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.ui.reporterror.model.ReportErrorOption
import com.velvaren.empikapp.ui.reporterror.model.ReportErrorProductModel
import com.velvaren.empikapp.util.sendEmail
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.norlenex.design.views.booleanToText
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeIconColor
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextColor
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.android.scope.a
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportErrorActivity :
    BaseMVIKidsModeActivity<ReportErrorViewState, ReportErrorViewEffect, ReportErrorIntent, ReportErrorViewModel>() {

    override val scope by lazy { a(this) }

    private val reportErrorViewModel: ReportErrorViewModel by viewModel()

    override fun getViewModel(): ReportErrorViewModel = reportErrorViewModel

    /**
     * Null when the extra is missing or is not a ReportErrorProductModel; the title then keeps its
     * layout text and the email's product arguments are null. The typed getParcelableExtra
     * overload exists from API 33, and older versions use the deprecated call with a safe cast.
     */
    private val productModel: ReportErrorProductModel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(EXTRA_PRODUCT_INFO, ReportErrorProductModel::class.java)
        else
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_PRODUCT_INFO) as? ReportErrorProductModel
    }

    /**
     * Read at call time, so it reflects whatever option the spinner holds while the email is being
     * built.
     */
    private fun getReportTypeName() = getSelectedReportOption().prepareReportTypeName(this)

    private val binding by lazy {
        AReportErrorBinding.inflate(layoutInflater)
    }

    /**
     * The spinner is filled even without a product, so getSelectedReportOption always has options
     * to read.
     */
    private fun showProductInfo() {
        productModel?.let { product ->
            val errorMessageId = if (product.format == MediaFormat.AUDIOBOOK) {
                R.string.report_error_title_audiobook
            } else {
                R.string.report_error_title_book
            }
            binding.reportErrorTitleTextView.text = getString(errorMessageId, product.title)
        }

        setupSpinner()
    }

    /**
     * Relies on setupSpinner having filled the spinner with ReportErrorOption values; the cast
     * throws if the selected value is anything else.
     */
    private fun getSelectedReportOption(): ReportErrorOption {
        return binding.reportErrorSpinner.selectedValue.let { it as ReportErrorOption }
    }

    private fun readDescriptionText(): String {
        return binding.reportErrorDescriptionTextEdit.text.toString()
    }

    /**
     * Sends an HTML body with the full details and a short plain-text body naming the title,
     * report type and id, then finishes the activity straight after the hand-off.
     */
    private fun sendReportEmail(
        reportId: Int,
        deviceName: String,
        versionName: String,
        buildVersion: String,
        deviceId: String,
        isBatteryOptimization: Boolean
    ) {
        val body = buildEmailBody(
            deviceName,
            versionName,
            buildVersion,
            deviceId,
            isBatteryOptimization
        )

        sendEmail(
            context = this,
            subject = getString(R.string.report_error_email_subject),
            address = "reports@app.example",
            bodyText = getString(R.string.report_error_email_text, productModel?.title, getReportTypeName(), reportId),
            bodyHtmlText = body,
            shareDestination = ShareDestination.ReportErrorOrViolation
        )

        finish()
    }

    /**
     * Arguments are positional and must follow the placeholder order in report_error_email_body:
     * report type, title, authors, product id, description, then the formatted device block.
     */
    private fun buildEmailBody(
        deviceName: String,
        versionName: String,
        buildVersion: String,
        deviceId: String,
        isBatteryOptimization: Boolean
    ) = String.format(
        getString(R.string.report_error_email_body),
        getReportTypeName(),
        productModel?.title,
        productModel?.authors,
        productModel?.productId,
        readDescriptionText(),
        buildDetailsText(deviceName, versionName, buildVersion, deviceId, isBatteryOptimization)
    )

    /**
     * The battery optimisation flag is turned into localized text through booleanToText before it
     * is formatted in with the other device values.
     */
    private fun buildDetailsText(
        deviceName: String,
        versionName: String,
        buildVersion: String,
        deviceId: String,
        isBatteryOptimization: Boolean
    ): String {
        return String.format(
            getString(R.string.report_error_device_details),
            deviceName,
            versionName,
            buildVersion,
            deviceId,
            booleanToText(isBatteryOptimization, resources)
        )
    }

    /**
     * Each option builds its display text with this activity as context before the list is handed
     * to the spinner, together with the kids mode flag.
     */
    private fun setupSpinner() {
        binding.reportErrorSpinner.apply {
            val list = ReportErrorOption.values()
            list.forEach { it.prepareDisplayValue(this@ReportErrorActivity) }
            setOptions(list, isKidsModeEnabled = isKidsModeEnabled())
        }
    }

    /**
     * The text watcher and the spinner listener send the same intent with the current text and
     * option together. The view model therefore always judges the pair, whichever of the two
     * changed.
     */
    private fun setListeners() = with(binding) {
        reportErrorDescriptionTextEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                sendIntent(
                    ReportErrorIntent.TextOrReportTypeUpdated(
                        text.toString(),
                        reportType = getSelectedReportOption()
                    )
                )
            }

            override fun afterTextChanged(p0: Editable?) {}

        })
        reportErrorSpinner.setOnOptionSelectedListener {
            sendIntent(
                ReportErrorIntent.TextOrReportTypeUpdated(
                    text = readDescriptionText(),
                    reportType = it
                )
            )
        }

        reportErrorBackButton.setOnClickAction {
            sendIntent(ReportErrorIntent.BackButtonClicked)
        }

        reportErrorCancelButton.setOnClickAction {
            sendIntent(ReportErrorIntent.CancelButtonClicked)
        }

        reportErrorProceedButton.setOnClickAction {
            sendIntent(ReportErrorIntent.ProceedButtonClicked)
        }
    }

    /**
     * Called only in kids mode; restyles the container, buttons, texts, icon and input to match
     * the kids theme.
     */
    private fun applyKidsModeStyles() {
        with(binding) {
            applyKidsModeBackground(reportErrorContainer)
            reportErrorProceedButton.applyKidsModePrimaryStyle()
            reportErrorCancelButton.applyKidsModeTertiaryStyle()
            applyKidsModeTextColor(reportErrorTitleTextView)
            applyKidsModeTextColor(reportErrorToolbarTitleTextView)
            applyKidsModeIconColor(reportErrorBackButton)
            reportErrorDescriptionTextEdit.applyKidsModeInputStyle()
            applyKidsModeTextColor(reportErrorInfoBottomText)
        }
    }

    public override fun getContainerView(): View = binding.reportErrorContainer

    /**
     * The proceed flag starts false, so the button stays disabled until the view model accepts a
     * description and report type.
     */
    public override fun renderState(viewState: ReportErrorViewState) {
        binding.reportErrorProceedButton.isEnabled = viewState.proceedButtonEnabled
    }

    public override fun onViewEffect(viewEffect: ReportErrorViewEffect) {
        when (viewEffect) {
            is ReportErrorViewEffect.CloseView -> finish()
            is ReportErrorViewEffect.SendEmail -> sendReportEmail(
                viewEffect.reportId,
                viewEffect.deviceName,
                viewEffect.versionName,
                viewEffect.buildVersion,
                viewEffect.deviceId,
                viewEffect.batteryOptimization
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme must be set before any view is inflated; the binding is lazy, so its first use
        // at setContentView inflates the layout under the chosen theme.
        val kidsModeAppTheme = if (isKidsModeEnabled()) R.style.KidsModeAppTheme else R.style.AppTheme
        setTheme(kidsModeAppTheme)
        setContentView(binding.root)

        observeState()
        showProductInfo()
        // Listeners are attached after the spinner has its options, so the first event can read a
        // selected option.
        setListeners()

        if (isKidsModeEnabled()) {
            applyKidsModeStyles()
        }
    }

    companion object {

        private const val EXTRA_PRODUCT_INFO = "report_error_extra_product_info"

        /**
         * Stores the product under the same key that productModel reads it from.
         */
        fun createIntent(context: Context, reportErrorProductModel: ReportErrorProductModel) =
            Intent(context, ReportErrorActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_INFO, reportErrorProductModel)
            }
    }

}
