/*
 * MVI dialog in which button taps become intents for RegainCreditDialogViewModel, each new state
 * redraws the texts and buttons, and the CloseDialog effect reports the outcome to the listener
 * and dismisses. The line id, product id and media format travel in the arguments bundle that
 * newInstance fills, and the lazy getters read them from there. The dialog can't be cancelled, so
 * it closes only through that effect.
 */
package com.velvaren.empikapp.ui.account.regaincredits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.velvaren.empikapp.databinding.VRegainCreditDialogBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIDialog
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogIntent
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogStep
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogViewEffect
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogViewState

/**
 * Asks whether to give back the credit a library title took, then shows the server's answer.
 */
class RegainCreditDialog :
    BaseMVIDialog<RegainCreditDialogViewState, RegainCreditDialogViewEffect, RegainCreditDialogIntent, RegainCreditDialogViewModel>() {

    /**
     * Set by the host after creation. Being a plain field, it is not restored when the system
     * recreates the dialog.
     */
    var listener: OnRegainCreditDialogClosedListener? = null

    /**
     * Resolved lazily from this dialog's Koin scope on first use.
     */
    override val viewModel: RegainCreditDialogViewModel by lazy { scope.get() }

    /**
     * Set in createContentView and cleared in onDestroyView, so it is null outside that window;
     * hence the null-safe uses.
     */
    private var binding: VRegainCreditDialogBinding? = null

    /**
     * Null once the view is destroyed.
     */
    override val snackBarView get() = binding?.root

    /**
     * A missing key falls back to an empty string, or MediaFormat.UNKNOWN for the format;
     * requireArguments still throws if no bundle was set at all.
     */
    private val lineId by lazy { requireArguments().getString(LINE_ID).orEmpty() }
    private val productId by lazy { requireArguments().getString(PRODUCT_ID).orEmpty() }
    private val mediaFormat by lazy { requireArguments().getSerializable(MEDIA_FORMAT) as? MediaFormat ?: MediaFormat.UNKNOWN }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?) =
        VRegainCreditDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun setupViews() {
        // Back presses and outside taps don't close it.
        isCancelable = false
        // Cancel sends only the product and format; confirm also sends the line id, which the
        // credit request needs.
        binding?.secondaryButton?.setOnClickAntiSpam {
            sendIntent(RegainCreditDialogIntent.OnCancelButtonClicked(productId, mediaFormat))
        }
        binding?.primaryButton?.setOnClickAntiSpam {
            sendIntent(RegainCreditDialogIntent.ConfirmCreditRegainClicked(lineId, productId, mediaFormat))
        }
    }

    override fun renderState(state: RegainCreditDialogViewState) {
        // Skip rendering when no view is bound.
        val binding = binding ?: return
        binding.titleView.text = state.descriptionTitle
        binding.messageView.text = state.descriptionText
        binding.footerView.setImageResource(state.descriptionIconId)
        binding.labelView.text = state.warningText.orEmpty()
        // The warning label is hidden, not just blanked, when there is no warning text.
        binding.labelView.isVisible = state.warningText != null
        binding.secondaryButton.setText(state.cancelButtonText)
        // The step picks the primary button text: FIRST_STEP uses nextButtonText, ERROR uses
        // confirmButtonText, and any other step hides the button. For example, an ERROR step shows
        // the button with the confirm text.
        val primaryText = when (state.step) {
            RegainCreditDialogStep.FIRST_STEP -> state.nextButtonText
            RegainCreditDialogStep.ERROR -> state.confirmButtonText
            else -> null
        }
        binding.primaryButton.setText(primaryText.orEmpty())
        binding.primaryButton.isVisible = primaryText != null
        // Disabled while the button is in its loading state, so it doesn't send a second confirm
        // intent meanwhile.
        binding.primaryButton.isEnabled = !state.isButtonLoading
    }

    override fun renderEffect(event: RegainCreditDialogViewEffect) {
        when (event) {
            is RegainCreditDialogViewEffect.CloseDialog -> {
                // Report first, then dismiss; dismissAllowingStateLoss lets the dismissal go ahead
                // even after the host has saved its state.
                listener?.onProductAvailabilityChanged(event.shouldRefreshAfterClose, event.productId, event.mediaFormat)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the binding so this fragment doesn't keep the destroyed views alive.
        binding = null
    }

    companion object {
        private const val LINE_ID = "LINE_ID"
        private const val PRODUCT_ID = "PRODUCT_ID"
        private const val MEDIA_FORMAT = "MEDIA_FORMAT"

        /**
         * Fills the bundle the lazy argument getters read; a dialog built with the bare
         * constructor has no bundle.
         */
        fun newInstance(lineId: String, productId: String, mediaFormat: MediaFormat) = RegainCreditDialog().apply {
            arguments = Bundle().apply {
                putString(LINE_ID, lineId)
                putString(PRODUCT_ID, productId)
                putSerializable(MEDIA_FORMAT, mediaFormat)
            }
        }
    }
}
