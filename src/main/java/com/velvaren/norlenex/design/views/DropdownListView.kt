/*
 * Wraps a spinner filled from an array and reports the user's picks through a typed callback.
 * setItems replaces the adapter and applies the kids-mode style to the root. selectedValue reads
 * the spinner's current item directly.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.velvaren.norlenex.design.databinding.VDropdownListBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle

/** A spinner listing the given items by their toString. */
class DropdownListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = VDropdownListBinding.inflate(LayoutInflater.from(context), this, true)

    val selectedValue: Any?
        get() = binding.spinner.selectedItem

    fun setItems(items: Array<out Any>, kidsMode: Boolean = false) {
        // A new adapter is built on each call, so the selection goes back to the first item.
        binding.spinner.adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items.toList())
        binding.root.applyKidsModeStyle(kidsMode)
    }

    /** Called with the item the user picks (and with the first item once items are set). */
    @Suppress("UNCHECKED_CAST")
    fun <T> setOnValueSelectedListener(listener: (T) -> Unit) {
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                listener(binding.spinner.getItemAtPosition(position) as T)

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
}
