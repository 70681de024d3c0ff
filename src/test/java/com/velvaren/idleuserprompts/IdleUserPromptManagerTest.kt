/*
 * Opens a paginated book and takes the EbookReaderFragment by tag. The main looper's clock is
 * advanced to one minute short of the configured idle time, then past it. After each step the
 * prompt is looked up by tag among the reader's child fragments.
 */
package com.velvaren.idleuserprompts

import android.os.Looper
import com.melsavia.empikebookreader.reader.EbookReaderFragment
import com.melsavia.empikebookreader.reader.openPaginatedBook
import com.velvaren.empikapp.ServedTest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idle-user prompt: the ebook reader asks whether the reader is still there once the configured idle time (default 180 minutes) passes. */
@RunWith(RobolectricTestRunner::class)
class IdleUserPromptManagerTest : ServedTest() {

    @Test
    fun theReaderShowsTheIdlePromptAfterTheIdleTime() {
        val activity = openPaginatedBook()
        val reader = activity.supportFragmentManager.findFragmentByTag("EbookReaderFragment") as EbookReaderFragment
        val prompt = { reader.childFragmentManager.findFragmentByTag("IDLE_USER_READER_DIALOG_TAG") }

        // With the 180-minute default this idles for 179 minutes, and the prompt must not exist
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(IdleUserPromptsConfig.defaultIdleTimeToDialogPopupMinutesConfig - 1L))
        assertNull(prompt())

        // Two more minutes put the total one minute past the idle time, for example 181 of 180.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertNotNull(prompt())
    }
}
