/*
 * Extra part of the start-up data, holding one list that may be null.
 */
package com.velvaren.empikapp.net.dto.account

data class InitialAdditionalDataDto(
    val storylyLabels: List<String>? = null,
)
