/*
 * Response carrying one code, which may be absent, plus DefaultDto's fields.
 */
package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class MemberGetMemberCodeDto(
    val code: String? = null,
) : DefaultDto()
