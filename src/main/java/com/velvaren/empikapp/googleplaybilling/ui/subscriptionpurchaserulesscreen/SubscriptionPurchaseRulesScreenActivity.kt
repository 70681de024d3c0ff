/*
 * Shows the subscription purchase rules screen, where the user ticks two agreement texts before
 * confirming. Display values arrive as intent extras and are sent to the view model as a
 * ScreenStarted intent. Every tap, checkbox change and link click is likewise turned into an
 * intent. The view model answers with states rendered into the layout and with effects that enable
 * the button, open links or close the screen. The caller reads the outcome from the activity
 * result, and a Koin scope bound to the activity lives until onDestroy.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.googleplaybilling.R
import com.velvaren.empikapp.googleplaybilling.databinding.ASubscriptionPurchaseRulesScreenBinding
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model.SubscriptionPurchaseRulesScreenIntent
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model.SubscriptionPurchaseRulesScreenViewEffect
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.model.SubscriptionPurchaseRulesScreenViewState
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingConnector
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.util.emptyString
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

internal class SubscriptionPurchaseRulesScreenActivity : BaseMVIActivity<SubscriptionPurchaseRulesScreenViewState,
        SubscriptionPurchaseRulesScreenViewEffect,
        SubscriptionPurchaseRulesScreenIntent,
        SubscriptionPurchaseRulesScreenViewModel>(), KoinScopeComponent {

    /**
     * Created on first access with this activity as its source, and closed in onDestroy.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    override val viewModel: SubscriptionPurchaseRulesScreenViewModel by viewModel()

    override val rootLayout: View
        get() = binding.root

    /**
     * Inflated once on first use; setContentView and rootLayout both use this same root view.
     */
    private val binding: ASubscriptionPurchaseRulesScreenBinding by lazy {
        ASubscriptionPurchaseRulesScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initMviObservers()
        bindToolbarAndButton()
        initListeners()
        // Arguments are extracted last, after observers and listeners are registered, so the
        // ScreenStarted intent and whatever it produces reach a fully wired screen.
        extractArgs()
    }

    override fun onDestroy() {
        // The scope is closed before super.onDestroy; if nothing touched it earlier, the lazy
        // getter creates it here only to close it.
        scope.close()
        super.onDestroy()
    }

    /**
     * Maps each effect to one private handler. Because this is an expression-bodied when with no
     * else branch, every new effect type needs a branch here.
     */
    override fun handleViewEffect(viewEffect: SubscriptionPurchaseRulesScreenViewEffect) = when (viewEffect) {
        is SubscriptionPurchaseRulesScreenViewEffect.CloseScreen -> closeScreen(viewEffect.rulesAccepted)
        is SubscriptionPurchaseRulesScreenViewEffect.OpenVelvarenRulesLink -> openVelvarenRulesLink(viewEffect.connector, viewEffect.url)
        is SubscriptionPurchaseRulesScreenViewEffect.OpenRegulationsActivity -> openRegulationsActivity(viewEffect.connector)
        is SubscriptionPurchaseRulesScreenViewEffect.SetConfirmButtonEnabled -> setConfirmButtonEnabled(viewEffect.enabled)
    }

    override fun renderViewState(viewState: SubscriptionPurchaseRulesScreenViewState) = with(binding) {
        footerLabel.setText(viewState.title)
        priceLabel.setText(viewState.description)
        periodLabel.setText(viewState.priceText)
        secondText.displayHtmlText(viewState.rulesAgreementText)
        // The price text is also inserted into a formatted string resource, so it appears in both
        // the header and periodLabel.
        header.setText(getString(R.string.subscription_purchase_rules_price_header, viewState.priceText))
    }

    private fun setConfirmButtonEnabled(enabled: Boolean) {
        binding.purchaseRulesConfirmationButton.isEnabled = enabled
    }

    private fun closeScreen(accepted: Boolean) {
        // RESULT_OK is set only when the effect reports the rules as accepted; every other close
        // yields RESULT_CANCELED for the caller.
        setResult(
            if (accepted) Activity.RESULT_OK
            else Activity.RESULT_CANCELED
        )
        finish()
    }

    private fun extractArgs() {
        // Each extra is read untyped and safely cast. A missing extra, or one that is not a
        // String, falls back to emptyString(), so ScreenStarted never receives null.
        val title = intent?.extras?.get(EXTRA_TITLE) as? String ?: emptyString()
        val priceText = intent?.extras?.get(EXTRA_PRICE_TEXT) as? String ?: emptyString()
        val description = intent?.extras?.get(EXTRA_DESCRIPTION) as? String ?: emptyString()
        val rulesUrl = intent?.extras?.get(EXTRA_REGULATIONS_LINK) as? String ?: emptyString()
        // ScreenStarted takes title, priceText, description and rulesUrl in this order, which
        // differs from the parameter order of createIntent.
        processIntent(
            SubscriptionPurchaseRulesScreenIntent.ScreenStarted(
                title,
                priceText,
                description,
                rulesUrl
            )
        )
    }

    private fun initListeners() = with(binding) {
        toolbar.setOnBackIconViewClicked {
            processIntent(SubscriptionPurchaseRulesScreenIntent.OnBackButtonClicked)
        }
        // Both checkbox intents carry the states of both texts, read at event time, with
        // secondText's state first and firstText's second. For example, ticking firstText while
        // secondText is unaccepted sends OnPaymentCheckboxCheckChanged(false, true).
        firstText.onSelectedListener = { selected ->
            processIntent(
                SubscriptionPurchaseRulesScreenIntent.OnPaymentCheckboxCheckChanged(
                    binding.secondText.isAccepted(),
                    selected
                )
            )
        }
        purchaseRulesConfirmationButton.setOnClickAntiSpam {
            processIntent(SubscriptionPurchaseRulesScreenIntent.OnConfirmButtonClicked)
        }
        // The two link handlers are wrapped as Runnable values because the map passed to
        // setActionForLinksClicks is typed String to Runnable.
        val onRegulationsLinkClicked: () -> Unit = {
            processIntent(SubscriptionPurchaseRulesScreenIntent.OnRegulationsLinkClicked)
        }
        val onVelvarenRulesLinkClicked: () -> Unit = {
            processIntent(SubscriptionPurchaseRulesScreenIntent.OnVelvarenRulesLinkClicked)
        }
        // Keys are the link ids used in the rules agreement text
        val linksListener = hashMapOf(
            "NorleNexRegulationsLink" to Runnable(onRegulationsLinkClicked),
            "SubscriptionRulesLink" to Runnable(onVelvarenRulesLinkClicked)
        )
        secondText.onSelectedListener = { selected ->
            processIntent(
                SubscriptionPurchaseRulesScreenIntent.OnRulesAcceptedCheckboxCheckChanged(
                    selected,
                    binding.firstText.isAccepted()
                )
            )
        }
        // Link actions are attached only to secondText; firstText gets no link handling here.
        secondText.setActionForLinksClicks(linksListener)
    }

    /**
     * The toolbar title and the button label come from fixed string resources, not from view
     * state.
     */
    private fun bindToolbarAndButton() {
        binding.toolbar.setTitle(getString(R.string.subscription_purchase_rules_toolbar_title))
        with(binding.purchaseRulesConfirmationButton) {
            text = getString(R.string.subscription_purchase_rules_confirm_button)
        }
    }

    /**
     * The connector carried by the effect builds an intent for the URL through getPurchaseIntent,
     * and this activity starts it; the parameter named downloader is that connector.
     */
    private fun openVelvarenRulesLink(
        downloader: IGooglePlayBillingConnector,
        url: String
    ) {
        startActivity(
            downloader.getPurchaseIntent(
                context = this,
                url = url
            )
        )
    }

    private fun openRegulationsActivity(
        downloader: IGooglePlayBillingConnector
    ) {
        // The connector supplies a manage-subscription intent, which is started from this
        // activity.
        startActivity(downloader.getManageSubscriptionIntent(context = this))
    }

    companion object {

        /**
         * Callers must pass description before priceText. Each value is stored under the same key
         * that extractArgs reads back.
         */
        fun createIntent(context: Context, subscriptionTitle: String, description: String, priceText: String, rulesUrl: String): Intent =
            Intent(context, SubscriptionPurchaseRulesScreenActivity::class.java)
                .apply {
                    putExtra(EXTRA_TITLE, subscriptionTitle)
                    putExtra(EXTRA_DESCRIPTION, description)
                    putExtra(EXTRA_PRICE_TEXT, priceText)
                    putExtra(EXTRA_REGULATIONS_LINK, rulesUrl)
                }

        private const val EXTRA_PRICE_TEXT = "EXTRA_PRICE_TEXT"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION"

        private const val EXTRA_REGULATIONS_LINK = "NorleNexRegulationsLink"
    }
}

/**
 * File-private alias for the binding's button view; every use of the confirmation button in this
 * class goes through it.
 */
private val ASubscriptionPurchaseRulesScreenBinding.purchaseRulesConfirmationButton get() = button
