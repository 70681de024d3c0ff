/*
 * Names the three filter chip choices: ALL, DELETED and TO_SEND.
 */
package com.velvaren.norlenex.kindle.library.model

enum class FilterChipType {
    ALL, DELETED, TO_SEND
}
