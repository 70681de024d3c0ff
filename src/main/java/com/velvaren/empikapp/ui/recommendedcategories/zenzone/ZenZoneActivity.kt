/*
 * Shows the zen-zone screen as a two-column grid of tiles on top of the MVI base activity. User
 * actions become ZenZoneIntent values sent with sendIntent, and state comes back through
 * renderViewState. One-off ZenZoneViewEffect values drive navigation or closing. onCreate sets the
 * content view and wires listeners before sending ScreenStarted, so the views are ready when the
 * first state arrives.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.destination.Destination
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AZenZoneBinding
import com.velvaren.empikapp.extension.getDimensionPixelSize
import com.velvaren.empikapp.extension.getActivityIntent
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setStatusBarColor
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.recommendedcategories.model.ZenZoneSliderTile
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.adapter.ZenZoneTilesAdapter
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.model.ZenZoneIntent
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.model.ZenZoneViewEffect
import com.velvaren.empikapp.ui.recommendedcategories.zenzone.model.ZenZoneViewState
import com.velvaren.empikapp.view.common.GridSpaceItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class ZenZoneActivity :
    BaseMVIActivity<ZenZoneViewState, ZenZoneViewEffect, ZenZoneIntent, ZenZoneViewModel>(),
    KoinScopeComponent {

    companion object {
        fun createIntent(context: Context) = Intent(context, ZenZoneActivity::class.java)
    }

    /**
     * Lazily created Koin scope tied to this activity, as KoinScopeComponent requires.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel by viewModel<ZenZoneViewModel>()

    private val viewBinding by lazy { AZenZoneBinding.inflate(layoutInflater) }

    override val rootView: View get() = viewBinding.root

    private val navigator: DestinationNavigator by inject()

    /**
     * Handles all three effects. GoToAllCategories does not navigate anywhere; it only finishes
     * this activity.
     */
    override fun onViewEffect(viewEffect: ZenZoneViewEffect) {
        when (viewEffect) {
            is ZenZoneViewEffect.NavigateToDestination -> navigateToDestination(viewEffect.destination)
            ZenZoneViewEffect.OpenASMRCategory -> openAsmrCategory()
            ZenZoneViewEffect.GoToAllCategories -> finish()
        }
    }

    /**
     * The destination may be null. Its headerTitle is then formatted into the W7 string as null,
     * and the navigator receives the null destination as it is, tagged ZEN_ZONE.
     */
    private fun navigateToDestination(destination: Destination?) {
        navigator.navigateWithCategory(
            destination,
            CategoryDestination.ZEN_ZONE,
            getString(R.string.W7, destination?.headerTitle),
            getString(R.string.V7)
        )
    }

    private fun initListeners() = with(viewBinding) {
        closeButton.setOnClickAntiSpam { sendIntent(ZenZoneIntent.OnBackPressed) }
        labelText.setOnClickAntiSpam { sendIntent(ZenZoneIntent.OnOtherCategoriesPressed) }
    }

    /**
     * Builds a category destination from a fixed title string and a single hard-coded category id,
     * then reuses the normal navigation path.
     */
    private fun openAsmrCategory() {
        val destination = Destination.createCategoryDestination(
            getString(R.string.ha),
            listOf(350240L)
        )
        navigateToDestination(destination)
    }

    /**
     * Runs on every state. The grid is rebuilt first, then the progress bar, header and
     * placeholder follow the loading and placeholder flags.
     */
    override fun renderViewState(viewState: ZenZoneViewState) {
        prepareRecyclerView(viewState.tiles)
        with(viewBinding) {
            progressBar.setVisible(viewState.isLoading)
            // The header shows while loading or when the placeholder is shown, and hides only when
            // neither flag is set.
            headerLayout.setVisible(viewState.isLoading || viewState.showPlaceholder)
            if (viewState.showPlaceholder) {
                // The lambda passed to the placeholder resends ScreenStarted, the same intent
                // onCreate uses to start loading.
                showRecommendedProductsPlaceholder(getActivityIntent(), footerLayout) {
                    sendIntent(ZenZoneIntent.ScreenStarted)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupSnackBarManager()
        initListeners()
        sendIntent(ZenZoneIntent.ScreenStarted)
        setStatusBarColor(R.color.C)
    }

    /**
     * The spacing decoration is added only once, so repeated renders keep the same spacing.
     */
    private fun prepareRecyclerView(tiles: List<ZenZoneSliderTile>) = with(viewBinding.recyclerView) {
        if (itemDecorationCount == 0) addItemDecoration(
            GridSpaceItemDecoration(
                context.getDimensionPixelSize(R.dimen.w),
                context.getDimensionPixelSize(R.dimen.v),
                2
            )
        )
        // A new layout manager and adapter are created on every render, so nothing held by the
        // previous ones carries over; only the decoration added above is kept.
        layoutManager = GridLayoutManager(context, 2)
        adapter = ZenZoneTilesAdapter()
            .apply {
                // Clicks don't navigate directly; they send an intent carrying the clicked tile.
                onTileClickListener = { sendIntent(ZenZoneIntent.OnZenZoneTileClicked(it)) }
                submitList(tiles)
            }
    }
}
