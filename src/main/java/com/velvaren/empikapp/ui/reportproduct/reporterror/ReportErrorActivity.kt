/*
 * Runs a form for reporting a problem with one product. It reads the product from its launch
 * intent, titles the screen by media format and fills a dropdown of report types. Every text
 * change, type change and button click goes to the view model as an intent. View states enable or
 * disable the proceed button. Effects either close the screen or trigger an email whose body
 * combines product fields, the selected type, the typed description and the device details carried
 * by the effect.
 */
package com.velvaren.empikapp.ui.reportproduct.reporterror

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AReportErrorBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorOption
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorProductModel
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.shareContent
import com.velvaren.norlenex.design.views.toLocalizedString
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextColor
import com.velvaren.norlenex.design.views.utils.applyKidsModeTint
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.android.scope.createScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class ReportErrorActivity :
    BaseMVIKidsModeActivity<ReportErrorViewState, ReportErrorViewEffect, ReportErrorIntent, ReportErrorViewModel>() {

    /**
     * Koin scope tied to this activity, created on first access.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    override val viewModel by viewModel<ReportErrorViewModel>()

    override fun createViewModel() = viewModel

    /**
     * Read lazily from the extra written by createIntent, so both key strings must stay identical;
     * null when the extra is absent.
     */
    private val reportErrorProductModel: ReportErrorProductModel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "report_error_extra_product_info", ReportErrorProductModel::class.java
            )
        } else {
            // Older platforms: any other parcelable under this key is treated as missing
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("report_error_extra_product_info") as? ReportErrorProductModel
        }
    }
    /**
     * Lazy, because the window, and with it layoutInflater, is not available before the activity
     * is attached.
     */
    private val viewBinding by lazy { AReportErrorBinding.inflate(layoutInflater) }

    override val contentView: View get() = viewBinding.reportErrorContainer

    /**
     * Plain text of the selected type, without the wrapper the dropdown label may add.
     */
    private fun getReportTypeName(): String = getSelectedReportOption().prepareReportTypeName(this)

    companion object {
        // The product travels as a parcelable extra under the key that reportErrorProductModel
        // reads.
        fun createIntent(context: Context, reportErrorProductModel: ReportErrorProductModel): Intent {
            val intent = Intent(context, ReportErrorActivity::class.java)
            intent.putExtra("report_error_extra_product_info", reportErrorProductModel)

            return intent
        }

        private fun ReportErrorActivity.getDescriptionText(): String =
            viewBinding.reportErrorDescriptionTextEdit.text.toString()

        // The cast throws if the dropdown has no selection or holds a value of another type.
        private fun ReportErrorActivity.getSelectedReportOption(): ReportErrorOption =
            viewBinding.reportErrorSpinner.selectedValue as ReportErrorOption
    }

    /**
     * Labels are stored on the enum constants before setItems, so toString already returns
     * localized text when the dropdown receives the options.
     */
    private fun setupDropdown() {
        viewBinding.reportErrorSpinner.run {
            val options = ReportErrorOption.values()
            options.forEach {
                it.prepareDisplayValue(this@ReportErrorActivity)
            }
            setItems(
                options,
                kidsMode = isKidsMode()
            )
        }
    }

    /**
     * With no product the title stays as laid out; any format other than audiobook or ebook,
     * including null, gets the generic wording. The dropdown is set up in every case.
     */
    private fun updateTitle() {
        reportErrorProductModel?.let {
            viewBinding.reportErrorTitleTextView.text = when (it.format) {
                MediaFormat.AUDIOBOOK -> getString(R.string.l8, it.title)
                MediaFormat.EBOOK -> getString(R.string.m8, it.title)
                else -> getString(R.string.n8, it.title)
            }
        }
        setupDropdown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is chosen before setContentView first uses the lazy binding.
        setTheme(if (isKidsMode()) R.style.g else R.style.a)
        setContentView(viewBinding.root)

        // updateTitle fills the dropdown before setListeners, so listener callbacks can read a
        // selected option.
        observeViewModel()

        updateTitle()

        setListeners()

        if (isKidsMode()) {
            applyKidsMode()
        }
    }

    override fun renderViewState(viewState: ReportErrorViewState) {
        // Only the proceed button's enabled flag comes from the view state.
        viewBinding.reportErrorProceedButton.isEnabled = viewState.proceedButtonEnabled
    }

    override fun renderViewEffect(viewEffect: ReportErrorViewEffect) {
        when (viewEffect) {

            ReportErrorViewEffect.CloseView -> finish()

            is ReportErrorViewEffect.SendEmail -> {
                shareReport(
                    viewEffect.emailAddress,
                    viewEffect.reportId,
                    viewEffect.deviceName,
                    viewEffect.versionName,
                    viewEffect.buildVersion,
                    viewEffect.deviceId,
                    viewEffect.batteryOptimization
                )
            }
        }
    }

    private fun applyKidsMode() {
        with(viewBinding) {
            reportErrorContainer.applyKidsModeBackground()
            reportErrorProceedButton.useKidsModeColor()
            reportErrorCancelButton.useKidsModeColor()
            reportErrorTitleTextView.applyKidsModeTextColor()
            reportErrorToolbarTitleTextView.applyKidsModeTextColor()
            reportErrorBackButton.applyKidsModeTint()
            reportErrorDescriptionTextEdit.useKidsModeStyle()
            reportErrorInfoBottomText.applyKidsModeTextColor()
        }
    }

    private fun setListeners() {
        with(viewBinding) {
            reportErrorDescriptionTextEdit.addTextChangedListener(object : TextWatcher {
                // Each change sends the full current text together with the selected type, so the
                // view model always gets both values.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    processIntent(ReportErrorIntent.TextOrReportTypeUpdated(s.toString(), getSelectedReportOption()))
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            })

            // A new selection is paired with the description already typed, mirroring the text
            // watcher.
            reportErrorSpinner.setOnValueSelectedListener { option: ReportErrorOption ->
                processIntent(ReportErrorIntent.TextOrReportTypeUpdated(getDescriptionText(), option))
            }

            // These buttons only forward intents; any visible result arrives later as a state or
            // effect.
            reportErrorBackButton.setOnClickAntiSpam {
                processIntent(ReportErrorIntent.BackButtonClicked)
            }

            reportErrorCancelButton.setOnClickAntiSpam {
                processIntent(ReportErrorIntent.CancelButtonClicked)
            }

            reportErrorProceedButton.setOnClickAntiSpam {
                processIntent(ReportErrorIntent.ProceedButtonClicked)
            }
        }
    }

    /**
     * The subject and a short message with title, report type and report id go in named
     * parameters, and the detailed body goes in as word; finish runs right after the call.
     */
    private fun shareReport(
        emailAddress: String,
        reportId: Int,
        deviceName: String,
        versionName: String,
        buildVersion: String,
        deviceId: String,
        batteryOptimization: Boolean
    ) {
        val message = buildShareMessage(deviceName, versionName, buildVersion, deviceId, batteryOptimization)

        shareContent(
            activity = this,
            subject = getString(R.string.o8),
            emailAddress = emailAddress,
            message = getString(R.string.g8, reportErrorProductModel?.title, getReportTypeName(), reportId),
            word = message,
            shareDestination = ShareDestination.ReportErrorOrViolation
        )

        finish()
    }

    /**
     * Argument order must match the format resource: report type, title, authors, product id,
     * typed description, then the device block. Missing product fields are passed as null.
     */
    private fun buildShareMessage(
        deviceName: String,
        versionName: String,
        buildVersion: String,
        deviceId: String,
        batteryOptimization: Boolean
    ): String =
        String.format(
            getString(R.string.f8),
            getReportTypeName(),
            reportErrorProductModel?.title,
            reportErrorProductModel?.authors,
            reportErrorProductModel?.productId,
            getDescriptionText(),
            buildShareText(deviceName, versionName, buildVersion, deviceId, batteryOptimization)
        )

    /**
     * The battery optimization flag is formatted as localized text instead of true or false.
     */
    private fun buildShareText(
        deviceName: String,
        versionName: String,
        buildVersion: String,
        deviceId: String,
        batteryOptimization: Boolean
    ): String =
        String.format(
            getString(R.string.A7),
            deviceName,
            versionName,
            buildVersion,
            deviceId,
            batteryOptimization.toLocalizedString(resources)
        )
}

/**
 * Descriptive aliases for generated binding fields; the rest of the class uses these names.
 */
private val AReportErrorBinding.reportErrorContainer get() = container
private val AReportErrorBinding.reportErrorBackButton get() = closeButton
private val AReportErrorBinding.reportErrorToolbarTitleTextView get() = hintView
private val AReportErrorBinding.reportErrorTitleTextView get() = titleView
private val AReportErrorBinding.reportErrorSpinner get() = dropdownList
private val AReportErrorBinding.reportErrorDescriptionTextEdit get() = editText
private val AReportErrorBinding.reportErrorInfoBottomText get() = errorView
private val AReportErrorBinding.reportErrorProceedButton get() = primaryButton
private val AReportErrorBinding.reportErrorCancelButton get() = tertiaryButton
/**
 * Lets applyKidsMode style the description field alongside the other views.
 */
private fun com.velvaren.empikapp.view.common.VelvarenEditText.useKidsModeStyle() = setKidsModeStyle()
