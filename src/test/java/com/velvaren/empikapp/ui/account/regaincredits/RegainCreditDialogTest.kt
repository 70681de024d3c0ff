/*
 * Drives the regain-credit dialog against the test server. A new user is registered, logged in and
 * granted a one-credit subscription, spends that credit on title 1001, and taps the dialog's
 * primary button; the tests then check the step the view model reaches and the texts it shows.
 * regainFor holds that shared path and returns the host activity and the dialog binding. A third
 * test works only on the local store: a consumption saved while the stored ones are being sent
 * must still be in the database after the sync.
 */
package com.velvaren.empikapp.ui.account.regaincredits

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.analytics.subscriptionconsumption.model.SubscriptionProductConsumptionEntity
import com.velvaren.empikapp.analytics.subscriptionconsumption.usecase.SubscriptionProductsConsumptionsUseCase
import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.databinding.VRegainCreditDialogBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.ui.account.regaincredits.model.RegainCreditDialogStep
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.melsavia.empikebookreader.reader.offMain
import io.reactivex.rxjava3.core.Maybe
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/** Limited subscription, regain a credit: for a title taken with a credit, the server gives the credit back and the dialog says so. */
@RunWith(RobolectricTestRunner::class)
class RegainCreditDialogTest : ServedTest() {

    /**
     * Posts JSON straight to the test server's API with the user's token and returns the body as
     * text, whatever the status code.
     */
    private fun post(path: String, json: String, token: String): String {
        val request = Request.Builder().url(TestServer.server.apiUrl() + path).header("X-Auth-Token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * Flattens a view and all its descendants depth first into one list, each view before its
     * children, so the dialog's layout root can be found wherever it sits.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** A new subscriber with one credit opens title 1001 with it (its credit then locked as [lockStatus], if given) and taps regain. */
    private fun regainFor(email: String, password: String, lockStatus: String?, step: RegainCreditDialogStep): Pair<AppCompatActivity, VRegainCreditDialogBinding> {
        val koin = GlobalContext.get()
        // Blocks until registration completes, then marks the app logged in, so that a token
        // exists when it is read below.
        koin.get<RegisterRepository>().register(email, password, false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
        TestServer.server.grantSubscription(email, 1)
        var token: String? = null
        // The token arrives through a callback; the !! below requires that callback to have run
        // before getToken returns.
        koin.get<ITokenStoreManager>().getToken { token = it }
        // the title is opened with the subscription's one credit, on the server
        post("user/library/download", """{"productId": "1001"}""", token!!)
        // Takes the first lineId the library response holds; for example "lineId" : "L1" gives L1.
        // A fresh account is expected to hold only the line that the download above created.
        val lineId = Regex("\"lineId\"\\s*:\\s*\"([^\"]+)\"").find(post("user/library", "{}", token!!))!!.groupValues[1]
        // With a status, the credit's line is locked before the dialog opens; null leaves it as
        // taken, which is the success case.
        lockStatus?.let { post("subscription/lock-credit?lineId=$lineId", """{"lockStatus": "$it"}""", token!!) }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RegainCreditDialog.newInstance(lineId, "1001", MediaFormat.EBOOK)
        dialog.show(host.supportFragmentManager, "REGAIN")
        // Runs pending main-looper work so the fragment transaction commits and requireView has a
        // view to return.
        shadowOf(Looper.getMainLooper()).idle()
        // Tries to bind each view in the tree as the dialog's layout and keeps the first one that
        // binds; firstNotNullOf throws if none does.
        val binding = dialog.requireView().all().firstNotNullOf { runCatching { VRegainCreditDialogBinding.bind(it) }.getOrNull() }
        binding.primaryButton.rootContainer.performClick()
        // Up to 50 rounds. Each round, while the step is not yet reached, advances the main looper
        // 200 ms and sleeps 50 ms of real time for network work; the assert below fails if the
        // step never arrives.
        repeat(50) {
            if (dialog.viewModel.currentState.step != step) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(50)
            }
        }
        assertEquals(step, dialog.viewModel.currentState.step)
        return host to binding
    }

    @Test
    fun aCreditTakenForATitleIsGivenBack() {
        val (host, binding) = regainFor("credits.reader@example.com", "Credits123!", null, RegainCreditDialogStep.SUCCESS)

        assertEquals(host.getString(R.string.libraryLimitedOffer_regainCredit_successTitle), binding.titleView.text.toString())
    }

    @Test
    fun aCreditOfADownloadedTitleIsRefusedWithItsReason() {
        val (host, binding) = regainFor("downloaded.reader@example.com", "Downloaded123!", "LOCKED_DOWNLOADED", RegainCreditDialogStep.FAILURE)

        assertEquals(host.getString(R.string.libraryLimitedOffer_regainCredit_failureTitle), binding.titleView.text.toString())
        assertEquals(host.getString(R.string.libraryLimitedOffer_regainCredit_failureSubtitle2), binding.messageView.text.toString())
    }

    @Test
    fun aConsumptionLoggedWhileTheConsumptionsAreSentIsKeptForTheNextSend() {
        val dao = GlobalContext.get().get<AppDatabase>().getSubscriptionProductsConsumptionsDao()
        val late = SubscriptionProductConsumptionEntity("line-late", 10, 20, 100).apply { timestamp = "2" }
        // the reader logs [late] while the stored consumptions are on their way to the server
        val sending = Proxy.newProxyInstance(VelvarenServiceApi::class.java.classLoader, arrayOf(VelvarenServiceApi::class.java)) { _, _, _ ->
            Maybe.fromCallable { dao.saveConsumption(late); DefaultDto() }
        } as VelvarenServiceApi

        val stored = offMain {
            dao.saveConsumption(SubscriptionProductConsumptionEntity("line-sent", 0, 10, 100).apply { timestamp = "1" })
            SubscriptionProductsConsumptionsUseCase(dao, sending).syncProductsConsumptions().blockingAwait()
            dao.getAll()
        }

        // Only [late] remains: the sync removed the entry it sent but kept the one saved while
        // sending.
        assertEquals(listOf(late), stored)
    }
}
