/*
 * Shows zen zone tiles in a RecyclerView and uses ZenZoneTileDiffCallback to diff submitted lists.
 * Each holder inflates the tile layout once, and bind fills it for each tile. Clicks are passed to
 * onTileClickListener when one is set.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItZenZoneTileBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.ui.recommendedcategories.model.ZenZoneSliderTile
import com.velvaren.empikapp.util.defaultText
import org.koin.core.component.KoinComponent

class ZenZoneTilesAdapter : ListAdapter<ZenZoneSliderTile, ZenZoneTilesAdapter.ZenZoneTileViewHolder>(ZenZoneTileDiffCallback()), KoinComponent {

  class ZenZoneTileViewHolder(private val viewBinding: ItZenZoneTileBinding) :
          RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(tile: ZenZoneSliderTile?) {

      // The photo is hidden when the tile or its picture is null; when the tile is null, the texts
      // keep whatever the recycled view last held.
      viewBinding.photo.setVisible(tile != null && tile.picture != null)

      if (tile != null) {

        viewBinding.subtitle.text = tile.destination?.headerTitle
        // Shows the item count as text, so 12 becomes "12", and falls back to defaultText() when
        // the count is null.
        viewBinding.title.text = tile.numberOfItems?.toString() ?: defaultText()
        viewBinding.photo.loadImage(tile.picture)

      }

    }

  }

  var onTileClickListener: ((tile: ZenZoneSliderTile) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZenZoneTileViewHolder {
    val binding = ItZenZoneTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ZenZoneTileViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ZenZoneTileViewHolder, position: Int) {

    val tile = getItem(holder.adapterPosition)

    holder.bind(tile)

    // The tile is looked up again at click time from the holder's current position, so after the
    // list shifts the click reports the tile now at that spot.
    holder.itemView.setOnClickAntiSpam {
      onTileClickListener?.invoke(getItem(holder.adapterPosition))
    }
  }

}
