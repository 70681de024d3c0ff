/*
 * Lists licenses in a RecyclerView with one row per item. Custom entries show their own title, and
 * the generated entry shows a shared string resource. A tap on a row passes the license at that
 * position to the callback supplied by the owning screen, which decides what to open.
 */
package com.velvaren.empikapp.ui.license

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItLicenseBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.ui.license.model.License

class LicenseAdapter(
    private val onClick: (License) -> Unit
) : ListAdapter<License, LicenseAdapter.ViewHolder>(DiffItem()) {

    class ViewHolder(val binding: ItLicenseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(binding = ItLicenseBinding.inflate(parent.context.getLayoutInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.getItem(position)

        holder.itemView.setOnClickListener { onClick(getItem(position)) }

        // The when has no else branch, so it must cover every License kind, and any new kind needs
        // a label here before this compiles.
        holder.binding.label.text = when (item) {
            is License.Custom -> {
                item.title
            }
            is License.Generated -> {
                holder.itemView.context.getString(R.string.generated_licenses)
            }
        }
    }
}
