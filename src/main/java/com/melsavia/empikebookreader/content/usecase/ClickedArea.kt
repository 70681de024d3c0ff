/*
 * Horizontal screen zones a tap can land in, mapped to touch events.
 */
package com.melsavia.empikebookreader.content.usecase

enum class ClickedArea {
    LEFT,
    RIGHT,
    MIDDLE,
}
