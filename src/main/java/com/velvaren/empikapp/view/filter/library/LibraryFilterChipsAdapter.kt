/*
 * Shows LibraryFilterChip values as toggleable chips in a RecyclerView, keeping checked state on
 * the enum entries themselves. Callers fill the list with setChips or submitList, then may name a
 * fallback chip with setInitiallyCheckedChip; its notifyItemChanged uses the chip's index in the
 * current list, so the list should be set first. A click toggles its chip, re-checks the fallback
 * if nothing is left checked, then reports the clicked chip through onChipSelected.
 */
package com.velvaren.empikapp.view.filter.library

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.databinding.ItChipBinding
import org.koin.core.component.KoinComponent

class LibraryFilterChipsAdapter : RecyclerView.Adapter<LibraryFilterChipsAdapter.ViewHolder>(), KoinComponent {
    class ViewHolder(val binding: ItChipBinding) : RecyclerView.ViewHolder(binding.root)

    private val chips: MutableList<LibraryFilterChip> = mutableListOf()
    var onChipSelected: ((LibraryFilterChip) -> Unit)? = null
    /**
     * Chip that is checked again whenever a click leaves no chip checked.
     */
    var fallbackChip: LibraryFilterChip? = null

    override fun getItemCount(): Int = chips.size

    @SuppressLint("NotifyDataSetChanged")
    fun setChips(chipsList: List<LibraryFilterChip>) {
        chips.clear()
        chips.addAll(chipsList)
        // Redraws every row, since the new list may differ in any position.
        notifyDataSetChanged()
    }

    fun uncheckChips(vararg chipsToUncheck: LibraryFilterChip) {
        chips.forEach {
            if (it in chipsToUncheck && it.isChecked) {
                it.isChecked = false
                // indexOf turns the chip back into its adapter position for a single-row refresh.
                notifyItemChanged(chips.indexOf(it))
            }
        }
    }

    /**
     * The kept chip is not checked by this; its state is left as it is.
     */
    fun uncheckAllExcept(chip: LibraryFilterChip) {
        chips.forEach {
            if (it != chip && it.isChecked) {
                it.isChecked = false
                notifyItemChanged(chips.indexOf(it))
            }
        }
    }

    fun getCheckedChips(): List<LibraryFilterChip> {
        return chips.filter { it.isChecked }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            val chip = chips[position]
            with(itemView) {
                setOnClickAntiSpam {
                    // Example: if ALL is the fallback and the only checked chip, clicking it
                    // unchecks it and then the fallback step re-checks it, so it stays checked.
                    chip.isChecked = !chip.isChecked
                    notifyItemChanged(position)
                    // Re-check the fallback chip when nothing is left checked
                    if (chips.none { it.isChecked }) {
                        fallbackChip?.run {
                            isChecked = true
                            notifyItemChanged(chips.indexOf(this))
                        }
                    }
                    // Runs after all state changes, so getCheckedChips called from the listener
                    // sees the final selection.
                    onChipSelected?.invoke(chip)
                }
            }
            binding.chip.bindState(chip.displayName, chip.isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItChipBinding.inflate(parent.context.getLayoutInflater(), parent, false))
    }

    fun submitList(chipsList: List<LibraryFilterChip>) = setChips(chipsList)

    /**
     * The chip is checked when no chip is, and again whenever the last checked chip is unchecked.
     */
    fun setInitiallyCheckedChip(chip: LibraryFilterChip) {
        fallbackChip = chip
        // An existing selection is left alone; the chip is only checked when nothing is.
        if (chips.none { it.isChecked }) {
            chip.isChecked = true
            notifyItemChanged(chips.indexOf(chip))
        }
    }

    /**
     * Same as assigning onChipSelected directly.
     */
    fun setClickListener(listener: (LibraryFilterChip) -> Unit) {
        onChipSelected = listener
    }
}
