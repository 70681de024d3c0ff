package com.velvaren.empikapp.player.androidAuto

import android.support.v4.media.MediaBrowserCompat
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.player.service.AudiobookPlayerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Media browser root, as the player service builds it for a car: the folders and how a car lays out their books. */
@RunWith(RobolectricTestRunner::class)
class MediaBrowserInteractorTest : ServedTest() {

    @Test
    fun theLibraryFolderShowsItsBooksAsAGridAndTheContinueFolderAsAList() {
        val service = Robolectric.buildService(AudiobookPlayerService::class.java).create().get()
        var items = emptyList<MediaBrowserCompat.MediaItem>()
        service.scope.get<MediaBrowserInteractor>().buildMainMediaItems { items = it }
        letRun(5)

        // The media browser's content style values: 1 a list, 2 a grid.
        val playableStyle = { id: String -> items.first { it.mediaId == id }.description.extras!!.getInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT") }
        assertEquals(2, playableStyle(rootLibraryId))
        assertEquals(1, playableStyle(rootContinueId))
    }
}
