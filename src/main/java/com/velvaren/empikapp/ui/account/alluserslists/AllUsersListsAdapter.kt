/*
 * Renders the user's lists in a RecyclerView, one row per UserListModel, showing its name and
 * element count. setItems replaces the whole list and redraws every row. A row tap reports that
 * row's listId through onItemClickListener, which the activity sets. Kids mode styling is decided
 * on each bind through the injected IAppStatusProvider.
 */
package com.velvaren.empikapp.ui.account.alluserslists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItAllUsersListBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.model.account.UserListModel
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.views.utils.applyKidsModeDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AllUsersListsAdapter : RecyclerView.Adapter<AllUsersListsAdapter.ViewHolder>(), KoinComponent {

    class ViewHolder(val viewBinding: ItAllUsersListBinding) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Starts empty, so the count is 0 until setItems is called. The list passed to setItems is
     * stored by reference.
     */
    private var items: List<UserListModel> = ArrayList()

    private val appStatusProvider: IAppStatusProvider by inject()

    var onItemClickListener: ((String) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]

        // The click handler is set again on every bind, so a recycled row reports its current
        // item. If no listener is set, a tap does nothing.
        view.setOnClickAntiSpam {
            onItemClickListener?.invoke(item.listId)
        }
        holder.viewBinding.apply {
            allUserListsItemListNameTextView.text = item.listName
            allUserListsItemProductsCountTextView.text = item.elementsCount.toString()
            // Kids mode is checked on every bind, not once per adapter.
            if (appStatusProvider.isKidsMode()) {
                allUserListsItemListNameTextView.applyKidsModeTextStyle()
                allUserListsItemProductsCountTextView.applyKidsModeTextStyle()
                allUserListsItemDivider.applyKidsModeDividerStyle()
                allUserListsItemProductsCountTextView.setBackgroundResource(R.drawable.g)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItAllUsersListBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        )
    }

    /**
     * notifyDataSetChanged rebinds all rows without diffing, so each call redraws the full list.
     */
    fun setItems(value: List<UserListModel>) {
        items = value
        notifyDataSetChanged()
    }
}

/**
 * Aliases that map the generic item binding ids to list-specific names.
 */
private val ItAllUsersListBinding.allUserListsItemListNameTextView get() = titleText
private val ItAllUsersListBinding.allUserListsItemProductsCountTextView get() = subtitleText
private val ItAllUsersListBinding.allUserListsItemDivider get() = divider
