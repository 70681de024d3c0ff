package com.melsavia.empikebookreader.computation

import com.velvaren.empikapp.extension.logException

/**
 * A section whose DOCTYPE could not be cut out; reported, not thrown.
 */
class DoctypeParseException(message: String) : Exception(message) {
    /**
     * Logs this exception without throwing; the caller carries on.
     */
    fun report() = logException(this)
}
