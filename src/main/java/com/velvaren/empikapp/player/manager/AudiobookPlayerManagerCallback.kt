/*
 * Adds the chapter list and stop and finish notifications to the error callback.
 */
package com.velvaren.empikapp.player.manager

import com.velvaren.empikapp.player.listener.OnErrorListener

interface AudiobookPlayerManagerCallback : OnErrorListener {
    val chapters: List<AudiobookChapter>
    fun onAudiobookStopped()
    fun onAudiobookFinished()
}
