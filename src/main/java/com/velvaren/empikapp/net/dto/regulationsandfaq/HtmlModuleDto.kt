/*
 * A named block of HTML content within an HTML page response.
 */
package com.velvaren.empikapp.net.dto.regulationsandfaq

data class HtmlModuleDto(
    val module: String,
    val content: String,
)
