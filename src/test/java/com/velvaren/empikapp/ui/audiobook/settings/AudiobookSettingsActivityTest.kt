package com.velvaren.empikapp.ui.audiobook.settings

import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AAudiobookSettingsBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Audiobook settings: a changed offline playback switch is stored and shown again when the screen reopens. */
@RunWith(RobolectricTestRunner::class)
class AudiobookSettingsActivityTest : ServedTest() {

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

        assertTrue(open().secondSwitch.isChecked != wasOn)
    }
}
