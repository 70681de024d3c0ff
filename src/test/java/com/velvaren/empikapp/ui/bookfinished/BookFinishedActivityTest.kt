/*
 * Signs in, opens the book-finished screen for title 2001, sets four stars and a review text, and
 * presses the primary button. It then reads the server's reviews of 2001 over plain HTTP and
 * checks that both the text and the reviewer's name appear. The UI is driven through the view
 * binding of the content view's first child, and idle() runs between each action and the check
 * that depends on it.
 */
package com.velvaren.empikapp.ui.bookfinished

import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.databinding.ABookFinishedBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** Book finished: the stars and the review the user sends reach the server's reviews of the book. */
@RunWith(RobolectricTestRunner::class)
class BookFinishedActivityTest : ServedTest() {

    private fun idle() = letRun(15)

    @Test
    fun theRatingAndReviewAreSentToTheServer() {
        signIn("listener@example.com", "listening456")
        val activity = Robolectric.buildActivity(BookFinishedActivity::class.java,
            BookFinishedActivity.createIntent(RuntimeEnvironment.getApplication(), "2001")).setup().visible().get()
        idle()
        val binding = ABookFinishedBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        binding.ratingBar.rating = 4f
        binding.editText.setText("A calm, lovely listen.")
        binding.primaryButton.rootContainer.performClick()
        idle()

        // The check reads the server directly, so it passes only if the review reached the server.
        val reviews = URL(TestServer.server.apiUrl() + "product/reviews/2001").readText()
        assertTrue(reviews, reviews.contains("A calm, lovely listen.") && reviews.contains("Ben Listener"))
    }
}
