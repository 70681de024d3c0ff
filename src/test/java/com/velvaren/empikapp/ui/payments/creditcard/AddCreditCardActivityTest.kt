package com.velvaren.empikapp.ui.payments.creditcard

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.databinding.AAddCreditCardBinding
import com.velvaren.empikapp.signIn
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Payments, adding a card: the server's card page opens in the screen; once the page is filled in, the screen ends with the card saved. */
@RunWith(RobolectricTestRunner::class)
class AddCreditCardActivityTest : ServedTest() {

    /**
     * Looper time alone does not finish background network calls, so the real sleep gives them
     * time.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(100)
    }

    /** What the user's browser does on the card page: sends the form, and is sent on to the return address. */
    private fun fillInCardPage(pageUrl: String): String {
        val url = pageUrl.toHttpUrl()
        // key and returnUrl are copied from the page URL's query. The !! fails if the URL lacks
        // either one.
        val form = FormBody.Builder().add("key", url.queryParameter("key")!!).add("returnUrl", url.queryParameter("returnUrl")!!)
            .add("number", "4111111111111111").add("month", "12").add("year", "2030").build()
        // The form posts to the page's own path, with the query removed.
        val request = Request.Builder().url(url.newBuilder().query(null).build()).post(form).build()
        // Redirects are not followed, so the Location header with the return address can be read.
        // The call throws if the response has none.
        return OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute().use { it.header("Location")!! }
    }

    @Test
    fun aCardFilledInOnTheServersPageIsSaved() {
        signIn("listener@example.com", "listening456")
        val activity = Robolectric.buildActivity(AddCreditCardActivity::class.java,
            AddCreditCardActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val webView = AAddCreditCardBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).webView
        repeat(50) { if (shadowOf(webView).lastLoadedUrl == null) idle() }
        val pageUrl = shadowOf(webView).lastLoadedUrl
        assertNotNull(pageUrl)

        val returnUrl = fillInCardPage(pageUrl!!)
        // Hands the return address to the WebViewClient as the WebView would. A result of true
        // means the app took over the navigation.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, returnUrl))
        repeat(50) { if (!activity.isFinishing) idle() } // the app checks the card's status 2 s after the page returns

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
