package com.velvaren.empikapp.net.dto.account.contact

import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.regulationsandfaq.HtmlModuleDto

/**
 * The contact page as modules (EMAIL, PHONE, HOURS), like the other settings pages.
 */
data class ContactDto(
    val modules: List<HtmlModuleDto>? = null,
) : DefaultDto() {
    /**
     * The first module with a matching tag wins. The result is null when there is none or when
     * modules is null.
     */
    val email: String? get() = modules?.find { it.module == "EMAIL" }?.content
    val phone: String? get() = modules?.find { it.module == "PHONE" }?.content
}
