/*
 * Copies a slide DTO's header, picture and destination unchanged at construction.
 */
package com.velvaren.empikapp.model.home

import com.velvaren.empikapp.net.dto.home.SlideDto

class SlideModel(slideDto: SlideDto) {
    val header = slideDto.header
    val picture = slideDto.picture
    val destination = slideDto.destination
}
