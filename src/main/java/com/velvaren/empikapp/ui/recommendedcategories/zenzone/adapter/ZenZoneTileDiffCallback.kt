/*
 * Tells the list adapter how to diff zen zone tiles: a tile keeps its identity through its picture
 * and counts as unchanged when its destination's header title matches.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velvaren.empikapp.ui.recommendedcategories.model.ZenZoneSliderTile

class ZenZoneTileDiffCallback: DiffUtil.ItemCallback<ZenZoneSliderTile>() {
        override fun areItemsTheSame(
                oldItem: ZenZoneSliderTile,
                newItem: ZenZoneSliderTile
        ): Boolean {
            return oldItem.picture == newItem.picture
        }

        override fun areContentsTheSame(
                oldItem: ZenZoneSliderTile,
                newItem: ZenZoneSliderTile
        ): Boolean {
            // Only the header title is compared, so a tile whose item count changes under the same
            // title is not rebound; two null destinations count as equal.
            return oldItem.destination?.headerTitle == newItem.destination?.headerTitle
        }
  }
