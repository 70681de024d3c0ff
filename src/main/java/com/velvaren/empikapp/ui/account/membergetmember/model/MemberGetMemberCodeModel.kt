package com.velvaren.empikapp.ui.account.membergetmember.model

/**
 * The user's invite code; the server reports no uses and no block.
 */
data class MemberGetMemberCodeModel(
    val code: String?,
    val usageCount: Int = 0,
    val blocked: Boolean = false,
)
