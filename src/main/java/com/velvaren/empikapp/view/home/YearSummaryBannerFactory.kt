/*
 * Creates and binds year-summary banner rows for the modular home screen: createViewHolder
 * inflates the banner layout into a YearSummaryBannerViewHolder, and bindViewHolder hands it the
 * module and listener with no further checks.
 */
package com.velvaren.empikapp.view.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velvaren.empikapp.databinding.VYearSummaryBannerBinding
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModuleFactory
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractionListener

class YearSummaryBannerFactory(
    private val inflater: LayoutInflater
) : ModuleFactory<YearSummaryBannerViewHolder> {

    override fun createViewHolder(parent: ViewGroup): YearSummaryBannerViewHolder {
        // Not attached here; RecyclerView attaches the returned view to the parent itself.
        val binding = VYearSummaryBannerBinding.inflate(inflater, parent, false)
        return YearSummaryBannerViewHolder(binding)
    }

    override fun bindViewHolder(
        viewHolder: YearSummaryBannerViewHolder,
        module: ModuleModel,
        interactionListener: ModulesInteractionListener
    ) {
        viewHolder.bind(module, interactionListener)
    }
}
