package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.googleplaybilling.databinding.ActGooglePlayBillingBinding
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionViewItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class GooglePlayBillingSubscriptionsActivity : GooglePlayBillingBaseActivity() {

    /**
     * NONE skips synchronisation, so the view model must be first read from a single thread.
     */
    private val billingViewModel: GooglePlayBillingViewModel by viewModel(mode = LazyThreadSafetyMode.NONE)
    private lateinit var binding: ActGooglePlayBillingBinding
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Built once on first use, so headerText is taken from the intent present at that moment and
     * is not refreshed later.
     */
    private val billingAdapter: GooglePlayBillingSubscriptionsAdapter by lazy {
        GooglePlayBillingSubscriptionsAdapter(layoutInflater).apply {
            headerText = intent?.googleBillingEventData()?.headerText
            onPlanClick = { pair ->
                billingViewModel.onSubscriptionPlanChosen(
                    pair.first.product,
                    pair.second.offer?.offerToken,
                    pair.first.type
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initialize(intent) runs before super.onCreate; keep this order when changing the base
        // class.
        initialize(intent)
        super.onCreate(savedInstanceState)
        binding = ActGooglePlayBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeBtn.setOnClickAntiSpam {
            finish()
        }
        binding.rvSubscriptions.apply {
            adapter = billingAdapter
            layoutManager = this@GooglePlayBillingSubscriptionsActivity.layoutManager
        }
    }

    override fun onOffersLoaded(subscriptionCategory: List<OfferCategoryState.SubscriptionCategory>) {
        billingAdapter.setItems(subscriptionCategory.flatMap { GooglePlayBillingSubscriptionViewItem.create(it.category, it.offers) })
        binding.rvSubscriptions.scrollTo(0, 0)
    }

    override fun isProgressBarVisibilityNeeded() = true

    override fun onSubscriptionStarted() {
        // RESULT_OK is set only here, after a subscription starts.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
