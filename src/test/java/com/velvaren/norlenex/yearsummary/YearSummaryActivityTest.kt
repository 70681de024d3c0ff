package com.velvaren.norlenex.yearsummary

import android.os.Looper
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.texts
import com.velvaren.norlenex.yearsummary.model.YearSummaryPageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Year summary: the story pager shows the figures the server computed from the account's reading of the year. */
@RunWith(RobolectricTestRunner::class)
class YearSummaryActivityTest : ServedTest() {

    @Test
    fun thePagerShowsTheServersFigures() {
        signIn()
        val activity = Robolectric.buildActivity(YearSummaryActivity::class.java,
            YearSummaryActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        // The pages arrive from the server off the main thread. This waits up to 40 passes until
        // the state holds them.
        repeat(40) {
            if (activity.viewModel.stateLiveData.value?.pages != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        // the reader's 2024 log on the server: 95 minutes of Edith Marsh's book and 12 of a podcast
        val pages = activity.viewModel.stateLiveData.value!!.pages!!
        // single() also fails when the pager has no author page or more than one.
        assertEquals("Edith Marsh", pages.filterIsInstance<YearSummaryPageData.AuthorPageData>().single().favouriteAuthor)
        // This checks the rendered view tree, not only the state, so the category page must
        // actually be laid out.
        assertTrue("Your favourite category" in texts(activity.window.decorView))
    }
}
