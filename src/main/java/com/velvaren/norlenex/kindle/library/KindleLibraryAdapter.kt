/*
 * Renders Kindle book list items in a RecyclerView. The ListAdapter holds the current list.
 * onCreateViewHolder inflates one row binding, and onBindViewHolder passes the item at a position
 * and the click callback to the holder, which fills in the row's text, cover, colour and checkbox.
 */
package com.velvaren.norlenex.kindle.library

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.databinding.ItKindleItemBinding
import com.velvaren.norlenex.kindle.library.model.KindleBookListItem

/**
 * The adapter keeps no selection state of its own. A click only reports the item, so the caller
 * must submit a new list with changed flags for the row to redraw.
 */
internal class KindleLibraryAdapter(
    private val onItemChecked: (KindleBookListItem) -> Unit
) : ListAdapter<KindleBookListItem, KindleLibraryAdapter.KindleLibraryViewHolder>(KindleBookListItemCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = KindleLibraryViewHolder(
        viewBinding = ItKindleItemBinding.inflate(
            parent.context.getLayoutInflater(),
            parent,
            false
        )
    )

    override fun onBindViewHolder(
        holder: KindleLibraryViewHolder,
        position: Int
    ) = holder.bind(
        bookModel = getItem(position),
        onItemChecked = onItemChecked,
    )

    class KindleLibraryViewHolder(
        private val viewBinding: ItKindleItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(
            bookModel: KindleBookListItem,
            onItemChecked: (KindleBookListItem) -> Unit
        ) {
            // Every view is set on each bind because holders are reused for other positions, and a
            // view left unset would keep the previous item's state.
            viewBinding.apply {
                authorView.text = bookModel.bookModel.author
                coverImage.setImageURI(bookModel.bookModel.cover)
                titleView.text = bookModel.bookModel.title
                // The background depends only on isChecked, not on isDownloaded.
                containerLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        /* context = */ root.context,
                        /* id = */ if (bookModel.isChecked.not()) {
                            R.color.kindle_item_unchecked_background
                        } else {
                            R.color.kindle_item_checked_background
                        }
                    )
                )
                root.setOnClickAntiSpam {
                    onItemChecked(bookModel)
                }
                // A downloaded book shows as ticked and locked even when isChecked is false. For
                // example, isChecked=false with isDownloaded=true gives a checked, disabled box
                // and a visible status icon, but the unchecked background.
                selectCheckBox.isChecked = bookModel.isChecked || bookModel.isDownloaded
                selectCheckBox.isEnabled = bookModel.isDownloaded.not()
                statusIcon.isVisible = bookModel.isDownloaded
            }
        }
    }
}
