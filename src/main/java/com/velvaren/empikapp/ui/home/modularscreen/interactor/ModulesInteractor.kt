/*
 * Routes each user action on a modular screen either to a listener passed in by the host or to
 * destination navigation, and logs most of them to module analytics under the screen's analytics
 * name. Destination taps all go through startDestination, which checks navigability and stamps the
 * module source before navigating; each entry point then logs its own kind of event. Book taps go
 * to the required item listener, while optional listeners left null turn their callbacks into
 * no-ops. Analytics and the navigator come from Koin on first use.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

import android.content.Context
import android.widget.ImageView

import com.velvaren.destination.Destination
import com.velvaren.destination.enums.DestinationSource
import com.velvaren.empikapp.analytics.toAnalyticsScreen
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesCompatibleScreen
import com.velvaren.empikapp.util.listener.OnItemWithTransitionAndPositionClickListener
import com.velvaren.empikapp.util.listener.OnItemWithTransitionAndPositionLongPressListener
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import com.velvaren.norlenex.analytics.IModulesAnalytics
import com.velvaren.remoteconfig.data.UpsellBanner

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ModulesInteractor(
    private val context: Context,
    private val screen: ModulesCompatibleScreen,
    private val itemClickListener: OnItemWithTransitionClickListener<BookModel>,
    private val itemWithPositionClickListener: OnItemWithTransitionAndPositionClickListener?,
    private val recentlyReadItemLongPressListener: OnItemWithTransitionAndPositionLongPressListener?,
    private val upsellClickListener: ((UpsellBanner) -> Unit)?,
    private val moreClickListener: (() -> Unit)?,
    private val closeClickListener: (() -> Unit)?,
    private val onItemsShownListener: ((String, List<String>, String?) -> Unit)?,
    private val destinationSelectedListener: ((Destination?) -> Unit)?
) : ModulesInteractionListener, KoinComponent {

    /**
     * Both are resolved lazily from Koin, so the dependency graph must provide them before the
     * first callback runs.
     */
    private val analytics: IModulesAnalytics by inject()
    private val destinationNavigator: DestinationNavigator by inject()

    /**
     * Analytics is logged after the navigation attempt even when startDestination decides not to
     * navigate.
     */
    override fun onDestinationTapped(destination: Destination, position: String?) {
        startDestination(destination)
        analytics.logItemSelected(screen.toAnalyticsScreen(), position)
    }

    override fun onDestinationSecondaryTapped(destination: Destination, position: String?) {
        startDestination(destination)
        analytics.logPageOpened(screen.toAnalyticsScreen(), position)
    }

    override fun onBookClicked(item: BookModel, imageView: ImageView) {
        itemClickListener.onItemClick(item, imageView)
        analytics.logSectionOpened(screen.toAnalyticsScreen(), item.productId)
    }

    override fun onDestinationSelected(destination: Destination?) {
        destinationSelectedListener?.invoke(destination)
    }

    /**
     * The default event is logged even when no more-listener was given.
     */
    override fun onMoreClicked() {
        moreClickListener?.invoke()
        analytics.logDefaultEvent()
    }

    override fun onUpsellBannerClicked(upsellBanner: UpsellBanner) {
        upsellClickListener?.invoke(upsellBanner)
    }

    override fun onItemsShown(title: String, productIds: List<String>, hash: String?) {
        onItemsShownListener?.invoke(title, productIds, hash)
    }

    override fun onDestinationHeaderTapped(destination: Destination, position: String?) {
        startDestination(destination)
        analytics.logTabSelected(screen.toAnalyticsScreen(), position)
    }

    override fun onDestinationFooterTapped(destination: Destination, position: String?) {
        startDestination(destination)
        analytics.logSectionViewed(screen.toAnalyticsScreen(), position)
    }

    override fun onDestinationWithFlagClicked(
        destination: Destination,
        isFiltered: Boolean,
        position: String?,
        sortOption: String?
    ) {
        // Runs on the destination before the navigation check, so it takes effect even when
        // navigation is then skipped; the filter flag and sort option go only to analytics.
        destination.fillEmptyValuesWithDefaultForCategory()
        startDestination(destination)
        analytics.logStateChanged(screen.toAnalyticsScreen(), isFiltered, position, sortOption)
    }

    /**
     * Unlike onBookClicked, this also logs the position alongside the product id.
     */
    override fun onBookWithTitleClicked(item: BookModel, imageView: ImageView, position: String?) {
        itemClickListener.onItemClick(item, imageView)
        analytics.logDetailsOpened(screen.toAnalyticsScreen(), position, item.productId)
    }

    /**
     * Recently read callbacks forward an integer position to the host and log nothing.
     */
    override fun onRecentlyReadItemClicked(item: BookModel, imageView: ImageView, position: Int) {
        itemWithPositionClickListener?.onItemClicked(item, imageView, position)
    }

    override fun onRecentlyReadItemLongPressed(item: BookModel, imageView: ImageView, position: Int) {
        recentlyReadItemLongPressListener?.onItemLongPressed(item, imageView, position)
    }

    override fun onDestinationLinkClicked(destination: Destination, position: String?) {
        startDestination(destination)
        analytics.logScreenShown(screen.toAnalyticsScreen(), position)
    }

    /**
     * The region defaults to null through the interface and reaches analytics unchanged.
     */
    override fun onDynamicRotatorItemClicked(item: BookModel, imageView: ImageView, position: String?, region: String?) {
        itemClickListener.onItemClick(item, imageView)
        analytics.logFilterApplied(screen.toAnalyticsScreen(), position, item.productId, region)
    }

    override fun onCloseClicked() {
        closeClickListener?.invoke()
    }

    /**
     * If canNavigate refuses, the destination is left untouched and nothing opens; otherwise its
     * source is set to MODULE before it is handed to the navigator.
     */
    private fun startDestination(destination: Destination) {
        if (DestinationNavigator.canNavigate(context, destination)) {
            destination.source = DestinationSource.MODULE
            destinationNavigator.startDestination(destination)
        }
    }
}
