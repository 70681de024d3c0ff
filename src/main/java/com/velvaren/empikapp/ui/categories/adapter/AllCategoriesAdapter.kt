/*
 * Shows a mixed list of category items, with each item's class choosing both its view type and its
 * view holder through the ordinals of CategoryType. The list passed to the constructor is read and
 * changed in place, so the caller's list and the adapter's list are the same object. At most one
 * brief item is expanded at a time: selectBrief, deselectBrief and replaceCategories keep
 * selectedBrief and the expanded flags in step, and find the selected item by its brief name.
 * Click callbacks are stored in fields and attached to holders on every bind.
 */
package com.velvaren.empikapp.ui.categories.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItCategoriesFavouriteBinding
import com.velvaren.empikapp.databinding.ItCategoriesRecommendedBinding
import com.velvaren.empikapp.databinding.ItCategoriesTitleGroupBinding
import com.velvaren.empikapp.databinding.VCategoryBinding
import com.velvaren.empikapp.model.categories.SubcategoryModel
import com.velvaren.empikapp.ui.categories.adapter.viewholder.BaseCategoriesViewHolder
import com.velvaren.empikapp.ui.categories.adapter.viewholder.CategoryViewHolder
import com.velvaren.empikapp.ui.categories.adapter.viewholder.FavouriteViewHolder
import com.velvaren.empikapp.ui.categories.adapter.viewholder.RecommendedCategoryViewHolder
import com.velvaren.empikapp.ui.categories.adapter.viewholder.TitleViewHolder
import com.velvaren.empikapp.ui.categories.model.CategoriesBriefViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesFavouriteViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesRecommendedViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesTitleViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel
import com.velvaren.empikapp.ui.categories.model.CategoryFavourite
import com.velvaren.empikapp.ui.categories.model.CategoryRecommendedModel
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Adding a new model subclass needs a branch in getItemViewType, a CategoryType value, and a
 * branch in onCreateViewHolder.
 */
class AllCategoriesAdapter(
    private val context: Context,
    private val inflater: LayoutInflater,
    private val categoriesViewModel: MutableList<CategoriesViewModel>
) : RecyclerView.Adapter<BaseCategoriesViewHolder>(), KoinComponent {
    /**
     * Assigned only in onAttachedToRecyclerView; the scroll listener set up in bindClickListeners
     * reads it, so the adapter must be attached before those callbacks fire.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the object last passed to selectBrief, not a position, so it remains valid when
     * indices shift.
     */
    private var selectedBrief: CategoriesBriefViewModel? = null
    private var onItemClick: ((model: CategoriesBriefViewModel, position: Int) -> Unit)? = null
    private var onSubcategoryClick: ((model: SubcategoryModel) -> Unit)? = null
    private var onFavouriteClick: ((model: CategoryFavourite, position: Int) -> Unit)? = null
    private var onRecommendedClick: ((model: CategoryRecommendedModel) -> Unit)? = null
    /**
     * Resolved through Koin on first access and queried on every bind, so switching kids mode
     * shows only on rows bound after the switch.
     */
    private val appStatusProvider: IAppStatusProvider by inject()

    override fun getItemCount() = categoriesViewModel.size

    /**
     * Returns the enum ordinal, for example 2 for a favourite item, which onCreateViewHolder maps
     * back with values()[viewType]; reordering the enum therefore keeps both sides consistent.
     */
    override fun getItemViewType(position: Int): Int = when (categoriesViewModel[position]) {
        is CategoriesBriefViewModel -> CategoryType.CATEGORY.ordinal
        is CategoriesFavouriteViewModel -> CategoryType.FAVOURITE.ordinal
        is CategoriesTitleViewModel -> CategoryType.TITLE.ordinal
        is CategoriesRecommendedViewModel -> CategoryType.SPECIAL.ordinal
    }

    override fun onBindViewHolder(holder: BaseCategoriesViewHolder, position: Int) {
        val model = categoriesViewModel[position]

        holder.bind(model, appStatusProvider.isKidsMode())
        bindClickListeners(holder, model, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCategoriesViewHolder =
        when (CategoryType.values()[viewType]) {
            CategoryType.CATEGORY -> {
                val binding = VCategoryBinding.inflate(inflater, parent, false)
                CategoryViewHolder(inflater, binding)
            }

            CategoryType.FAVOURITE -> {
                val binding = ItCategoriesFavouriteBinding.inflate(inflater, parent, false)
                FavouriteViewHolder(binding)
            }

            CategoryType.TITLE -> {
                val binding = ItCategoriesTitleGroupBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }

            CategoryType.SPECIAL -> {
                val binding = ItCategoriesRecommendedBinding.inflate(inflater, parent, false)
                RecommendedCategoryViewHolder(binding, inflater, context)
            }
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Example: brief "A" is expanded at index 2 and "B" at index 5 is tapped. The lookup finds 2,
     * deselectBrief collapses A and refreshes row 2, then B is expanded, written to 5, refreshed,
     * and stored as selected.
     */
    fun selectBrief(model: CategoriesBriefViewModel, position: Int) {
        // findSelectedBriefIndex returns null when no brief matches, so the deselect step is then
        // skipped.
        findSelectedBriefIndex()?.let {
            selectedBrief?.let { model ->
                deselectBrief(model, it)
            }
        }

        model.expanded = true
        categoriesViewModel[position] = model
        notifyItemChanged(position)
        selectedBrief = model
    }

    /**
     * The model is written back to position, so the caller must pass the index where that brief
     * currently sits.
     */
    fun deselectBrief(model: CategoriesBriefViewModel, position: Int) {
        model.expanded = false
        categoriesViewModel[position] = model
        notifyItemChanged(position)
        selectedBrief = null
    }

    /**
     * Everything is rebound with notifyDataSetChanged, without item-level animations.
     */
    fun replaceCategories(categories: List<CategoriesViewModel>, clearSelection: Boolean) {
        categoriesViewModel.clear()
        categoriesViewModel.addAll(categories)

        if (clearSelection) {
            selectedBrief = null
        } else {
            // With clearSelection false, the selected brief object replaces the new item with the
            // same name, so its selection state survives the refresh; nothing is replaced when no
            // item has that name.
            findSelectedBriefIndex()?.let {
                selectedBrief?.let { model ->
                    categoriesViewModel[it] = model
                }
            }
        }

        notifyDataSetChanged()
    }

    fun getOnItemClick() = onItemClick

    fun getOnFavouriteClick() = onFavouriteClick

    fun getOnSubcategoryClick() = onSubcategoryClick

    fun setOnItemClick(l: ((model: CategoriesBriefViewModel, position: Int) -> Unit)?) {
        onItemClick = l
    }

    fun setOnSubcategoryClick(l: ((model: SubcategoryModel) -> Unit)?) {
        onSubcategoryClick = l
    }

    fun setOnFavouriteClick(l: ((model: CategoryFavourite, position: Int) -> Unit)?) {
        onFavouriteClick = l
    }

    fun setOnRecommendedClick(l: ((model: CategoryRecommendedModel) -> Unit)?) {
        onRecommendedClick = l
    }

    /**
     * TITLE holders, and any holder whose model does not match its type, get no listeners.
     */
    private fun bindClickListeners(
        holder: BaseCategoriesViewHolder, model: CategoriesViewModel, position: Int
    ) {
        when {
            holder is CategoryViewHolder && model is CategoriesBriefViewModel -> {
                // The lambda reads onItemClick when clicked, so a listener set after binding still
                // reaches rows that are already bound; position is the one captured at bind time.
                holder.setRootClickListener { onItemClick?.invoke(model, position) }

                holder.setSubcategoryClickListener {
                    onSubcategoryClick?.invoke(it)
                }

                // The scroll is posted so that it runs after the pending layout pass has placed
                // the expanded subcategories.
                holder.setSubcategoriesShownListener {
                    recyclerView.post {
                        recyclerView.smoothScrollToPosition(position)
                    }
                }
            }

            holder is FavouriteViewHolder && model is CategoriesFavouriteViewModel -> {
                // This position is supplied by the favourite holder and shadows the adapter
                // position.
                holder.setFavouriteClickListener { data, position ->
                    onFavouriteClick?.invoke(data, position)
                }
            }

            // Passes the current onRecommendedClick value, so a listener set later applies only
            // after this row is rebound.
            holder is RecommendedCategoryViewHolder -> {
                holder.setOnItemClickListener(onRecommendedClick)
            }
        }
    }

    /**
     * Returns null when nothing is selected, the brief or its name is null, or no brief item has
     * that name; indexOfFirst's -1 becomes null.
     */
    private fun findSelectedBriefIndex(): Int? =
        selectedBrief?.brief?.name?.let { name ->
            categoriesViewModel.indexOfFirst {
                (it as? CategoriesBriefViewModel)?.brief?.name == name
            }.takeIf { it >= 0 }
        }

    /**
     * The declaration order fixes the view type numbers: CATEGORY 0, TITLE 1, FAVOURITE 2, SPECIAL
     * 3.
     */
    enum class CategoryType { CATEGORY, TITLE, FAVOURITE, SPECIAL }
}
