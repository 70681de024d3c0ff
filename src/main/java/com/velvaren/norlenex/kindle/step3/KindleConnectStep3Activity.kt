/*
 * Runs the third step of connecting a Kindle, where the user types a serial number, and keeps no
 * screen logic of its own beyond wiring views to the view model. User actions such as clicks and
 * back presses are turned into KindleConnectStep3Intent values and passed to sendIntent. The view
 * model answers with view states, which renderViewState draws, and with one-off view effects,
 * which handleViewEffect turns into dialogs, new screens or finishing. onCreate sets the binding
 * as content, calls observeViewModel, wires the listeners and only then sends OnScreenStarted.
 */
package com.velvaren.norlenex.kindle.step3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.databinding.AKindleConnectStep3Binding
import com.velvaren.norlenex.kindle.library.KindleConnectLibraryActivity
import com.velvaren.norlenex.kindle.locked.KindleConnectStepLockedActivity
import com.velvaren.norlenex.kindle.step3.model.KindleConnectStep3Intent
import com.velvaren.norlenex.kindle.step3.model.KindleConnectStep3ViewEffect
import com.velvaren.norlenex.kindle.step3.model.KindleConnectStep3ViewState
import com.velvaren.norlenex.kindle.utils.createConfirmCancelDialog
import com.velvaren.norlenex.kindle.utils.createConfirmCloseDialog
import com.velvaren.norlenex.kindle.utils.createInfoDialog
import com.velvaren.norlenex.kindle.utils.createRetryDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class KindleConnectStep3Activity : BaseMVIActivity<
        KindleConnectStep3ViewState,
        KindleConnectStep3ViewEffect,
        KindleConnectStep3Intent,
        KindleConnectStep3ViewModel>(), KoinScopeComponent {
    /**
     * Inflated on first access and then reused, so setContentView, renderViewState, the listeners
     * and rootView all work on the same view tree.
     */
    private val viewBinding by lazy { AKindleConnectStep3Binding.inflate(layoutInflater) }
    /**
     * KoinScopeComponent requires this scope, which is created lazily with this activity as its
     * source.
     */
    override val scope: Scope by lazy { createScope(this) }
    /**
     * Resolved by Koin's viewModel() delegate on first use rather than built here.
     */
    override val viewModel: KindleConnectStep3ViewModel by viewModel()

    companion object {
        // The intent carries no extras, so this screen is opened without arguments.
        fun createIntent(context: Context): Intent {
            return Intent(context, KindleConnectStep3Activity::class.java)
        }
    }

    override fun handleViewEffect(viewEffect: KindleConnectStep3ViewEffect) {
        when (viewEffect) {
            KindleConnectStep3ViewEffect.ShowHowToReadSerialNumber -> {
                // The dialog body is aligned with Gravity.START, and the dialog is shown under its
                // own tag, separate from the error dialogs below.
                ConfirmDialog.createWithThirdTextDefaults(
                    title = getString(R.string.kindle_serial_info_title),
                    description = getString(R.string.kindle_serial_info_message),
                    primary = getString(R.string.kindle_serial_info_primary_button),
                    additional = getString(R.string.kindle_serial_info_secondary_button)
                )
                    .withTextGravity(Gravity.START)
                    .show(supportFragmentManager, "SERIAL_INFO_DIALOG_TAG")
            }
            KindleConnectStep3ViewEffect.GoToKindleLockedScreen -> {
                startActivity(KindleConnectStepLockedActivity.createIntent(context = this))
            }
            KindleConnectStep3ViewEffect.GoToLibrary -> {
                startActivity(KindleConnectLibraryActivity.createIntent(context = this))
            }
            is KindleConnectStep3ViewEffect.ShowNotAKindleDeviceError -> {
                // Confirm launches the intent carried inside the effect, while cancel finishes
                // this screen directly without going through the view model.
                createConfirmCancelDialog(
                    onConfirm = { startActivity(viewEffect.intent) },
                    onCancel = { finish() }
                ).show(
                    supportFragmentManager,
                    "ERROR_DIALOG"
                )
            }
            KindleConnectStep3ViewEffect.ShowGeneralError -> {
                // Both buttons send intents back to the view model instead of acting here, so the
                // view model decides whether to retry or close.
                createConfirmCloseDialog(
                    confirm = { sendIntent(KindleConnectStep3Intent.OnTryAgainClicked(context = this)) },
                    close = { sendIntent(KindleConnectStep3Intent.OnCancelClicked) }
                ).show(
                    supportFragmentManager,
                    "ERROR_DIALOG"
                )
            }
            KindleConnectStep3ViewEffect.CloseScreen -> finish()
            KindleConnectStep3ViewEffect.ShowKindleRegisterError -> {
                // Handled the same way as the general error, only with a retry-style dialog.
                createRetryDialog(
                    confirm = { sendIntent(KindleConnectStep3Intent.OnTryAgainClicked(context = this)) },
                    close = { sendIntent(KindleConnectStep3Intent.OnCancelClicked) }
                ).show(
                    supportFragmentManager,
                    "ERROR_DIALOG"
                )
            }
            is KindleConnectStep3ViewEffect.ShowKindleUnrecognizedDeviceError -> {
                // The message comes from the effect itself, and dismissing the dialog sends
                // OnCancelClicked.
                createInfoDialog(
                    text = viewEffect.text,
                    close = { sendIntent(KindleConnectStep3Intent.OnCancelClicked) }
                ).show(supportFragmentManager, "ERROR_DIALOG")
            }
        }
    }

    /**
     * Exactly one of the progress indicator and the input group is visible at a time. For example,
     * isLoading = true shows the progress indicator, hides the inputs and switches the subtitle to
     * the loading text, and false reverses all three.
     */
    override fun renderViewState(viewState: KindleConnectStep3ViewState) {
        viewBinding.apply {
            kindleStep3Progress.isVisible = viewState.isLoading
            kindleStep3InputViews.isVisible = !viewState.isLoading
            subtitleText.text =
                getString(if (viewState.isLoading) R.string.kindle_step3_subtitle_loading else R.string.kindle_step3_subtitle)
        }
    }

    private fun initListeners() {
        viewBinding.apply {
            kindleStep3HowToGetSerial.setOnClickAntiSpam { sendIntent(KindleConnectStep3Intent.OnHowToReadSerialNumberClicked) }
            // The serial is read from codeInput at the moment of the click and sent as the raw
            // text, together with this activity as context.
            kindleStep3PrimaryButton.setOnClickAntiSpam {
                sendIntent(
                    KindleConnectStep3Intent.OnNextClicked(
                        serial = codeInput.text.toString(),
                        context = this@KindleConnectStep3Activity
                    )
                )
            }
            // Sends the same intent as the system back press, so both exits follow one path.
            kindleStep3BackButton.setOnClickAntiSpam { sendIntent(KindleConnectStep3Intent.OnBackPressed) }
        }
    }

    override val rootView: View
        get() = viewBinding.mainContainer

    /**
     * super is not called, so the system does not finish the screen by itself; whether to leave is
     * decided by how the view model handles OnBackPressed.
     */
    override fun onBackPressed() {
        sendIntent(KindleConnectStep3Intent.OnBackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        observeViewModel()
        initListeners()
        sendIntent(KindleConnectStep3Intent.OnScreenStarted(context = this))
    }
}

// The names this screen uses for the views of its binding.
private val AKindleConnectStep3Binding.kindleStep3Progress get() = progressIndicator
private val AKindleConnectStep3Binding.kindleStep3InputViews get() = inputGroup
/**
 * The how-to-read-serial action is bound to the view named skipButton.
 */
private val AKindleConnectStep3Binding.kindleStep3HowToGetSerial get() = skipButton
private val AKindleConnectStep3Binding.kindleStep3PrimaryButton get() = submitButton
private val AKindleConnectStep3Binding.kindleStep3BackButton get() = closeButton
/**
 * Supplies the view that the rootView override returns.
 */
private val AKindleConnectStep3Binding.mainContainer get() = container
