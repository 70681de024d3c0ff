/*
 * Shows the screen that follows a successful subscription purchase. The launching Intent carries
 * an optional subscription name and id, which onCreate reads and passes on in a ScreenStarted
 * intent. Each rendered state fills the message text and resets the button label. Tapping the
 * button sends ConfirmButtonClicked, and the resulting CloseScreen effect finishes the activity. A
 * Koin scope tied to this activity is created lazily and closed in onDestroy.
 */
package com.velvaren.empikapp.googleplaybilling.ui.successsscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model.GooglePlayBillingSuccessScreenIntent
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model.GooglePlayBillingSuccessScreenViewEffect
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model.GooglePlayBillingSuccessScreenViewState
import com.velvaren.empikapp.googleplaybilling.databinding.AGooglePlayBillingSuccessScreenBinding
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class GooglePlayBillingSuccessScreenActivity :
    BaseMVIActivity<GooglePlayBillingSuccessScreenViewState, GooglePlayBillingSuccessScreenViewEffect, GooglePlayBillingSuccessScreenIntent, GooglePlayBillingSuccessScreenViewModel>(),
    KoinScopeComponent {
    companion object {
        // intent-extras
        private const val EXTRA_SUBSCRIPTION_NAME = "EXTRA_SUBSCRIPTION_NAME"
        private const val EXTRA_SUBSCRIPTION_ID = "EXTRA_SUBSCRIPTION_ID"

        /**
         * Both extras are always put, even when null; a null extra reads back as null, so the
         * screen then skips analytics or formats the message without an id.
         */
        fun createIntent(context: Context, subscriptionName: String? = null, subscriptionId: String? = null): Intent {
            return Intent(context, GooglePlayBillingSuccessScreenActivity::class.java).apply {
                putExtra(EXTRA_SUBSCRIPTION_NAME, subscriptionName)
                putExtra(EXTRA_SUBSCRIPTION_ID, subscriptionId)
            }
        }
    }

    /**
     * Created on first access; if nothing touched it earlier, the close in onDestroy creates it
     * and then closes it at once.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    override val viewModel: GooglePlayBillingSuccessScreenViewModel by viewModel()

    /**
     * Lazy, so inflation waits until first use in onCreate, when layoutInflater is usable;
     * rootView and every later access share this one binding.
     */
    private val viewBinding: AGooglePlayBillingSuccessScreenBinding by lazy {
        AGooglePlayBillingSuccessScreenBinding.inflate(layoutInflater)
    }

    override val rootView: View get() = viewBinding.root

    /**
     * Read lazily from the launching Intent, so the value is only fetched when onCreate builds
     * ScreenStarted.
     */
    private val subscriptionName: String? by lazy {
        intent.getStringExtra(EXTRA_SUBSCRIPTION_NAME)
    }

    private val subscriptionId: String? by lazy {
        intent.getStringExtra(EXTRA_SUBSCRIPTION_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is set before ScreenStarted is sent, so the binding's views are attached before
        // any state is rendered into them.
        setContentView(viewBinding.root)
        setWindowFlagSecure()
        initListeners()

        processIntent(
            GooglePlayBillingSuccessScreenIntent.ScreenStarted(
                subscriptionName = subscriptionName,
                subscriptionId = subscriptionId
            )
        )
    }

    /**
     * Closes the scope after the base teardown, so nothing resolved from it is used after this
     * point.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }

    private fun initListeners() {
        viewBinding.googleSubscriptionPurchaseSuccessButton.setOnClickAntiSpam {
            processIntent(GooglePlayBillingSuccessScreenIntent.ConfirmButtonClicked)
        }
    }

    /**
     * CloseScreen is the only effect handled here, and it ends the screen with finish().
     */
    override fun handleViewEffect(viewEffect: GooglePlayBillingSuccessScreenViewEffect) {
        when (viewEffect) {
            GooglePlayBillingSuccessScreenViewEffect.CloseScreen -> {
                finish()
            }
        }
    }

    /**
     * The button label comes from a fixed resource, so each render sets the same text; only the
     * message varies with state.
     */
    override fun renderViewState(viewState: GooglePlayBillingSuccessScreenViewState) {
        viewBinding.message.text = viewState.message
        viewBinding.googleSubscriptionPurchaseSuccessButton.text = this.getString(com.velvaren.empikapp.googleplaybilling.R.string.d)
    }
}

/**
 * Gives the generated binding's button field the name that the rest of this file uses.
 */
private val AGooglePlayBillingSuccessScreenBinding.googleSubscriptionPurchaseSuccessButton get() = button
