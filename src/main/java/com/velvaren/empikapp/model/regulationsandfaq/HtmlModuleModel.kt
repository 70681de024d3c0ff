/*
 * Keeps its DTO and copies the module and content strings out of it at construction.
 */
package com.velvaren.empikapp.model.regulationsandfaq

import com.velvaren.empikapp.net.dto.regulationsandfaq.HtmlModuleDto

/**
 * Equality and hashCode use only the DTO, since module and content are body properties.
 */
data class HtmlModuleModel (val htmlModuleDto: HtmlModuleDto) {
    val module: String = htmlModuleDto.module
    val content: String = htmlModuleDto.content
}
