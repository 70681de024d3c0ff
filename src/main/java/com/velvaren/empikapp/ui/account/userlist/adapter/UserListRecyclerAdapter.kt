/*
 * Shows the user's product list through a diffing ListAdapter that compares items with
 * UserListDiffCallback, and creates one UserProductListViewHolder per inflated row. On each bind
 * it passes the kids mode flag from the injected IAppStatusProvider. It also connects the holder's
 * click callbacks to the adapter's public listener properties, which callers set.
 */
package com.velvaren.empikapp.ui.account.userlist.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.velvaren.empikapp.databinding.ItUserListBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.model.account.ListProductModel
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.listener.OnItemWithTransitionClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserListRecyclerAdapter : ListAdapter<ListProductModel, UserProductListViewHolder>(UserListDiffCallback()), KoinComponent {

    private val appStatusProvider: IAppStatusProvider by inject()

    override fun onBindViewHolder(holder: UserProductListViewHolder, position: Int) {
        val item = getItem(position)
        // The kids mode flag is read again on every bind, so a change of mode shows only on rows
        // bound after the change.
        holder.bind(item, isStatusEnabled())
        // This lambda looks up onItemClick when the click happens, so a listener assigned later
        // still works. transitionClickListener, on the next line, is copied at bind time instead.
        holder.onOptionsClick = { onItemClick?.invoke(it) }
        holder.transitionClickListener = transitionClickListener
        // Returning true consumes the long press. The product id comes from the item captured
        // during this bind.
        holder.itemView.setOnLongClickListener {
            onItemLongClick?.invoke(item.productId)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserProductListViewHolder {
        val binding = ItUserListBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        return UserProductListViewHolder(binding)
    }

    var onItemClick: ((String) -> Unit)? = null

    var transitionClickListener: OnItemWithTransitionClickListener<String>? = null

    var onItemLongClick: ((String) -> Unit)? = null

    private fun isStatusEnabled() = appStatusProvider.isKidsModeEnabled()
}
