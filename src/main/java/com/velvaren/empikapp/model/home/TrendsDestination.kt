/*
 * Destination listing trend slides with a mutable selected position.
 */
package com.velvaren.empikapp.model.home

import com.velvaren.destination.Destination
import kotlinx.parcelize.Parcelize

@Parcelize
class TrendsDestination(
    val slides: List<TrendModel>,
    var selectedIndex: Int = 0
): Destination() {
    /**
     * Null for an out-of-range index, such as 2 with two slides, or for a slide without a
     * destination.
     */
    val selectedDestination: Destination?
        get() = slides.getOrNull(selectedIndex)?.destination
}
