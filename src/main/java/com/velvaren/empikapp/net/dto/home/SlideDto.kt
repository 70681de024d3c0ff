/*
 * One slide: an optional header, picture and Destination.
 */
package com.velvaren.empikapp.net.dto.home

import com.velvaren.destination.Destination

data class SlideDto(
    val header: String?,
    val picture: String?,
    val destination: Destination?,
)
