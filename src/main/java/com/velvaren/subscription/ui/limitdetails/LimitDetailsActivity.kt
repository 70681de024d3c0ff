/*
 * Screen that shows the user's limited subscriptions, their overall credit usage and the limit
 * rules, driven by LimitDetailsViewModel in an MVI loop. onCreate sets the content view, starts
 * observing and optionally applies kids-mode styles. It then wires the back button and the message
 * slider, and only after that sends GetInitialData, so the first loaded state finds a fully set up
 * screen. Each state that renderState receives rebuilds the subscription list, the usage arc and
 * text, and the rules text from that state alone. View effects are ignored.
 */
package com.velvaren.subscription.ui.limitdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.views.MessageTileModel
import com.velvaren.norlenex.design.views.messageslider.MessageSliderAdapter
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeIconStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import com.velvaren.subscription.R
import com.velvaren.subscription.databinding.ALimitDetailsBinding
import com.velvaren.subscription.domain.enums.SubscriptionVariantDomain
import com.velvaren.subscription.domain.model.SubscriptionDomain
import com.velvaren.subscription.ui.components.SubscriptionLimitLeftAdapter
import com.velvaren.subscription.ui.components.SubscriptionLimitLeftModel
import com.velvaren.subscription.ui.components.toDisplayDate
import com.velvaren.subscription.ui.limitdetails.model.LimitDetailsIntent
import com.velvaren.subscription.ui.limitdetails.model.LimitDetailsViewEffect
import com.velvaren.subscription.ui.limitdetails.model.LimitDetailsViewState
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class LimitDetailsActivity :
    BaseMVIKidsModeActivity<LimitDetailsViewState, LimitDetailsViewEffect, LimitDetailsIntent, LimitDetailsViewModel>() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LimitDetailsActivity::class.java)
        }
    }

    /**
     * The Koin scope is created on first use, and viewModel is resolved from it, so reading
     * viewModel creates the scope first.
     */
    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: LimitDetailsViewModel by ScopeCompat.viewModel(scope, this, LimitDetailsViewModel::class.java)

    private val binding by lazy {
        ALimitDetailsBinding.inflate(layoutInflater)
    }

    override fun getLoadingLayout(): View = binding.limitDetailsContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        observeViewModel()

        // Kids-mode styling is applied once here and never undone; the list rows check the app
        // status provider's own kids-app flag instead of this one.
        if (isKidsModeActive) {
            applyKidsMode()
        }

        setListeners()
        setupMessageSlider()

        sendIntent(LimitDetailsIntent.GetInitialData)
    }

    override fun renderState(viewState: LimitDetailsViewState) {
        // A new adapter and layout manager are set on every render, so each state change rebuilds
        // all rows instead of updating the existing ones.
        showSubscriptions(viewState.subscriptions)
        showStatistic(
            used = viewState.usedCount,
            total = viewState.totalCount
        )
        binding.limitDetailsDescriptionContentTextView.text = viewState.limitDetailsRules
    }

    override fun handleViewEffect(viewEffect: LimitDetailsViewEffect) {
        return
    }

    /**
     * Maps domain subscriptions one-to-one, in the given order, onto row models. A missing valid
     * date becomes an empty string passed into the formatted date text, and missing credit info
     * gives a count of 0. Only the PREMIUM variant gets the PREMIUM badge; every other variant
     * gets the BRAND one.
     */
    private fun toSubscriptionModels(subs: List<SubscriptionDomain>): List<SubscriptionLimitLeftModel> =
        subs.map { subscription ->
            val expirationDateFormatted = subscription.validDate?.toDisplayDate() ?: ""
            SubscriptionLimitLeftModel(
                subscriptionName = subscription.subscriptionName,
                expirationDate = getString(R.string.a, expirationDateFormatted),
                count = subscription.creditsInfo?.usableCreditsCount ?: 0,
                badgeColor = when (subscription.subscriptionVariant) {
                    SubscriptionVariantDomain.PREMIUM -> SubscriptionLimitLeftModel.BadgeColor.PREMIUM
                    else -> SubscriptionLimitLeftModel.BadgeColor.BRAND
                }
            )
        }

    /**
     * The percent uses integer division, so it truncates: 3 used of 7 gives 300 / 7 = 42. When
     * total is 0 the arc is left as it was, avoiding a division by zero, while the text still
     * shows used and total.
     */
    private fun showStatistic(used: Int, total: Int) {
        if (total != 0) {
            val usedPercent = (used * 100 / total)
            binding.progressArc.setPercentWithAnimation(usedPercent)
        }
        binding.limitDetailsStatisticValueTextView.text = getString(R.string.e, used, total)
    }

    private fun showSubscriptions(subscriptions: List<SubscriptionDomain>) {
        val adapter = SubscriptionLimitLeftAdapter().apply {
            setSubscriptions(toSubscriptionModels(subscriptions))
        }
        binding.itemsList.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * The slider gets three fixed tiles built from string resources and does not depend on the
     * view state.
     */
    private fun setupMessageSlider() {
        binding.messageSlider.setAdapter(
            MessageSliderAdapter().apply {
                val messageList = listOf(
                    MessageTileModel(getString(R.string.b)),
                    MessageTileModel(getString(R.string.c)),
                    MessageTileModel(getString(R.string.d))
                )
                setItems(messageList)
            }
        )
    }

    private fun setListeners() {
        binding.limitDetailsBackButton.setOnClickAntiSpam {
            finish()
        }
    }

    /**
     * Restyles the static parts of the screen; the list rows are styled by the adapter itself when
     * bound.
     */
    private fun applyKidsMode() {
        with(binding) {
            limitDetailsContainer.applyKidsModeBackground()
            limitDetailsBackButton.applyKidsModeIconStyle()
            limitDetailsToolbarTextView.applyKidsModeTextStyle()
            limitDetailsStatisticTitleTextView.applyKidsModeTextStyle()
            limitDetailsStatisticValueTextView.applyKidsModeTextStyle()
            limitDetailsLeftToUseTextView.applyKidsModeTextStyle()
            limitDetailsDescriptionTitleTextView.applyKidsModeTextStyle()
            limitDetailsDescriptionContentTextView.applyKidsModeTextStyle()
            progressArc.applyKidsModeStyle()
            messageSlider.applyKidsModeStyle()
        }
    }
}

/**
 * File-private aliases; the code above uses these names, and each one simply returns the binding's
 * view named on its right-hand side.
 */
private val ALimitDetailsBinding.limitDetailsContainer get() = contentLayout
private val ALimitDetailsBinding.limitDetailsBackButton get() = closeButton
private val ALimitDetailsBinding.limitDetailsToolbarTextView get() = titleText
private val ALimitDetailsBinding.limitDetailsStatisticTitleTextView get() = subtitleText
private val ALimitDetailsBinding.limitDetailsStatisticValueTextView get() = usageText
private val ALimitDetailsBinding.limitDetailsLeftToUseTextView get() = limitText
private val ALimitDetailsBinding.limitDetailsDescriptionTitleTextView get() = resetText
private val ALimitDetailsBinding.limitDetailsDescriptionContentTextView get() = footerText
