/*
 * Shows a fixed list of recommended categories as tiles with a title, a cover image and colours,
 * all using one view type. The click callback is stored in the adapter and handed to each holder
 * when that holder binds. Because of this, a callback set after binding reaches only rows that are
 * bound again.
 */
package com.velvaren.empikapp.ui.categories.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.VCategoryRecommendedBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.showIf
import com.velvaren.empikapp.ui.categories.model.CategoryRecommendedModel
import com.velvaren.norlenex.design.utils.imagesloading.loadImage

class RecommendedCategoryAdapter(
    private val inflater: LayoutInflater,
    private val categories: List<CategoryRecommendedModel>,
    private val context: Context
) : RecyclerView.Adapter<RecommendedCategoryAdapter.ViewHolder>() {
    /**
     * Null means tapping a tile does nothing, since bind invokes it with a safe call.
     */
    private var onItemClick: ((model: CategoryRecommendedModel) -> Unit)? = null

    class ViewHolder(
        private val viewBinding: VCategoryRecommendedBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(model: CategoryRecommendedModel, function: ((model: CategoryRecommendedModel) -> Unit)?) {
            with(viewBinding) {
                titleText.text = model.title
                coverImage.loadImage(model.imageUrl)
                // backgroundColor and textColor are used as colour resource ids and resolved
                // through the holder's context.
                root.setBackgroundColor(ContextCompat.getColor(context, model.backgroundColor))
                titleText.setTextColor(ContextCompat.getColor(context, model.textColor))

                // Each bind installs a new listener that holds the current model, so a recycled
                // view never fires for its previous item.
                root.setOnClickAntiSpam {
                    function?.invoke(model)
                }
            }
        }
    }

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val model = categories[position]
        viewHolder.bind(model, onItemClick)
    }

    /**
     * The type argument is ignored, because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int) = ViewHolder(VCategoryRecommendedBinding.inflate(inflater, parent, false), context)

    fun setOnItemClick(l: ((model: CategoryRecommendedModel) -> Unit)?) {
        onItemClick = l
    }
}
