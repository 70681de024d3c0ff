package com.velvaren.norlenex.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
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
        binding.spinner.adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items.toList())
        binding.root.applyKidsModeStyle(kidsMode)
    }
}
