/*
 * The reasons a pause can have, as held by PauseState.
 */
package com.velvaren.empikapp.player.data

enum class PauseType {
    USER,
    TRANSIENT_LOSS,
    AUDIOBOOK_CHANGE,
    DEFAULT
}
