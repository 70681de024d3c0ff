/*
 * Swipe result from finger travel; NO_SWIPE when travel stays short.
 */
package com.melsavia.empikebookreader.content.usecase

enum class SwipeDirection {
    LEFT,
    RIGHT,
    NO_SWIPE,
}
