/*
 * Shows a year-summary module's description and reports taps on the whole banner to the
 * interaction listener.
 */
package com.velvaren.empikapp.view.home

import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.VYearSummaryBannerBinding
import com.velvaren.empikapp.extension.antiSpamOnClick
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractionListener

class YearSummaryBannerViewHolder(
    private val viewBinding: VYearSummaryBannerBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(moduleModel: ModuleModel, interactionListener: ModulesInteractionListener) {
        viewBinding.apply {
            // A missing yearSummaryData or description gives empty text, which also clears text
            // left over from a previous row.
            bannerTextView.text = moduleModel.yearSummaryData?.description.orEmpty()

            // The listener receives yearSummaryData as it is, which may be null.
            root.antiSpamOnClick {
                interactionListener.onYearSummaryBannerClicked(moduleModel.yearSummaryData)
            }
        }
    }
}
