/*
 * Shows onboarding perks as a list: the adapter inflates one perk row per item, and the view
 * holder fills the row's icon, value, title and optional description from resource ids. New lists
 * go through ListAdapter diffing with a callback that compares whole models. On tablets the icon
 * is also resized.
 */
package com.velvaren.onboarding.ui.onboardingstart

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getDimension
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.isTablet
import com.velvaren.empikapp.extension.setViewHeight
import com.velvaren.empikapp.extension.setViewWidth
import com.velvaren.onboarding.R
import com.velvaren.onboarding.databinding.ItOnboardingPerkBinding
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingPerkModel

internal class OnboardingPerkAdapter :
    ListAdapter<OnboardingPerkModel, OnboardingPerkAdapter.StartViewHolder>(OnboardingPerkDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StartViewHolder =
        StartViewHolder(ItOnboardingPerkBinding.inflate(parent.context.getLayoutInflater(), parent, false))

    override fun onBindViewHolder(holder: StartViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Both checks use full equality, so a model whose fields change counts as a new item and is
     * removed and re-inserted rather than updated in place. areContentsTheSame is only asked about
     * items already judged the same, so there it is always true.
     */
    internal class OnboardingPerkDiffCallback : DiffUtil.ItemCallback<OnboardingPerkModel>() {
        override fun areItemsTheSame(oldItem: OnboardingPerkModel, newItem: OnboardingPerkModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: OnboardingPerkModel, newItem: OnboardingPerkModel): Boolean =
            oldItem == newItem
    }

    internal class StartViewHolder(private val binding: ItOnboardingPerkBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(onboardingPerk: OnboardingPerkModel) = with(binding) {
            trailingIconView.setImageResource(onboardingPerk.iconRes)
            // Only tablets get the tablet icon size; on other devices the icon keeps the size from
            // the row layout.
            if (trailingIconView.context.isTablet()) {
                trailingIconView.setViewWidth(trailingIconView.context.getDimension(R.dimen.onboarding_perk_icon_width_tablet))
                trailingIconView.setViewHeight(trailingIconView.context.getDimension(R.dimen.onboarding_perk_icon_height_tablet))
            }
            // The perk's value, title and description are resource ids resolved against the row's
            // context.
            valueText.text = root.context.getString(onboardingPerk.valueRes)
            titleText.text = root.context.getString(onboardingPerk.titleRes)
            // 0 means the perk has no description to show
            if (onboardingPerk.descriptionRes != 0) descriptionText.text =
                root.context.getString(onboardingPerk.descriptionRes)
        }
    }
}
