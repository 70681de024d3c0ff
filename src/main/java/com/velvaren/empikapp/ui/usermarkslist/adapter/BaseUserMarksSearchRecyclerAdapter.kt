/*
 * Groups search results under the products they belong to and lays them out as one flat list of
 * header, item and footer rows. updateData stores the query and both lists, and rebuildRows
 * records one view type per row while calling the subclass hooks around each product.
 * notifyDataSetChanged then redraws everything. Subclasses bind headers and items by position and
 * supply the footer binding; footers get no binding here.
 */
package com.velvaren.empikapp.ui.usermarkslist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velvaren.empikapp.databinding.ItMarkBookHeaderBinding
import com.velvaren.empikapp.databinding.ItMarkElementBinding
import com.velvaren.empikapp.extension.layoutInflater
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel
import com.velvaren.empikapp.ui.search.data.model.SearchProductItemModel

abstract class BaseUserMarksSearchRecyclerAdapter<T : SearchItemModel, K : SearchProductItemModel, V : ViewBinding> :
    RecyclerView.Adapter<BaseUserMarksSearchRecyclerAdapter.BaseUserMarksSearchViewHolder>() {
    companion object {
        private const val HEADER_TYPE = 0
        private const val ITEM_TYPE = 1
        private const val FOOTER_TYPE = 2
    }


    /**
     * These handlers are only stored here and exposed through the read-only properties below; the
     * base adapter never invokes them itself.
     */
    private var contentClick: ((SearchItemModel) -> Unit)? = null
    private var actionClick: ((String) -> Unit)? = null
    /**
     * Holds one entry per row, in display order: the subclass adds the header and footer entries
     * in onProductStart and onProductEnd, so an adapter position is an index into this list.
     */
    protected val visibleItems = arrayListOf<T>()

    protected val items: MutableList<T>
        get() = visibleItems

    /**
     * This is the full result list as passed to updateData; rebuildRows filters it per product, so
     * items whose productID matches no product get no row.
     */
    private var sourceItems: List<T> = listOf()
    protected var productItems: List<K> = listOf()
        private set
    protected val initialItems: List<K>
        get() = productItems

    /**
     * There is one entry per adapter row, and this is the only source for getItemCount and
     * getItemViewType, so it decides the row count even if visibleItems is shorter.
     */
    private val viewTypes = arrayListOf<Int>()
    val contentClickListener: ((SearchItemModel) -> Unit)? get() = contentClick
    val actionClickListener: ((String) -> Unit)? get() = actionClick

    /**
     * Only updateData sets it, and it is kept for subclasses to read while binding.
     */
    protected var query: String = ""
        private set

    override fun getItemViewType(position: Int): Int = viewTypes[position]
    override fun getItemCount(): Int = viewTypes.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(query: String, data: List<T>, productData: List<K>) {
        this.query = query
        this.sourceItems = data
        this.productItems = productData
        // Rows are rebuilt before notifying, so the RecyclerView reads count and types from the
        // new layout.
        rebuildRows()
        notifyDataSetChanged()
    }

    // Each product becomes a header row, then its matching items, then a footer row.
    private fun rebuildRows() {
        visibleItems.clear()
        viewTypes.clear()
        // Products A and B, with items a1 and a2 for A and none for B, give header, item, item,
        // footer, header, footer: six rows. Rows follow productItems order, and a productID listed
        // twice repeats its items.
        productItems.forEach { product ->
            viewTypes.add(HEADER_TYPE)
            // This is called after the header type is appended and before the product's items, so
            // an entry added here sits at the header's position.
            onProductStart(product.productID)
            sourceItems
                .filter { it.productID == product.productID }
                .forEach { item ->
                    viewTypes.add(ITEM_TYPE)
                    visibleItems.add(item)
                }
            viewTypes.add(FOOTER_TYPE)
            // This is called after the footer type is appended, so an entry added here sits at the
            // footer's position and keeps the next header aligned.
            onProductEnd(product.productID)
        }
    }

    abstract fun onProductStart(bookId: String)

    abstract fun onProductEnd(bookId: String)

    override fun onBindViewHolder(holder: BaseUserMarksSearchViewHolder, position: Int) {
        // The sealed holder makes this when exhaustive; the position comes from
        // holder.adapterPosition, not from the parameter.
        when (holder) {
            is BaseUserMarksSearchViewHolder.FooterViewHolder -> Unit
            is BaseUserMarksSearchViewHolder.HeaderViewHolder -> bindHeader(holder, holder.adapterPosition)
            is BaseUserMarksSearchViewHolder.ItemViewHolder -> bindItem(holder, holder.adapterPosition)
        }
    }

    abstract fun bindHeader(holder: BaseUserMarksSearchViewHolder.HeaderViewHolder, position: Int)

    abstract fun bindItem(holder: BaseUserMarksSearchViewHolder.ItemViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseUserMarksSearchViewHolder {
        // This plain inflater is passed only to createFooterBinding; header and item rows use the
        // context's layoutInflater extension.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_TYPE -> BaseUserMarksSearchViewHolder.HeaderViewHolder(
                ItMarkBookHeaderBinding.inflate(parent.context.layoutInflater, parent, false)
            )

            ITEM_TYPE -> BaseUserMarksSearchViewHolder.ItemViewHolder(
                ItMarkElementBinding.inflate(parent.context.layoutInflater, parent, false)
            )

            FOOTER_TYPE -> BaseUserMarksSearchViewHolder.FooterViewHolder(createFooterBinding(layoutInflater, parent))

            else -> throw UnsupportedOperationException("Wrong viewType in adapter")
        }
    }

    abstract fun createFooterBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): V

    fun setContentClickListener(listener: ((SearchItemModel) -> Unit)?) {
        contentClick = listener
    }

    fun setActionClickListener(listener: ((String) -> Unit)?) {
        actionClick = listener
    }

    /**
     * FooterViewHolder takes any ViewBinding, which lets the subclass's V footer layout fit
     * without the holder knowing its type.
     */
    sealed class BaseUserMarksSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class HeaderViewHolder(val binding: ItMarkBookHeaderBinding) : BaseUserMarksSearchViewHolder(binding.root)
        class ItemViewHolder(val binding: ItMarkElementBinding) : BaseUserMarksSearchViewHolder(binding.root)
        class FooterViewHolder(viewBinding: ViewBinding) : BaseUserMarksSearchViewHolder(viewBinding.root)
    }

}
