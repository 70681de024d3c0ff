/*
 * Opens the contest product screen for a built product, taps its primary button and lets the main
 * looper and background work run until a caller's condition holds. It then checks what the
 * activity shows and which vote ids ContestVotingStoreManager holds. Both tests sign in first. The
 * second votes twice with one account, so its outcome depends on the first vote having been
 * stored.
 */
package com.norlenex.contestvoting.ui.productscreen

import android.os.Looper
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.db.ContestVotingStoreManager
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.data.domain.VoteType
import com.norlenex.contestvoting.databinding.AContestProductScreenBinding
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.texts
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Contest voting: a vote is sent to the server and stored; a second vote in the same category is refused. */
@RunWith(RobolectricTestRunner::class)
class ContestProductScreenActivityTest : ServedTest() {

    /**
     * Products differ only in id and title, so c1 and c2 differ in nothing else.
     */
    private fun product(id: String) = ContestProduct("Title $id", id, "Author", "Book of the year", null, null, null, VoteType.NO_VOTE)

    /**
     * Polls up to 50 rounds of 200 ms of looper time plus a 20 ms sleep, returning as soon as
     * until holds, else the activity as it stands after the last round.
     */
    private fun vote(id: String, until: (ContestProductScreenActivity) -> Boolean): ContestProductScreenActivity {
        val activity = Robolectric.buildActivity(ContestProductScreenActivity::class.java,
            ContestProductScreenActivity.createIntent(RuntimeEnvironment.getApplication(), product(id))).setup().visible().get()
        // Runs pending main-thread work so the screen is set up before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        AContestProductScreenBinding.bind(activity.rootView).primaryButton.rootContainer.performClick()
        repeat(50) {
            if (until(activity)) return activity
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * Reads the stored vote ids on an io thread and blocks for them, keeping the store call off
     * the main thread.
     */
    private fun storedVotes() =
        Single.fromCallable { GlobalContext.get().get<ContestVotingStoreManager>().getVotes().map { it.id } }.subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun aVoteIsSentAndStoredAndTheVotingSheetOpens() {
        signIn()
        val activity = vote("c1") { it.supportFragmentManager.findFragmentByTag("ContestVotingBottomSheet") != null }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ContestVotingBottomSheet"))
        assertEquals(listOf("c1"), storedVotes())
    }

    @Test
    fun aSecondVoteInTheSameCategoryIsRefused() {
        signIn("listener@example.com", "listening456")
        vote("c1") { it.supportFragmentManager.findFragmentByTag("ContestVotingBottomSheet") != null }
        val error = RuntimeEnvironment.getApplication().getString(R.string.contest_voting_vote_error)

        // Waits until the vote error string appears among the screen's texts.
        val second = vote("c2") { error in texts(it.window.decorView) }

        assertTrue(error in texts(second.window.decorView))
        // Only c1 remains stored, so the refused vote left no record.
        assertEquals(listOf("c1"), storedVotes())
    }
}
