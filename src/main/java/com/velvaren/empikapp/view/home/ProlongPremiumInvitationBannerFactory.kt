/*
 * Supplies the modular home screen with the prolong-premium invitation banner: createViewHolder
 * inflates the banner layout into a new holder, and bindViewHolder later fills that holder from a
 * ModuleModel, passing on the listener and the optional resource provider.
 */
package com.velvaren.empikapp.view.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velvaren.empikapp.databinding.VProlongPremiumSubscriptionInvitationBannerBinding
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModuleFactory
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractionListener
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider

class ProlongPremiumInvitationBannerFactory(
    private val inflater: LayoutInflater,
    private val resourceProvider: ResourceProvider?
) : ModuleFactory<ProlongPremiumInvitationBannerViewHolder> {
    override fun createViewHolder(parent: ViewGroup): ProlongPremiumInvitationBannerViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself,
        // while the parent still supplies the layout params.
        val binding = VProlongPremiumSubscriptionInvitationBannerBinding.inflate(inflater, parent, false)
        return ProlongPremiumInvitationBannerViewHolder(binding)
    }

    override fun bindViewHolder(
        viewHolder: ProlongPremiumInvitationBannerViewHolder,
        module: ModuleModel,
        interactionListener: ModulesInteractionListener
    ) {
        // With a null resourceProvider, bind is skipped entirely, so the holder keeps whatever
        // text and click handlers it was inflated with or last bound to.
        resourceProvider?.let { viewHolder.bind(module, interactionListener, it) }
    }
}
