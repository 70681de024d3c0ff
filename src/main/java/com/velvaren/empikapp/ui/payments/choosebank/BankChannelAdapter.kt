/*
 * Renders bank channels as selectable tiles, each with a radio button and a logo loaded through
 * ImageLoadingHelper with a placeholder. Selection lives in each BankViewModel's isChecked flag. A
 * tap on an unchecked tile reports the item to onItemClickListener and then checks it. Unchecking
 * the other tiles is left to the listener's caller, through clearOtherSelections.
 */
package com.velvaren.empikapp.ui.payments.choosebank

import android.view.ViewGroup
import com.velvaren.empikapp.databinding.ItBankViewBinding
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.model.payments.BankViewModel
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.ImageLoadingHelper
import androidx.recyclerview.widget.RecyclerView

class BankChannelAdapter(
    private val items: MutableList<BankViewModel>
) : RecyclerView.Adapter<BankChannelAdapter.ViewHolder>() {

    /**
     * Runs before the tapped item's flag flips, so inside the callback the item still reads as
     * unchecked.
     */
    var onItemClickListener: ((bankViewModel: BankViewModel) -> Unit)? = null

    init {
        // Ids come from getItemId, so bankChannelId must be unique across the list for stable ids
        // to match rows.
        setHasStableIds(true)
    }

    private fun showLogoAndHideProgress(binding: ItBankViewBinding) {
        binding.chooseBankItemIconProgressBar.gone()
        binding.chooseBankItemBankLogoView.visible()
    }

    class ViewHolder(val binding: ItBankViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItBankViewBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val bankViewModel = items[position]

        binding.radioButton.isChecked = bankViewModel.isChecked
        ImageLoadingHelper.loadImage(
            binding.chooseBankItemBankLogoView,
            bankViewModel.channelModel.logo,
            R.drawable.ic_square_icon_placeholder
        ) {
            // The progress bar stays visible until the loader calls back with the logo.
            showLogoAndHideProgress(binding)
        }

        // Tapping a tile that is already checked does nothing, so a tile cannot be unchecked by
        // tapping it again.
        binding.root.onClick {
            if (!binding.radioButton.isChecked) {
                onItemClickListener?.invoke(bankViewModel)
                bankViewModel.isChecked = !bankViewModel.isChecked
                binding.radioButton.isChecked = bankViewModel.isChecked
            }
        }
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemId(position: Int): Long {
        return items[position].channelModel.bankChannelId.toLong()
    }

    fun updateItems(items: List<BankViewModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Matches by bankChannelId, so the selected item keeps its flag; views are not refreshed here
     * and the caller must notify the adapter.
     */
    fun clearOtherSelections(selectedBankViewModel: BankViewModel) {
        items.forEach { bankViewModel ->
            if (bankViewModel.isChecked && bankViewModel.channelModel.bankChannelId != selectedBankViewModel.channelModel.bankChannelId)
                bankViewModel.isChecked = false
        }
    }
}

private val ItBankViewBinding.chooseBankItemIconProgressBar get() = progressBar
private val ItBankViewBinding.chooseBankItemBankLogoView get() = logoView
