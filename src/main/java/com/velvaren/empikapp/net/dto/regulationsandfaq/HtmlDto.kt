package com.velvaren.empikapp.net.dto.regulationsandfaq

import com.velvaren.empikapp.net.dto.common.DefaultDto

/**
 * HTML pages (regulations, FAQ, about us) as modules of HTML content.
 */
data class HtmlDto(
    val modules: List<HtmlModuleDto>,
) : DefaultDto()
