/*
 * Drives the audiobook settings screen under Robolectric after a sign-in, and reopens it through
 * open() to check that switch changes survive a fresh activity. open() builds, starts and shows
 * the activity for the id "2001", calls letRun(10), then binds the content view's first child so
 * each test reads the same layout fields. The volume gain test walks the dialog fragment's view
 * tree to find and press its shown primary button before reopening.
 */
package com.velvaren.empikapp.ui.audiobook.settings

import android.graphics.Rect
import android.view.ViewGroup
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AAudiobookSettingsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.texts
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Audiobook settings: a changed offline playback switch is stored and shown again when the screen reopens; the skip
 * buttons and headset double click rows stand inside the window with their labels; the volume gain, switched on in its
 * dialog or off again, stays so when the screen reopens.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookSettingsActivityTest : ServedTest() {

    /**
     * Each call builds a new activity instance and leaves the earlier one as it is, so the
     * returned binding reflects what this instance loaded at start.
     */
    private fun open(): AAudiobookSettingsBinding {
        val activity = Robolectric.buildActivity(AudiobookSettingsActivity::class.java,
            AudiobookSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), "2001")).setup().visible().get()
        letRun(10)
        return AAudiobookSettingsBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun theChangedOfflinePlaybackSwitchIsKept() {
        signIn("listener@example.com", "listening456")
        val binding = open()
        val wasOn = binding.secondSwitch.isChecked

        binding.secondSwitch.performClick()

        // The result is compared with the state read before the click rather than with a fixed
        // value, so the test holds whichever way the switch started.
        assertTrue(open().secondSwitch.isChecked != wasOn)
    }

    @Test
    fun theOptionRowsAreOnTheScreenWithTheirLabels() {
        signIn("listener@example.com", "listening456")
        val binding = open()
        val app = RuntimeEnvironment.getApplication()

        listOf(binding.optionButton to R.string.settings_skip_buttons,
            binding.secondOptionButton to R.string.settings_headphones_double_click).forEach { (row, label) ->
            val onScreen = Rect()
            // getGlobalVisibleRect returns false when no part of the row is visible; the height
            // check also requires that the row is not cut off at the top or bottom of the window.
            assertTrue(row.getGlobalVisibleRect(onScreen) && onScreen.height() == row.height)
            // The first text that texts() yields for the row must be the label's string resource.
            assertEquals(app.getString(label), texts(row).first())
        }
    }

    @Test
    fun theVolumeGainSwitchedOnInItsDialogAndOffAgainIsKept() {
        signIn("listener@example.com", "listening456")
        val binding = open()
        binding.firstSwitch.performClick()
        letRun(1)
        val dialog = (binding.root.context as AudiobookSettingsActivity).supportFragmentManager.findFragmentByTag("VOLUME_GAIN_DIALOG")!!
        // This is a breadth-first walk: each step maps one level of views to all their children
        // and stops on an empty level, so flatten() yields every view in the dialog. The first
        // shown primary button is then pressed through its root container.
        generateSequence(listOf(dialog.requireView())) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<VelvarenPrimaryButton>().first { it.isShown }.rootContainer.performClick()
        letRun(2)

        // The switch is read on a new instance, so its checked state has to come from what was
        // stored, not from the earlier instance's views.
        val reopened = open()
        assertTrue(reopened.firstSwitch.isChecked)
        reopened.firstSwitch.performClick()
        letRun(2)

        assertFalse(open().firstSwitch.isChecked)
    }
}
