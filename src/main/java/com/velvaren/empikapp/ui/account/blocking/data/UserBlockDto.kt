package com.velvaren.empikapp.ui.account.blocking.data

data class UserBlockDto(
    val blocked: Boolean,
    val blockEndDate: String? = null,
)
