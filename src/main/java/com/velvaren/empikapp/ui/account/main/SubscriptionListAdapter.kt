/*
 * Builds one Android view per subscription entry and hands each view, in list order, to a
 * layout-ready callback; the adapter neither holds nor displays the views itself. The host
 * registers callbacks first: a clear callback that runs at the start of every rebuild, the
 * layout-ready callback that receives each new FrameLayout, and click callbacks that are wired
 * into the views. Item clicks report the subscription id, and the empty-state view reports a
 * check-offer click. The views read the callback fields when they are tapped rather than capturing
 * them when built, so replacing a listener later also changes what views that were already
 * delivered do.
 */
package com.velvaren.empikapp.ui.account.main

import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.ui.account.main.model.SubscriptionListViewModel
import com.velvaren.empikapp.ui.account.main.view.B2BSubscriptionView
import com.velvaren.empikapp.ui.account.main.view.ExpireSubscriptionView
import com.velvaren.empikapp.ui.account.main.view.NoneSubscriptionView
import com.velvaren.empikapp.ui.account.main.view.PremiumFreeSubscriptionView
import com.velvaren.empikapp.ui.account.main.view.PremiumSubscriptionView
import com.velvaren.empikapp.ui.account.main.view.StandardSubscriptionView
import com.velvaren.empikapp.view.account.SubscriptionStatus

/**
 * UI component that creates the views of the subscription list and hands them to the listeners.
 */
@StabilityInferred(parameters = 0)
class SubscriptionListAdapter(
        private val layoutInflater: LayoutInflater
) {

    private var onNoneBoundListener: ((NoneSubscriptionView) -> Unit)? = null

    /**
     * Receives the id of a tapped subscription item; while it is null, taps on items do nothing.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Fired by the empty-state view's check-offer action.
     */
    private var onCheckOfferClickListener: (() -> Unit)? = null
    /**
     * Every built view goes through this callback; if it is null, showNoneSubscription and
     * setSubscriptions build views that reach no layout.
     */
    private var onLayoutReadyListener: ((FrameLayout) -> Unit)? = null
    /**
     * Runs before each rebuild so the host can remove views it received earlier; without it, a
     * second call would add views after the old ones.
     */
    private var onClearListener: (() -> Unit)? = null

    /**
     * Returns whatever listener is stored at the moment, which may be null.
     */
    fun getOnCheckOfferClickListener(): (() -> Unit)? = onCheckOfferClickListener

    fun getOnItemClickListener(): ((Int) -> Unit)? = onItemClickListener

    fun setOnLayoutReadyListener(onViewCreate: ((FrameLayout) -> Unit)?) {
        this.onLayoutReadyListener = onViewCreate
    }

    fun setOnNoneBoundListener(onNoneBoundListener: ((NoneSubscriptionView) -> Unit)?) {
        this.onNoneBoundListener = onNoneBoundListener
    }

    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnCheckOfferClickListener(onCheckOfferClickListener: (() -> Unit)?) {
        this.onCheckOfferClickListener = onCheckOfferClickListener
    }

    fun setOnClearListener(onClearListener: (() -> Unit)?) {
        this.onClearListener = onClearListener
    }

    /**
     * Clears, then delivers exactly one NoneSubscriptionView.
     */
    fun showNoneSubscription() {
        onClearListener?.invoke()
        onLayoutReadyListener?.invoke(createNoneSubscriptionView())
    }

    /**
     * Clears once and then delivers views one by one; an empty list runs only the clear callback
     * and delivers no view, because the empty-state view comes only from showNoneSubscription.
     */
    fun setSubscriptions(subscriptionsList: List<SubscriptionListViewModel>) {
        onClearListener?.invoke()
        subscriptionsList.forEach {
            // The when is an expression, so a new SubscriptionListViewModel subtype fails to
            // compile here until it gets a branch. Library reuses the standard view, Premium and
            // PremiumLimited share the premium view, and Expired passes no id.
            val view = when (it) {
                is SubscriptionListViewModel.Library ->
                    createLibrarySubscriptionView(
                        subscriptionId = it.subscriptionId,
                        title = it.title,
                        label = it.labelText,
                        status = it.status
                    )

                is SubscriptionListViewModel.Standard ->
                    createStandardSubscriptionView(
                        subscriptionId = it.subscriptionId,
                        title = it.title,
                        label = it.labelText,
                        status = it.status
                    )

                is SubscriptionListViewModel.Premium ->
                    createPremiumSubscriptionView(
                        subscriptionId = it.subscriptionId,
                        label = it.labelText,
                        status = it.status
                    )

                is SubscriptionListViewModel.PremiumLimited ->
                    createPremiumSubscriptionView(
                        subscriptionId = it.subscriptionId,
                        label = it.labelText,
                        status = it.status
                    )

                is SubscriptionListViewModel.PremiumFree ->
                    createPremiumFreeSubscriptionView(
                        subscriptionId = it.subscriptionId,
                        label = it.labelText,
                        status = it.status
                    )

                is SubscriptionListViewModel.Expired ->
                    createExpireSubscriptionView(title = it.title)

                is SubscriptionListViewModel.B2B ->
                    createB2BSubscriptionView(
                        subscriptionId = it.subscriptionId,
                        title = it.title,
                        label = it.labelText,
                        status = it.status,
                        bgStartColor = it.bgStartColor,
                        bgEndColor = it.bgEndColor
                    )
            }

            // Each view is delivered as soon as it is built, so the host receives views in the
            // same order as the input list.
            onLayoutReadyListener?.invoke(view)
        }
    }

    private fun createNoneSubscriptionView(): NoneSubscriptionView =
        NoneSubscriptionView(layoutInflater.context).also {
            // The lambda reads the adapter's field at click time instead of copying the current
            // listener.
            it.onCheckOfferClickListener = { onCheckOfferClickListener?.invoke() }
        }

    /**
     * Library entries are rendered exactly like Standard ones.
     */
    private fun createLibrarySubscriptionView(
        subscriptionId: Int,
        title: String,
        label: String,
        status: SubscriptionStatus
    ) = createStandardSubscriptionView(subscriptionId, title, label, status)

    private fun createStandardSubscriptionView(
        subscriptionId: Int,
        title: String,
        label: String,
        status: SubscriptionStatus
    ): StandardSubscriptionView = StandardSubscriptionView(layoutInflater.context).also {
        it.title = title
        it.setLabelAndStatus(label, status)
        // The id is captured per view, so a tap on the third item reports the third item's
        // subscriptionId.
        it.setOnClickAction { onItemClickListener?.invoke(subscriptionId) }
    }

    private fun createB2BSubscriptionView(
        subscriptionId: Int,
        title: String,
        label: String,
        status: SubscriptionStatus,
        bgStartColor: String?,
        bgEndColor: String?
    ): B2BSubscriptionView = B2BSubscriptionView(layoutInflater.context).also {
        it.title = title
        // The start and end colors are passed on unchanged, including nulls when no B2B
        // configuration was found.
        it.setGradientColors(bgStartColor, bgEndColor)
        it.setLabelAndStatus(label, status)
        it.setOnClickAction { onItemClickListener?.invoke(subscriptionId) }
    }

    /**
     * The view model's title is not used here; premium views get only a label, a status and a
     * click action.
     */
    private fun createPremiumSubscriptionView(
        subscriptionId: Int,
        label: String,
        status: SubscriptionStatus
    ): PremiumSubscriptionView = PremiumSubscriptionView(layoutInflater.context).also {
        it.setLabelAndStatus(label, status)
        it.setOnClickAction { onItemClickListener?.invoke(subscriptionId) }
    }

    private fun createPremiumFreeSubscriptionView(
        subscriptionId: Int,
        label: String,
        status: SubscriptionStatus
    ): PremiumFreeSubscriptionView = PremiumFreeSubscriptionView(layoutInflater.context).also {
        it.setLabelAndStatus(label, status)
        it.setOnClickAction { onItemClickListener?.invoke(subscriptionId) }
    }

    /**
     * No click action is attached, so a tap on an expired entry reaches none of this adapter's
     * listeners.
     */
    private fun createExpireSubscriptionView(
        title: String
    ): ExpireSubscriptionView = ExpireSubscriptionView(layoutInflater.context).apply {
        this.title = title
    }
}
