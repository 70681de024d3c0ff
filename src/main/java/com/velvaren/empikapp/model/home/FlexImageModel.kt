/*
 * Models a tappable image, shown from either a bundled resource id or a URL, that always carries a
 * destination.
 */
package com.velvaren.empikapp.model.home

import com.velvaren.destination.Destination

sealed class FlexImageModel(open val destination: Destination) {
    data class ResImage(val imageRes: Int, override val destination: Destination) :
        FlexImageModel(destination = destination)

    data class UrlImage(val imageUrl: String, override val destination: Destination) :
        FlexImageModel(destination = destination)
}
