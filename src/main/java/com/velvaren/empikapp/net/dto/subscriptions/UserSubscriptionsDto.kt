/*
 * A user's subscriptions grouped into modules; the modules list may be null.
 */
package com.velvaren.empikapp.net.dto.subscriptions

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class UserSubscriptionsDto(
    val modules: List<UserSubscriptionsModuleDto>? = null,
) : DefaultDto()
