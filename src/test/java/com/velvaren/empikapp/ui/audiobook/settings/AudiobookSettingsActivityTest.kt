package com.velvaren.empikapp.ui.audiobook.settings

import android.os.Looper
import android.view.ViewGroup
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.AAudiobookSettingsBinding
import com.velvaren.empikapp.signIn
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Audiobook settings: a changed offline playback switch is stored and shown again when the screen reopens. */
@RunWith(RobolectricTestRunner::class)
class AudiobookSettingsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    private fun open(): AAudiobookSettingsBinding {
        val activity = Robolectric.buildActivity(AudiobookSettingsActivity::class.java,
            AudiobookSettingsActivity.createIntent(RuntimeEnvironment.getApplication(), "2001")).setup().visible().get()
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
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
