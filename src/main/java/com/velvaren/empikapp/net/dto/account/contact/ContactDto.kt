package com.velvaren.empikapp.net.dto.account.contact

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class ContactDto(
    val email: String? = null,
    val phone: String? = null,
) : DefaultDto()
