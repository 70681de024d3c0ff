/*
 * Parcelable trend slide built from a TrendDto, exposing the trend id of its optional destination.
 */
package com.velvaren.empikapp.model.home

import android.os.Parcelable
import com.velvaren.destination.Destination
import com.velvaren.empikapp.net.dto.home.TrendDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrendModel(
    val header: String?,
    val picture: String,
    val destination: Destination?
): Parcelable {
    /**
     * Null whenever destination is null.
     */
    val trendId get() = destination?.trendId
    /**
     * Copies header, picture and destination from the DTO unchanged.
     */
    constructor(trendDto: TrendDto): this(
        header = trendDto.header,
        picture = trendDto.picture,
        destination = trendDto.destination
    )

}
