/*
 * Lists the two download modes as enum constants: SYNC and SEND.
 */
package com.velvaren.norlenex.kindle.library.model

enum class DownloadType {
    SYNC,
    SEND
}
