/*
 * A material TabLayout that swaps each tab's typeface between a selected and an unselected font as
 * selection changes, and recolours tab text for kids mode. It reaches a tab's text by walking the
 * view tree. Child 0 is the tab strip, each tab view is a child of that strip, and the text is the
 * tab view's child at index 1. The selection listener is registered in init, and onFinishInflate
 * gives tab 0 the selected font once inflation has finished.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.extension.onTabSelected
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.design.views.utils.resolveColor
import com.google.android.material.tabs.TabLayout

class VelvarenTabLayout(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {
    companion object {}

    /**
     * The font loads lazily on first use. If getFont returns null, the text view is reset to its
     * default typeface.
     */
    private val unselectedFont: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.unselected_tab_font)
    }
    private val selectedFont: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.selected_tab_font)
    }

    init {
        setupTabSelectionListeners()
    }

    // Text view of the tab at the given index inside the tab strip
    private fun findTabTextView(index: Int): TextView? =
        (getChildAt(0) as? ViewGroup)?.getChildAt(index)
            ?.let { (it as? LinearLayout)?.getChildAt(1) as? TextView }

    private fun VelvarenTabLayout.setupTabSelectionListeners() {
        // The first block applies the selected font and the second the unselected font, each to
        // the tab at the reported position. A tab whose views do not match the expected layout is
        // skipped.
        onTabSelected(
            { tab ->
                findTabTextView(tab.position)?.apply {
                    typeface = selectedFont
                }
            },
            { tab ->
                findTabTextView(tab.position)?.apply {
                    typeface = unselectedFont
                }
            }
        )
    }

    /**
     * This returns the whole tab view rather than its text. It is null when the strip is missing
     * or the index is out of range.
     */
    fun getTabChildAt(index: Int): View? {
        return (getChildAt(0) as? ViewGroup)?.getChildAt(index)
    }

    fun setKidsMode(enabled: Boolean) {
        applyKidsModeStyle(enabled)

        // Only the unselected colour depends on kids mode. The selected colour is the same in both
        // modes.
        val unselectedTabTextColor = resolveColor(if (enabled) R.color.kids_tab_text else R.color.tab_text)
        val selectedTabTextColor = resolveColor(R.color.tab_text_selected)

        setTabTextColors(
            unselectedTabTextColor,
            selectedTabTextColor
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // When no tab exists yet, findTabTextView returns null and nothing changes.
        findTabTextView(0)?.apply {
            typeface = selectedFont
        }
    }
}
