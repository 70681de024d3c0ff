/*
 * Enumerates download states, from not downloaded through waiting and partial to aborted.
 */
package com.velvaren.empikapp.enums

enum class DownloadState {
    NOT_DOWNLOADED,
    WAITING_FOR_DOWNLOAD,
    IN_PROGRESS,
    DOWNLOADED,
    DOWNLOADED_PARTIALLY,
    ABORTED,
    ERROR;
}
