/*
 * Opens the rules screen with the title "Rules". It waits for its WebView to receive HTML and then
 * checks both the title and a sentence of the server's terms.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq

import android.os.Looper
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.databinding.AWebviewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Account pages: the rules page shows the HTML the server holds, under the title it was opened with. */
@RunWith(RobolectricTestRunner::class)
class RegulationsActivityTest : ServedTest() {

    @Test
    fun theRulesPageShowsTheServersText() {
        val activity = Robolectric.buildActivity(RegulationsActivity::class.java,
            RegulationsActivity.createIntent(RuntimeEnvironment.getApplication(), "Rules")).setup().get()
        val binding = AWebviewBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The shadow records the last loadDataWithBaseURL call, so the test can read the HTML
        // without rendering it.
        val webView = shadowOf(binding.webView)
        // Once data has arrived, the remaining rounds return before idling.
        repeat(50) {
            if (webView.lastLoadDataWithBaseURL != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        assertEquals("Rules", binding.textView.text.toString())
        // The !! throws if nothing was loaded within the 50 rounds.
        assertTrue(webView.lastLoadDataWithBaseURL!!.data.contains("These are the terms of the local test server."))
    }
}
