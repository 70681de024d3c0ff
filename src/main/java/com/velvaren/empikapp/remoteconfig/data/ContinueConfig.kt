/*
 * Holds a maximum count, a name and an active flag together.
 */
package com.velvaren.empikapp.remoteconfig.data

data class ContinueConfig(
    val continueMax: Int,
    val continueName: String,
    val continueActive: Boolean
)
