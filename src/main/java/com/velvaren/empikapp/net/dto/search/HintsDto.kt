/*
 * Search hint phrases; the list is empty when none are given.
 */
package com.velvaren.empikapp.net.dto.search

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class HintsDto(
    val hints: List<String> = emptyList(),
) : DefaultDto()
