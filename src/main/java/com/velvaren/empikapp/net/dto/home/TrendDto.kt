/*
 * One trend: a required picture, with an optional header and Destination.
 */
package com.velvaren.empikapp.net.dto.home

import com.velvaren.destination.Destination

data class TrendDto(
    val header: String?,
    val picture: String,
    val destination: Destination?,
)
