/*
 * Combines the dynamic rotator, recently read, items-shown and long-press callbacks with every
 * other tap a modular screen can report: destinations from several entry points, books, more,
 * close, upsell banners and destination selection. ModulesInteractor implements them all, so a
 * screen hands its modules a single listener.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

import android.widget.ImageView

import com.velvaren.destination.Destination
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.remoteconfig.data.UpsellBanner

interface ModulesInteractionListener : DynamicRotatorItemClickListener, RecentlyReadItemClickListener,
    OnItemsShownListener, RecentlyReadItemLongPressListener {

    fun onDestinationTapped(destination: Destination, position: String?)
    fun onDestinationSecondaryTapped(destination: Destination, position: String?)
    fun onBookClicked(item: BookModel, imageView: ImageView)
    fun onDestinationSelected(destination: Destination?)
    fun onMoreClicked()
    fun onUpsellBannerClicked(upsellBanner: UpsellBanner)
    fun onDestinationHeaderTapped(destination: Destination, position: String?)
    fun onDestinationFooterTapped(destination: Destination, position: String?)
    /**
     * Carries the filter state and sort option so the implementation can log them next to the
     * position.
     */
    fun onDestinationWithFlagClicked(
        destination: Destination,
        isFiltered: Boolean,
        position: String?,
        sortOption: String?
    )
    fun onBookWithTitleClicked(item: BookModel, imageView: ImageView, position: String?)
    fun onDestinationLinkClicked(destination: Destination, position: String?)
    fun onCloseClicked()
}
