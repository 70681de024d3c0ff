package com.velvaren.norlenex.yearsummary

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.signIn
import com.velvaren.norlenex.yearsummary.model.YearSummaryPageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Year summary: the story pager shows the figures the server computed from the account's reading of the year. */
@RunWith(RobolectricTestRunner::class)
class YearSummaryActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePagerShowsTheServersFigures() {
        signIn()
        val activity = Robolectric.buildActivity(YearSummaryActivity::class.java,
            YearSummaryActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        repeat(40) {
            if (activity.viewModel.stateLiveData.value?.pages != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        // the reader's 2024 log on the server: 95 minutes of Edith Marsh's book and 12 of a podcast
        val pages = activity.viewModel.stateLiveData.value!!.pages!!
        assertEquals("Edith Marsh", pages.filterIsInstance<YearSummaryPageData.AuthorPageData>().single().favouriteAuthor)
        assertTrue("Your favourite category" in texts(activity.window.decorView))
    }
}
