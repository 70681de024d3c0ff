/*
 * Wraps an HTML DTO and turns each of its modules into a module model, in the same order.
 */
package com.velvaren.empikapp.model.regulationsandfaq

import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.net.dto.regulationsandfaq.HtmlDto

class HtmlModel (htmlDto: HtmlDto): DefaultModel(htmlDto) {
    val modules: List<HtmlModuleModel> = htmlDto.modules.map { HtmlModuleModel(it) }
}
