/*
 * Feeds single failing Maybe sources through a minimal Presenter and checks where
 * DefaultInternetErrorHandler and PlaceholdersErrorHandler send each error. runLoad attaches a new
 * presenter to a recording view and subscribes the failing source with the chosen handler. It then
 * waits and drains the main looper, so the handler has run before the asserts. Tests that need
 * Koin start it themselves, and tearDown stops it.
 */
package com.velvaren.empikapp.mvp

import android.os.Looper
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.PlaceholdersErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.RxAndroidTransformer
import com.velvaren.empikapp.util.LoginEvent
import com.velvaren.empikapp.util.LoginEventNotifier
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * A failed call reaches the right view call: a server error its message or placeholder, a lost
 * connection the no-connection view, a 401 the login as well.
 */
@RunWith(RobolectricTestRunner::class)
class PresenterErrorHandlersTest {

    /**
     * Shared by every presenter in one test, so the assertions see the view calls of all its loads
     * in order.
     */
    private val calls = mutableListOf<String>()

    private val view = object : IServerOrLocalErrorPlaceholderPresenterView {
        override fun showNoInternet() { calls += "noInternet" }
        override fun showNoServerConnection() { calls += "noServerConnection" }
        override fun showNoInternetErrorPlaceholder() { calls += "noInternetPlaceholder" }
        override fun showNoServerConnectionErrorPlaceholder(feedbackData: FeedbackData) { calls += "noServerConnectionPlaceholder" }
        override fun showTechnicalBreakPlaceholder() { calls += "technicalBreak" }
        override fun showServerErrorPlaceholder(code: Int) { calls += "serverErrorPlaceholder $code" }
    }

    /**
     * Completes at once with FeedbackData built from the throwable and the local flag, with the
     * strings left empty, so the placeholder handlers never wait on gathered data.
     */
    private val feedback = object : IFeedbackDataProvider {
        override fun prepareFeedbackData(
            throwable: Throwable,
            isLocalError: Boolean,
            shouldPassWholeData: Boolean,
            completion: (FeedbackData) -> Unit,
        ) = completion(FeedbackData(throwable, isLocalError, "", "", "", "", "", "", "", false, false))
    }

    private class TestPresenter : Presenter<IServerOrLocalErrorPlaceholderPresenterView>(RxAndroidTransformer(), CompositeDisposable()) {
        /**
         * Uses an empty success callback, so only the error path reaches the handler.
         */
        fun load(source: Maybe<String>, handler: (Throwable) -> Unit) = subscribeMaybe(source, {}, handler)
    }

    private val loginEvents = LoginEventNotifier()

    private fun presenter() = TestPresenter().also { it.attachView(view) }

    /**
     * Builds the HttpException that Retrofit raises for a non-2xx reply, with the given JSON as
     * the error body.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<String>(code, body.toResponseBody()))

    private fun runLoad(error: Throwable, handler: (Throwable) -> Unit) {
        presenter().load(Maybe.error(error), handler)
        // The work runs on the io scheduler and reports on the main looper.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun serverErrorGoesToTheScreenWithItsMessage() {
        var received: ServerErrorData? = null
        // Overriding onServerError captures the parsed data, which must be code 500 with the
        // body's message field, Broken.
        runLoad(httpError(500, """{"message":"Broken"}"""), object : DefaultInternetErrorHandler(view) {
            override fun onServerError(serverErrorData: ServerErrorData) {
                received = serverErrorData
            }
        })
        assertEquals(ServerErrorData(500, "Broken"), received)

        // With placeholders, a 503 shows the technical-break placeholder and a 404 the
        // server-error placeholder with its code, in that order.
        runLoad(httpError(503, "{}"), placeholders())
        runLoad(httpError(404, "{}"), placeholders())
        assertEquals(listOf("technicalBreak", "serverErrorPlaceholder 404"), calls)
    }

    @Test
    fun lostConnectionShowsTheConnectionErrors() {
        stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
        // An IOException counts as a lost server connection. The default handler calls
        // showNoServerConnection, and the placeholder handler calls the placeholder that takes
        // feedback data.
        runLoad(IOException("reset"), DefaultInternetErrorHandler(view))
        runLoad(IOException("reset"), placeholders())
        assertEquals(listOf("noServerConnection", "noServerConnectionPlaceholder"), calls)
    }

    @Test
    fun unauthorizedAsksForTheLoginAndReachesTheScreen() {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Binds the test's own LoginEventNotifier, so the LoginRequired event the handler
            // posts on a 401 lands on the stream observed below.
            modules(module { single { loginEvents } })
        }
        val events = loginEvents.events().test()
        runLoad(httpError(401, "{}"), placeholders())
        // Waits for the event before checking it, since it is not asserted to arrive on the test
        // thread.
        events.awaitCount(1)
        events.assertValue(LoginEvent.LoginRequired)
        assertEquals(listOf("serverErrorPlaceholder 401"), calls)
    }

    /**
     * doBeforeErrorHandle does nothing, so only the handler's view calls reach the list.
     */
    private fun placeholders() = object : PlaceholdersErrorHandler(feedback, view) {
        override fun doBeforeErrorHandle() = Unit
    }
}
