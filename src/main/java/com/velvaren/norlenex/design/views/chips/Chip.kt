/*
 * Chip view that inflates its own layout and shows a string resource. bindState sets the label and
 * reflects the selected state through the view's selected flag and the text colour. An app-status
 * provider obtained from Koin decides whether the kids-mode colour applies.
 */
package com.velvaren.norlenex.design.views.chips

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.extension.layoutInflater
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VChipBinding
import com.velvaren.norlenex.design.views.utils.withColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Chip @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), KoinComponent {
    /**
     * Resolved lazily through Koin, so the lookup happens on the first bindState call rather than
     * at construction.
     */
    private val appStatusProvider: IAppStatusProvider by inject()

    /**
     * Attaching to this view makes the inflated layout its child during construction.
     */
    private val binding: VChipBinding = VChipBinding.inflate(context.layoutInflater, this, true)

    fun bindState(@StringRes textRes: Int, selected: Boolean) {
        binding.chipText.text = context.getString(textRes)

        this.isSelected = selected
        // The normal colour is set first and kids mode only overrides it, so the unselected colour
        // is the same in both modes.
        binding.chipText.setTextColor(withColor(if (selected) R.color.chip_text_selected else R.color.chip_text_default))

        // Kids mode uses its own colour for the selected state
        if (appStatusProvider.isKidsModeEnabled()) {
            binding.chipText.setTextColor(withColor(if (selected) R.color.chip_text_selected_kids else R.color.chip_text_default))
        }
    }
}
