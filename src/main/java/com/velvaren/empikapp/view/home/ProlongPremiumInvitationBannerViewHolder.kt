/*
 * Fills one prolong-premium banner row from a ModuleModel. The cancel icon and the button forward
 * clicks to the ModulesInteractionListener, the message comes from getBannerText, and the button
 * label and target URL come straight from the model.
 */
package com.velvaren.empikapp.view.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.VProlongPremiumSubscriptionInvitationBannerBinding
import com.velvaren.empikapp.extension.antiSpamOnClick
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.ui.account.subscriptions.data.getBannerText
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractionListener
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider

class ProlongPremiumInvitationBannerViewHolder(
    private val viewBinding: VProlongPremiumSubscriptionInvitationBannerBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Returns the button TextView, because with yields its last expression, which is the apply
     * block's receiver. Each call replaces both click handlers, so a recycled row reports for its
     * latest model.
     */
    fun bind(moduleModel: ModuleModel, interactor: ModulesInteractionListener, resourceProvider: ResourceProvider): TextView =
        with(viewBinding) {
            premiumInvitationBannerCancelIcon.antiSpamOnClick {
                interactor.onProlongPremiumInvitationBannerDismissClicked()
            }

            // The message combines the model's prolong text and days left, resolved through
            // resourceProvider.
            premiumInvitationBannerText.text = getBannerText(
                resourceProvider,
                moduleModel.prolongPremiumText,
                moduleModel.prolongPremiumSubscriptionDaysLeft
            )

            premiumInvitationBannerButtonText.apply {

                // The lambda reads the moduleModel captured by this bind, so the browser flag and
                // URL are those of the row's current data.
                antiSpamOnClick {
                    interactor.onProlongPremiumInvitationBannerButtonClicked(
                        moduleModel.prolongPremiumOpenInExternalBrowser,
                        moduleModel.prolongPremiumUrl
                    )
                }

                text = moduleModel.prolongPremiumButtonText
            }
        }
}
