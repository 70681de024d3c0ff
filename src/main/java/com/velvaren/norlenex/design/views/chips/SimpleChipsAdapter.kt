/*
 * RecyclerView adapter that renders SimpleChipModel items as Chip views and reports each tap back
 * with the tapped model. Lists go through ListAdapter, which compares them using Diff before
 * rebinding changed rows. Each bind pushes the text and checked state into the chip and replaces
 * its click handler.
 */
package com.velvaren.norlenex.design.views.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.databinding.ItChipBinding

class SimpleChipsAdapter<T>(private val onItemChecked: (SimpleChipModel<T>) -> Unit) :
    ListAdapter<SimpleChipModel<T>, SimpleChipsAdapter.SimpleChipViewHolder>(Diff()) {

    override fun onBindViewHolder(holder: SimpleChipViewHolder, position: Int) {
        holder.bind(getItem(position), onItemChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleChipViewHolder {
        val binding = ItChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SimpleChipViewHolder(binding)
    }

    class SimpleChipViewHolder(private val binding: ItChipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun <T> bind(chip: SimpleChipModel<T>, onItemChecked: (SimpleChipModel<T>) -> Unit) {
            binding.chip.bindState(
                textRes = chip.textRes,
                selected = chip.isChecked
            )
            // The handler captures this bind's model, so a recycled holder reports its current
            // item. The adapter keeps no selection of its own, so the caller must submit a list
            // with updated isChecked values to change the visuals.
            binding.chip.setOnClickAntiSpam { onItemChecked.invoke(chip) }
        }
    }
}
