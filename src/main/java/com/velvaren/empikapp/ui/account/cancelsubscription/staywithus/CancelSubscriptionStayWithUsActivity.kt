/*
 * Hosts the stay-with-us step. It reads CancelSubscriptionData from its intent and hands it to the
 * presenter, which fills the title and perk list and receives every click. Continuing launches the
 * confirmation screen through a result starter, whose outcome decides whether this screen closes.
 * The presenter lives in a Koin scope owned by this activity and closed in onDestroy.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.staywithus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.databinding.ACancelSubscriptionStayWithUsBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.ui.account.cancelsubscription.CancelSubscriptionData
import com.velvaren.empikapp.ui.account.cancelsubscription.confirmation.CancelSubscriptionConfirmationActivity
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.empikapp.ui.landingpage.adapter.AdapterType
import com.velvaren.empikapp.ui.landingpage.adapter.LandingPageSubscriptionAdapter
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewItem
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Before a subscription is cancelled: what it gives, with the choice to stay or go on to the
 * confirmation. A confirmed cancellation returns RESULT_OK to the subscription screen.
 */
class CancelSubscriptionStayWithUsActivity : BaseActivity(), CancelSubscriptionStayWithUsPresenterView, KoinScopeComponent {

    /**
     * Created on first use, which is the presenter delegate below; closeScope in onDestroy
     * releases it, so scoped objects live only as long as this activity.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: CancelSubscriptionStayWithUsPresenter by scope.inject()

    private val binding by lazy { ACancelSubscriptionStayWithUsBinding.inflate(layoutInflater) }

    private val subscriptionsAdapter by lazy { LandingPageSubscriptionAdapter(this, AdapterType.VIEWPAGER) }

    /**
     * RESULT_OK passes the confirmation's data up and closes this screen. RESULT_CANCELED keeps
     * the user here to choose again. Any other code closes this screen without setting a result.
     */
    private val confirmationStarter = createActivityStarter { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, result.data)
            finish()
        } else if (result.resultCode != Activity.RESULT_CANCELED) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Attached before the listeners and the data setup, so the presenter's view calls reach
        // this activity from the start.
        attachPresenter(presenter, this)
        with(binding) {
            // Toolbar back counts as staying, so that choice is logged before the screen closes.
            toolbar.setOnBackIconViewClicked { presenter.onStayClicked() }
            recyclerView.layoutManager = LinearLayoutManager(this@CancelSubscriptionStayWithUsActivity)
            recyclerView.adapter = subscriptionsAdapter
            stayButton.setOnClickAntiSpam { presenter.onStayClicked() }
            footerText.setOnClickAntiSpam { presenter.onContinueCancellationClicked() }
        }
        // Without the extra, the screen finishes at once and the presenter's lateinit data stays
        // unset.
        intent.getParcelableExtra<CancelSubscriptionData>(CANCEL_SUBSCRIPTION_DATA)?.let(presenter::setupCancelSubscriptionData)
            ?: finish()
    }

    override fun showTitle(title: String) {
        binding.headerText.text = title
    }

    override fun showSubscriptionPerks(items: List<LandingPageViewItem>) = subscriptionsAdapter.setItems(items)

    override fun openConfirmation(cancelSubscriptionData: CancelSubscriptionData) =
        confirmationStarter.launch(CancelSubscriptionConfirmationActivity.createIntent(this, cancelSubscriptionData))

    override fun close() = finish()

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    companion object {
        private const val CANCEL_SUBSCRIPTION_DATA = "CANCEL_SUBSCRIPTION_DATA"

        fun createIntent(context: Context, cancelSubscriptionData: CancelSubscriptionData): Intent =
            Intent(context, CancelSubscriptionStayWithUsActivity::class.java)
                .putExtra(CANCEL_SUBSCRIPTION_DATA, cancelSubscriptionData)
    }
}
