/*
 * Asks the user to confirm a PIN reset and shows the outcome. Button clicks become ResetPinIntent
 * values for ResetPinViewModel. The activity draws each ResetPinViewState, showing a progress bar
 * and disabling confirm while loading. It answers each ResetPinViewEffect by closing, by opening
 * the main screen through IKidsModeManagementProvider, or by showing a snackbar. A Koin scope tied
 * to this activity supplies the provider and the view model, and it is closed in onDestroy.
 */
package com.velvaren.norlenex.kidsmode.ui.resetpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.utils.applyKidsModeButtonStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.databinding.AResetPinBinding
import com.velvaren.norlenex.kidsmode.ui.resetpin.model.ResetPinIntent
import com.velvaren.norlenex.kidsmode.ui.resetpin.model.ResetPinViewEffect
import com.velvaren.norlenex.kidsmode.ui.resetpin.model.ResetPinViewState
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Opened from the disable screen when the PIN is forgotten: confirming logs the user out.
 */
internal class ResetPinActivity :
    BaseMVIKidsModeActivity<ResetPinViewState, ResetPinViewEffect, ResetPinIntent, ResetPinViewModel>() {

    /**
     * Created on first use; the provider and the view model below resolve from this scope.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val kidsModeManagementProvider: IKidsModeManagementProvider by scope.inject()

    override val viewModel: ResetPinViewModel by ScopeCompat.viewModel(scope, this, ResetPinViewModel::class.java)

    override val loadingView: View
        get() = viewBinding.contentLayout

    /**
     * Inflated on first access, which is setContentView in onCreate.
     */
    private val viewBinding by lazy { AResetPinBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is attached before observing, so states and effects that arrive on subscribe
        // find the views in place.
        setContentView(viewBinding.root)
        observeViewModel()
        // Kids-mode styling is chosen once, when the screen is created.
        if (isKidsModeEnabled()) applyKidsModeStyles()
        setListeners()
    }

    override fun renderViewState(viewState: ResetPinViewState) {
        viewBinding.progressBar.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
        // Confirm is off while loading, and the view model also ignores Continue in that state, so
        // one press starts one logout.
        viewBinding.confirmButton.isEnabled = !viewState.isLoading
    }

    override fun handleViewEffect(viewEffect: ResetPinViewEffect) {
        when (viewEffect) {
            ResetPinViewEffect.GoBackToPreviousScreen -> finish()
            // The main screen opens in the normal look; this activity does not finish itself here.
            ResetPinViewEffect.LoggedOut -> startActivity(kidsModeManagementProvider.createIntent())
            // The view model has already posted a state with loading off, so confirm is enabled
            // again for a retry.
            ResetPinViewEffect.ShowErrorOnLoggingOut -> SnackbarHelper.show(viewBinding.root)
        }
    }

    private fun applyKidsModeStyles() {
        viewBinding.apply {
            root.applyKidsModeStyle()
            backButton.applyKidsModeButtonStyle()
            titleView.applyKidsModeTextStyle()
            messageView.applyKidsModeTextStyle()
            hintView.applyKidsModeTextStyle()
        }
    }

    private fun setListeners() {
        // Buttons only send intents; Back and Cancel both end in GoBackToPreviousScreen.
        viewBinding.confirmButton.setOnClickAntiSpam { sendIntent(ResetPinIntent.ContinueButtonClicked) }
        viewBinding.cancelButton.setOnClickAntiSpam { sendIntent(ResetPinIntent.CancelButtonClicked) }
        viewBinding.backButton.setOnClickAntiSpam { sendIntent(ResetPinIntent.BackButtonClicked) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope after super releases the instances created for this activity.
        scope.close()
    }

    companion object {
        /**
         * No extras are needed; the screen takes no input.
         */
        internal fun createIntent(context: Context): Intent = Intent(context, ResetPinActivity::class.java)
    }
}
