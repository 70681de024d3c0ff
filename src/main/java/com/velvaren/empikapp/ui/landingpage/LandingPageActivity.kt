/*
 * Shows a subscription landing screen with a paged carousel of subscriptions to buy, the user's
 * current subscriptions, a perks list and, optionally, the book the screen was opened for. The
 * activity builds its view model inside its own Koin scope and passes it the optional product read
 * from the launch intent. It closes that scope in onDestroy. Each resume sends a data request, and
 * renderViewState spreads each resulting state over the carousel, the user list, the perks and the
 * book section. Effects either open a website or finish the screen, and createIntent stores the
 * product under the same extra key the activity reads back.
 */
package com.velvaren.empikapp.ui.landingpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ALandingPageBinding
import com.velvaren.empikapp.databinding.ItUserSubscriptionBinding
import com.velvaren.empikapp.databinding.ItUserSubscriptionEmptyBinding
import com.velvaren.empikapp.extension.consume
import com.velvaren.empikapp.extension.dimenPixelSize
import com.velvaren.empikapp.extension.openUrl
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.ui.landingpage.adapter.AdapterType
import com.velvaren.empikapp.ui.landingpage.adapter.LandingPagePerksAdapter
import com.velvaren.empikapp.ui.landingpage.adapter.LandingPageSubscriptionAdapter
import com.velvaren.empikapp.ui.landingpage.adapter.SubscriptionViewPagerTransformer
import com.velvaren.empikapp.ui.landingpage.model.LandingPageIntent
import com.velvaren.empikapp.ui.landingpage.model.LandingPagePerkItem
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewEffect
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewItem
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewState
import com.velvaren.norlenex.design.utils.HorizontalSpaceItemDecoration
import com.velvaren.subscription.domain.enums.SubscriptionVariantDomain
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class LandingPageActivity :
    BaseMVIActivity<LandingPageViewState, LandingPageViewEffect, LandingPageIntent, LandingPageViewModel>(),
    KoinScopeComponent {

    /**
     * Created once and reused for every render; each new state only replaces its items.
     */
    private val subscriptionAdapter by lazy {
        LandingPageSubscriptionAdapter(this, AdapterType.VIEWPAGER)
    }

    override val scope: Scope by lazy { createScope(this) }

    private val landingPageProductModel by lazy {
        // Null when the activity was started without a product, which createIntent allows through
        // its default argument.
        intent.getParcelableExtra<LandingPageProductModel>("extra_product_info")
    }

    /**
     * The parameters lambda hands the product to the view model's first constructor parameter, so
     * the initial state already carries it.
     */
    override val viewModel: LandingPageViewModel by ScopeCompat.viewModel(
        scope,
        this,
        LandingPageViewModel::class.java,
        parameters = { parametersOf(landingPageProductModel) }
    )

    private val viewBinding by lazy { ALandingPageBinding.inflate(layoutInflater) }

    override fun getBindingRoot(): View = viewBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        observeViewModel()
        setupRecyclerViews()
        setToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the data is loaded again whenever the screen returns to the
        // foreground, for example after the website opened by an effect is left.
        sendIntent(LandingPageIntent.DataRequested)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope created for this activity is closed after the superclass has finished its own
        // teardown.
        scope.close()
    }

    override fun handleViewEffect(viewEffect: LandingPageViewEffect) {
        when (viewEffect) {
            is LandingPageViewEffect.NavigateToBuySubscriptionWebsite -> openWebsite(viewEffect.url, viewEffect.title)
            LandingPageViewEffect.NavigateBack -> finish()
        }.consume()
    }

    override fun renderViewState(viewState: LandingPageViewState) {
        setupSubscriptions(viewState.availableSubscriptions)
        setupUserSubscriptions(viewState.userSubscriptions)
        setupPerks(viewState.landingPagePerks)
        viewState.productModel?.coverUrl?.let { viewBinding.landingPageBookCover.setImageURI(it) }
        val productModel = viewState.productModel
        // The book section appears only when the product has both a title and a cover. Once it is
        // shown, later states never hide it again, and the perks rearrangement runs on every such
        // render.
        if (productModel != null && productModel.title != null && productModel.coverUrl != null) {
            with(viewBinding) {
                landingPageBookContainer.isVisible = true
                landingPageBookCover.setImageURI(productModel.coverUrl)
            }
            viewBinding.landingPageHowToGetBook.text = viewState.howToGetBookText
            rearrangeLayoutForBook()
        }
    }

    private fun setToolbar() {
        viewBinding.landingPageToolbar.setTitle(R.string.P3)
        viewBinding.landingPageToolbar.setOnBackIconViewClicked {
            sendIntent(LandingPageIntent.BackButtonClicked)
        }
    }

    private fun setupRecyclerViews() {
        with(viewBinding) {
            landingPagePerks.adapter = LandingPagePerksAdapter()
            val spacing = dimenPixelSize(R.dimen.v)
            // The same pixel size is passed for all three spacing arguments.
            landingPagePerks.addItemDecoration(HorizontalSpaceItemDecoration(spacing, spacing, spacing))
            landingPageSubscriptionViewpager.adapter = subscriptionAdapter
        }
    }

    private fun setupSubscriptions(subscriptions: List<LandingPageViewItem>) {
        subscriptionAdapter.setItems(subscriptions)
        val padding = resources.getDimensionPixelSize(R.dimen.q)
        // The padding and carousel settings are applied again on every render; see setupCarousel.
        viewBinding.landingPageSubscriptionViewpager.setupCarousel(padding, padding)
    }

    private fun setupPerks(perks: List<LandingPagePerkItem>) {
        (viewBinding.landingPagePerks.adapter as LandingPagePerksAdapter).setItems(perks)
    }

    private fun setupUserSubscriptions(
        userSubscriptions: List<LandingPageViewItem.LandingPageUserSubscriptionViewItem>
    ) {
        with(viewBinding) {
            // The first child is kept, everything added after it is rebuilt
            if (landingPageUserSubscriptions.childCount > 1) {
                landingPageUserSubscriptions.removeViews(1, landingPageUserSubscriptions.childCount - 1)
            }
            // Rows are added only when exactly one child is left, so a container with no children
            // stays empty. Example: with 3 children and 2 subscriptions, removeViews(1, 2) leaves
            // one child and then two item rows are added.
            if (landingPageUserSubscriptions.childCount == 1) {
                if (userSubscriptions.isNotEmpty()) {
                    userSubscriptions.forEach { item ->
                        val itemBinding = ItUserSubscriptionBinding.inflate(layoutInflater, null, false)
                        setupUserSubscriptionItem(itemBinding, item)
                        landingPageUserSubscriptions.addView(itemBinding.root)
                    }
                } else {
                    // An empty list gets a single placeholder row instead of item rows.
                    landingPageUserSubscriptions.addView(
                        ItUserSubscriptionEmptyBinding.inflate(layoutInflater, null, false).root
                    )
                }
            }
            // The title comes from a plural resource chosen by the count, so a size of 2 selects
            // the quantity form for 2. An empty list uses a fixed string.
            landingPageUserSubscriptionsTitle.text = if (userSubscriptions.isEmpty()) {
                resources.getString(R.string.Q3)
            } else {
                resources.getQuantityString(R.plurals.c, userSubscriptions.size)
            }
        }
    }

    private fun setupUserSubscriptionItem(
        binding: ItUserSubscriptionBinding,
        item: LandingPageViewItem.LandingPageUserSubscriptionViewItem
    ) {
        // Premium and free variants show an icon; any other variant falls back to showing the
        // subscription name as text.
        val iconRes = when (item.variantDomain) {
            SubscriptionVariantDomain.PREMIUM -> R.drawable.X0
            SubscriptionVariantDomain.FREE -> R.drawable.Z0
            else -> null
        }
        // Each row is freshly inflated on every render, so only the chosen view has to be made
        // visible.
        if (iconRes != null) {
            binding.userSubscriptionIcon.setImageDrawable(ContextCompat.getDrawable(this, iconRes))
            binding.userSubscriptionIcon.isVisible = true
        } else {
            binding.userSubscriptionName.text = item.subscriptionName
            binding.userSubscriptionName.isVisible = true
        }
    }

    private fun rearrangeLayoutForBook() {
        with(viewBinding) {
            // Moves the perks section to the end of its parent
            val parentGroup = landingPagePerksTitle.parent as ViewGroup
            parentGroup.removeView(landingPagePerksTitle)
            parentGroup.removeView(landingPagePerks)
            // The title is re-added before the list so that it stays directly above it at the end
            // of the parent.
            parentGroup.addView(landingPagePerksTitle)
            parentGroup.addView(landingPagePerks)
            landingPageCheckOther.isVisible = false
            // Replaces the user list's layout params with new LinearLayout params, so any earlier
            // params and margins are dropped apart from this top margin.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = resources.getDimensionPixelSize(R.dimen.v)
            landingPageUserSubscriptions.layoutParams = params
        }
    }

    private fun ViewPager2.setupCarousel(startPadding: Int, endPadding: Int): ViewPager2 {
        // Turning off clipping while keeping the side padding lets neighbouring pages show in the
        // padded strips around the current page.
        clipToPadding = false
        clipChildren = false
        // Keeps three pages on each side attached, so the page transformer can draw them as well.
        offscreenPageLimit = 3
        setPadding(startPadding, 0, endPadding, 0)
        setPageTransformer(SubscriptionViewPagerTransformer())
        return this
    }

    private fun openWebsite(url: String, title: String?) {
        openUrl(
            url = url,
            browserTitle = title
        )
    }

    companion object {
        /**
         * With a null product the extra is null, so the view model starts without a product and
         * the book section is never shown.
         */
        fun createIntent(context: Context, productModel: LandingPageProductModel? = null): Intent {
            val intent = Intent(context, LandingPageActivity::class.java)
            intent.putExtra("extra_product_info", productModel)
            return intent
        }
    }
}

/**
 * File-private aliases that name the item binding's views by their role in a subscription row.
 */
private val ItUserSubscriptionBinding.userSubscriptionIcon get() = myBooksImageView
private val ItUserSubscriptionBinding.userSubscriptionName get() = myBooksTextView
