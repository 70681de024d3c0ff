/*
 * Lists three notification states as pairs of visibility and foreground flags; only
 * VISIBLE_IN_FOREGROUND sets both to true.
 */
package com.velvaren.empikapp.player.enums

enum class PlayerNotificationState(
    val isVisible: Boolean,
    val inForeground: Boolean
) {
    VISIBLE_IN_FOREGROUND(
        true,
        true
    ),
    VISIBLE_DISMISSABLE(
        true,
        false
    ),
    HIDDEN(
        false,
        false
    )
}
