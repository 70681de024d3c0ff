/*
 * Shows a user's wish lists as RecyclerView rows, plus one "add" row, built from WishListModel
 * entries whose type picks the row kind. getItemViewType returns that type's ordinal.
 * onCreateViewHolder maps the ordinal back to a holder, and onBindViewHolder binds it and wires
 * its clicks to the listener fields. Kids mode is read from the injected IAppStatusProvider on
 * every bind and switches the text, image and background styling. Each click reads its listener
 * field only when it fires, so listeners can be set before or after a list is submitted.
 */
package com.velvaren.empikapp.ui.library.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItUserWishListAddBinding
import com.velvaren.empikapp.databinding.ItUserWishListBinding
import com.velvaren.empikapp.extension.setBackgroundColorRes
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.model.account.UserListModel
import com.velvaren.empikapp.model.library.WishListItemType
import com.velvaren.empikapp.model.library.WishListModel
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.utils.imagesloading.loadImageInto
import com.velvaren.norlenex.design.views.utils.applyKidsModeImageStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Rows are supplied through submitList, and WishListModelDiffCallback decides which rows are kept,
 * moved or rebound.
 */
class LibraryWishListAdapter :
    ListAdapter<WishListModel, LibraryWishListAdapter.SealedAdapterViewHolder>(WishListModelDiffCallback()),
    KoinComponent {

  /**
   * Being sealed, these two nested holders are the only kinds onBindViewHolder has to tell apart.
   */
  sealed class SealedAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class WishItemViewHolder(private val binding: ItUserWishListBinding) : SealedAdapterViewHolder(binding.root) {
      /**
       * With a null model, the image is hidden and the title and cover are left untouched.
       */
      fun bind(model: UserListModel?, isKidsMode: Boolean) {
        // Visibility is set on every bind, so a recycled row whose new list has no cover hides the
        // image.
        binding.wishItemImage.setVisible(model?.coverUrl != null)
        model?.apply {
          binding.wishItemTitle.text = listName
          coverUrl?.let {
            // The placeholder is set before the load starts, so it shows until the cover arrives.
            binding.wishItemImage.hierarchy.setPlaceholderImage(R.drawable.S0)
            binding.wishItemImage.loadImageInto(it)
          }
        }
        // Styles are applied on every bind in both modes, so a recycled view never keeps the other
        // mode's look.
        binding.wishItemTitle.applyKidsModeTextStyle(isKidsMode)

        if (isKidsMode) {
          binding.wishItemContainer.setBackgroundColorRes(R.color.k)
        } else {
          binding.wishItemContainer.setBackgroundColorRes(R.color.j)
        }
      }
    }

    class AddWishItemViewHolder(private val binding: ItUserWishListAddBinding) : SealedAdapterViewHolder(binding.root) {
      fun bind(position: Int, isKidsMode: Boolean) {
        binding.wishItemAddText.applyKidsModeTextStyle(isKidsMode)
        binding.wishItemAdd.applyKidsModeImageStyle(isKidsMode)

        if (isKidsMode) {
          binding.wishItemContainer.setBackgroundColorRes(R.color.k)
        } else {
          binding.wishItemContainer.setBackgroundColorRes(R.color.j)
        }
      }
    }
  }

  /**
   * Resolved lazily through Koin, on first access, which happens in the first bind.
   */
  private val appStatusProvider: IAppStatusProvider by inject()
  var itemClickListener: ((UserListModel) -> Unit)? = null
  var addClickListener: (() -> Unit)? = null
  var longClickListener: ((UserListModel) -> Unit)? = null

  /**
   * A distinct JVM name is needed because the function's signature matches the setter generated
   * for the addClickListener property.
   */
  @JvmName("onAddClick")
  fun setAddClickListener(listener: () -> Unit) {
    addClickListener = listener
  }

  @JvmName("onItemClick")
  fun setItemClickListener(listener: (UserListModel) -> Unit) {
    itemClickListener = listener
  }

  @JvmName("onLongClick")
  fun setLongClickListener(listener: (UserListModel) -> Unit) {
    longClickListener = listener
  }

  /**
   * Returning true marks the long press as handled even when the model or listener is null.
   */
  private fun handleLongClick(model: UserListModel?, view: View): Boolean {
    model?.let {
      longClickListener?.invoke(it)
    }
    return true
  }

  /**
   * The enum ordinal doubles as the view type, so onCreateViewHolder compares against the same
   * ordinals.
   */
  override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

  override fun onBindViewHolder(holder: SealedAdapterViewHolder, position: Int) {
    if (holder is SealedAdapterViewHolder.WishItemViewHolder) {
      // The model is captured at bind time, so both click handlers report the list this row was
      // bound with.
      val model = getItem(holder.adapterPosition).item
      holder.bind(model, appStatusProvider.isKidsMode())
      // A null listener or model makes the click do nothing.
      holder.itemView.setOnClickAntiSpam { model?.let { itemClickListener?.invoke(it) } }
      holder.itemView.setOnLongClickListener { handleLongClick(model, it) }
    } else if (holder is SealedAdapterViewHolder.AddWishItemViewHolder) {
      holder.bind(itemCount, appStatusProvider.isKidsMode())
      holder.itemView.setOnClickAntiSpam { addClickListener?.invoke() }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SealedAdapterViewHolder {
    return if (viewType == WishListItemType.ITEM.ordinal) {
      SealedAdapterViewHolder.WishItemViewHolder(
        ItUserWishListBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    } else if (viewType == WishListItemType.ADD_ITEM.ordinal) {
      SealedAdapterViewHolder.AddWishItemViewHolder(
        ItUserWishListAddBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    } else {
      // Any view type that matches neither ordinal ends here with an exception.
      throw IllegalStateException("library wish adapter, unknown view type")
    }
  }
}

// The wish list row bindings' views under the names this list uses.
private val ItUserWishListBinding.wishItemImage get() = image
private val ItUserWishListBinding.wishItemTitle get() = title
private val ItUserWishListBinding.wishItemContainer get() = container
private val ItUserWishListAddBinding.wishItemAddText get() = addWishTextView
private val ItUserWishListAddBinding.wishItemAdd get() = addWishListImageView
private val ItUserWishListAddBinding.wishItemContainer get() = addWishListLayout
