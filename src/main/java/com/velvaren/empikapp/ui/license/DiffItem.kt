package com.velvaren.empikapp.ui.license

import androidx.recyclerview.widget.DiffUtil
import com.velvaren.empikapp.ui.license.model.License

/**
 * Licences are the same item when equal; the list never changes in place.
 */
class DiffItem : DiffUtil.ItemCallback<License>() {
    /**
     * Whole-object equality serves as identity, so a changed field shows as a removal plus an
     * insertion, not a change.
     */
    override fun areItemsTheSame(oldItem: License, newItem: License) = oldItem == newItem

    override fun areContentsTheSame(oldItem: License, newItem: License) = oldItem == newItem
}
