package com.velvaren.empikapp.ui.audiobook.listeners

/**
 * Direction of a fling on the player screen.
 */
enum class Swipe {
    /**
     * Mapped in OnSwipeListener from the fling's longer axis and its sign.
     */
    LEFT,
    RIGHT,
    UP,
    DOWN
}
