/*
 * A frame view that inflates a subcategory layout with an icon and a title; setTitle fills the
 * title, and applyKidsMode restyles both icon and title.
 */
package com.velvaren.empikapp.view.categories

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.VSubcategoryBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeIconStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle

class SubcategoryView constructor(context: Context) : FrameLayout(context) {

    /**
     * Inflating with true attaches the layout into this frame.
     */
    private val viewBinding: VSubcategoryBinding =
        VSubcategoryBinding.inflate(LayoutInflater.from(context), this, true)

    fun applyKidsMode() {
        viewBinding.icon.applyKidsModeIconStyle()
        viewBinding.title.applyKidsModeTextStyle()
    }

    fun setTitle(subcategoryTitle: String) {
        viewBinding.title.text = subcategoryTitle
    }
}
