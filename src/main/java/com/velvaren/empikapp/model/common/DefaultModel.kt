package com.velvaren.empikapp.model.common

import com.velvaren.empikapp.net.dto.common.DefaultDto

/**
 * Base of response models; keeps the message the server sent, if any.
 */
open class DefaultModel(dto: DefaultDto? = null) {
    /**
     * Null when there is no dto or the dto has no message.
     */
    val message: String? = dto?.message
}
