/*
 * Root folder media IDs, matched against parentId when loading children.
 */
package com.velvaren.empikapp.player.androidAuto

const val rootContinueId = "continue"

const val rootLibraryId = "library"

const val rootQueueId = "queue"
