/*
 * Binds one category card: it casts the item to CategoriesBriefViewModel, sets the title, icon
 * tint and kids-mode colours, then either builds and shows the subcategory list or collapses it,
 * following the view model's expanded flag. Subcategory rows are added in a runnable posted to the
 * root view, so they appear after bind returns, and the shown listener fires at the end of that
 * runnable. The three listeners live in fields that are read only at click or population time, so
 * the adapter may set them before or after bind.
 */
package com.velvaren.empikapp.ui.categories.adapter.viewholder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.IDividerBinding
import com.velvaren.empikapp.databinding.VCategoryBinding
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.rotate
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.model.categories.CategoriesBriefModel
import com.velvaren.empikapp.model.categories.SubcategoryModel
import com.velvaren.empikapp.ui.categories.model.CategoriesBriefViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel
import com.velvaren.empikapp.view.categories.SubcategoryView
import com.velvaren.norlenex.design.views.utils.applyKidsModeDividerColor
import com.velvaren.norlenex.design.views.utils.colorPrimary
import com.velvaren.norlenex.design.views.utils.colorize
import com.velvaren.norlenex.design.views.utils.setCardBackgroundColor
import com.velvaren.norlenex.design.views.utils.tintIcon

class CategoryViewHolder(
    private val inflater: LayoutInflater,
    private val viewBinding: VCategoryBinding
) : BaseCategoriesViewHolder(viewBinding.root) {

    /**
     * Read when the card is tapped, not when bind runs, so a listener set after bind still
     * receives the tap.
     */
    private var rootClickListener: (() -> Unit)? = null
    /**
     * Receives the SubcategoryModel of the tapped row, which each row captures when it is built.
     */
    private var subcategoryClickListener: ((subcategoryModel: SubcategoryModel) -> Unit)? = null
    /**
     * Called after every row and divider of an expanded list has been added.
     */
    private var subcategoriesShownListener: (() -> Unit)? = null

    /**
     * Precondition: the item must be a CategoriesBriefViewModel, or the cast below throws
     * ClassCastException.
     */
    override fun bind(categoriesViewModel: CategoriesViewModel, kidsMode: Boolean) {
        with(viewBinding) {
            root.setOnClickListener { rootClickListener?.invoke() }

            val briefViewModel = categoriesViewModel as CategoriesBriefViewModel
            val briefModel = briefViewModel.brief

            titleText.text = briefModel.name
            // Both branches use SRC_ATOP, which keeps the icon's alpha and replaces its colour;
            // only the colour resource differs.
            if(kidsMode) {
                imageView.setColorFilter(ContextCompat.getColor(root.context, R.color.category_icon_kids), PorterDuff.Mode.SRC_ATOP)
            } else {
                imageView.setColorFilter(ContextCompat.getColor(root.context, R.color.category_icon), PorterDuff.Mode.SRC_ATOP)
            }

            loadIcon(briefModel.iconUrl)
            if (briefModel.containsSubcategories()) {
                toggleSubcategories(briefViewModel, kidsMode)
            } else {
                listLayout.gone()
            }

            root.setCardBackgroundColor(kidsMode)
            with(titleText) { colorize(kidsMode) }
            with(this@CategoryViewHolder.viewBinding.iconImage) { tintIcon(kidsMode) }
            with(dividerView) { colorPrimary(kidsMode) }
        }
    }

    fun setSubcategoriesShownListener(listener: (() -> Unit)?) {
        this.subcategoriesShownListener = listener
    }

    fun setRootClickListener(listener: (() -> Unit)?) {
        this.rootClickListener = listener
    }

    fun setSubcategoryClickListener(listener: ((subcategoryModel: SubcategoryModel) -> Unit)?) {
        this.subcategoryClickListener = listener
    }

    /**
     * Follows briefViewModel.expanded, not the current view state, so rebinding after the flag
     * flips rebuilds or collapses the list.
     */
    private fun toggleSubcategories(briefViewModel: CategoriesBriefViewModel, kidsMode: Boolean) =
        with(viewBinding) {
            if (briefViewModel.expanded) {
                populateSubcategories(briefViewModel.brief, kidsMode)
                listLayout.visible()
                root.post { iconImage.rotate(90f) }
            } else {
                // Rotates back only when the arrow is at exactly 90 degrees, so a row that is
                // already collapsed is left alone.
                if (iconImage.rotation == 90f) {
                    root.post { iconImage.rotate(0f) }
                }
                listLayout.gone()
            }
        }

    private fun loadIcon(iconUrl: String?) {
        with(viewBinding.imageView) {
            isVisible = true
            // Success and error both end in hideProgressAndShowIcon, so the progress bar is
            // removed either way.
            load(iconUrl, onSuccess = { hideProgressAndShowIcon() }, onError = { hideProgressAndShowIcon() })
        }
    }

    private fun hideProgressAndShowIcon() {
        with(viewBinding) {
            progressBar.gone()
            imageView.visible()
        }
    }

    /**
     * Old rows are cleared at once, but new ones are added later in the posted runnable; the
     * Boolean returned is root.post's result, which toggleSubcategories ignores.
     */
    private fun populateSubcategories(brief: CategoriesBriefModel, kidsMode: Boolean): Boolean {
        with(viewBinding) {
            listLayout.removeAllViews()
            return root.post {
                // For example, three subcategories leave six children in listLayout: row, divider,
                // row, divider, row, divider.
                brief.subcategories.forEach { subCategory ->
                    val subcategory = SubcategoryView(root.context).apply {
                        setTitle(subCategory.name)
                        if(kidsMode) { applyKidsMode() }
                        setOnClickListener { subcategoryClickListener?.invoke(subCategory) }
                    }
                    listLayout.addView(subcategory)
                    // Each subcategory is followed by a divider attached to the container
                    with(IDividerBinding.inflate(inflater, listLayout, true)) {
                        if(kidsMode) { divider.applyKidsModeDividerColor() }
                    }
                }
                subcategoriesShownListener?.invoke()
            }
        }
    }

    companion object
}
