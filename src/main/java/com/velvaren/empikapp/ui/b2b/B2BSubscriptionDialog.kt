/*
 * Shows a B2B subscription welcome dialog built on the MVI base classes. newInstance puts the
 * subscription into the fragment arguments. The lazy property reads it back and passes it to the
 * Koin view model as a constructor parameter. renderState then draws the title, message, gradient
 * and logo from the state it receives. The state's subscription is null when the arguments held
 * none, and in that case the dialog closes itself. onCreateView sends DialogShown once the base
 * view exists, and effects are ignored.
 */
package com.velvaren.empikapp.ui.b2b

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.VB2bSubscriptionDialogBinding
import com.velvaren.empikapp.extension.backgroundGradient
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.toColorInt
import com.velvaren.empikapp.mvi.ui.BaseMVIDialog
import com.velvaren.empikapp.ui.b2b.model.B2BSubscriptionIntent
import com.velvaren.empikapp.ui.b2b.model.B2BSubscriptionViewEffect
import com.velvaren.empikapp.ui.b2b.model.B2BSubscriptionViewState
import com.velvaren.empikapp.util.lifecycleViewBinding
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.norlenex.design.views.hideBottomSystemBars
import com.velvaren.remoteconfig.data.B2BSubscription
import org.koin.android.compat.ScopeCompat
import org.koin.core.parameter.parametersOf

class B2BSubscriptionDialog : BaseMVIDialog<B2BSubscriptionViewState, B2BSubscriptionViewEffect, B2BSubscriptionIntent, B2BSubscriptionViewModel>() {

    /**
     * Read from the bundle written by newInstance, so it is null only when the dialog was built
     * without that factory.
     */
    val subscription: B2BSubscription? by lazy { arguments?.getParcelable(B2BSubscriptionExtra) }

    /**
     * The lazy subscription is read the first time the view model is resolved, which happens after
     * arguments are set.
     */
    override val viewModel: B2BSubscriptionViewModel by ScopeCompat.viewModel(
        scope,
        this,
        B2BSubscriptionViewModel::class.java,
        parameters = { parametersOf(subscription) }
    )
    override val snackBarView: ConstraintLayout by lazy { viewBinding.b2bContainer }

    override fun setupViews() {
        // Back presses and outside touches cannot close it, so it closes only through the OK
        // button or the self-dismissal in renderState.
        dialog?.setCancelable(false)
        // The result of the tablet check is passed as the flag to hideBottomSystemBars.
        dialog?.window?.let { window ->
            if (TabletRecognizer(window.context).isTablet()) {
                hideBottomSystemBars(window, true, resources)
            } else {
                hideBottomSystemBars(window, false, resources)
            }
        }
    }

    companion object {
        private const val B2BSubscriptionExtra = "b2bSubscriptionExtra"

        /**
         * Arguments are kept by the framework when the fragment is recreated, so the subscription
         * survives configuration changes.
         */
        fun newInstance(b2BSubscription: B2BSubscription): B2BSubscriptionDialog {
            val b2BSubscriptionDialog = B2BSubscriptionDialog()
            val bundle = Bundle()
            bundle.putParcelable(B2BSubscriptionExtra, b2BSubscription)
            b2BSubscriptionDialog.arguments = bundle
            return b2BSubscriptionDialog
        }
    }

    /**
     * DialogShown fires each time the view is created, so a recreated dialog reports the variant
     * as shown again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
            .also { sendIntent(B2BSubscriptionIntent.DialogShown) }
    }

    // region View setup
    private var viewBinding: VB2bSubscriptionDialogBinding by lifecycleViewBinding(this)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        // The binding delegate must be assigned here, before renderState and the bind helpers
        // touch viewBinding.
        viewBinding = VB2bSubscriptionDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private fun setBackgroundGradient(colorStart: String, colorEnd: String) {
        viewBinding.b2bContainer.background = backgroundGradient(colorStart, colorEnd)
    }

    private fun loadLogo(logoUrl: String) {
        with(viewBinding.imageView) {
            setEnableWrapContent(true)
            loadImage(logoUrl)
        }
    }

    private fun bindWelcomeTitle(title: String, @ColorInt textColor: Int?) {
        viewBinding.titleText.text = title
        // A null colour keeps the colour set in the layout.
        textColor?.let { viewBinding.titleText.setTextColor(it) }
    }

    private fun bindWelcomeText(welcomeDialogText: String, endDate: String?, @ColorInt textColor: Int?) {
        // The welcome text and the end date are joined with one space, and the view model supplies
        // an empty string when no end date is found.
        viewBinding.messageText.text = String.format("%s %s", welcomeDialogText, endDate)
        textColor?.let { viewBinding.messageText.setTextColor(it) }
    }


    @SuppressLint("SetTextI18n")
    override fun renderState(viewState: B2BSubscriptionViewState) {
        viewState.subscription?.let { subscription ->
            val textColor = subscription.textColor.toColorInt()
            bindWelcomeTitle(subscription.welcomeDialogTitle, textColor)
            bindWelcomeText(subscription.welcomeDialogText, viewState.endDate, textColor)
            setBackgroundGradient(subscription.bgGradientColorStart, subscription.bgGradientColorEnd)
            loadLogo(subscription.logo)
            // The listener is reassigned on every render, and dismissAllowingStateLoss avoids
            // failing when state has already been saved.
            viewBinding.b2bSubscriptionOkButton.setOnClickAntiSpam { dismissAllowingStateLoss() }
        } ?: dismissAllowingStateLoss()
    }

    override fun renderEffect(viewEffect: B2BSubscriptionViewEffect) = Unit
}

/**
 * These extension properties map the names used in this class onto the generated binding fields.
 */
private val VB2bSubscriptionDialogBinding.b2bContainer get() = contentLayout
private val VB2bSubscriptionDialogBinding.b2bSubscriptionOkButton get() = actionButton
