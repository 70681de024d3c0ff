/*
 * Saves a card on the test server the way the add-card page would, then removes it through the
 * payments screen. The card is saved by posting straight to the server's card form and checked
 * through the BFF API. The screen's card row is bound by hand, its delete icon opens a
 * confirmation dialog, and the test polls the server until no card is left.
 */
package com.velvaren.empikapp.ui.account.payments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.databinding.APaymentsBinding
import com.velvaren.empikapp.databinding.ItAccountPaymentsCardBinding
import com.velvaren.empikapp.net.VelvarenBffServiceApi
import com.velvaren.empikapp.net.dto.payments.AddCreditCardBodyDto
import com.velvaren.empikapp.ui.account.payments.adapter.VIEW_TYPE_CARD
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Payments in the account: the saved card from the server is listed and removed after the confirmation. */
@RunWith(RobolectricTestRunner::class)
class AccountPaymentsActivityTest : ServedTest() {

    /**
     * A getter, so each use reaches the current Koin container.
     */
    private val bff get() = GlobalContext.get().get<VelvarenBffServiceApi>()

    /**
     * Advances the looper by 200 ms and sleeps 50 ms of real time, so replies from other threads
     * can arrive.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    /**
     * Depth-first search for the first VelvarenPrimaryButton; returns null if there is none.
     */
    private fun View.primaryButton(): VelvarenPrimaryButton? = this as? VelvarenPrimaryButton
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).primaryButton() } }

    /** A card saved on the server's card page, as the add-card screen does it. */
    private fun saveCardOnServer() {
        // toHttpUrl throws on a malformed redirect URL.
        val url = bff.getCreditCardFormUrl(AddCreditCardBodyDto("https://return.example/")).subscribeOn(Schedulers.io()).blockingGet().redirectUrl.toHttpUrl()
        // The key and returnUrl are copied from the redirect URL's query; the !! throws if either
        // is missing.
        val form = FormBody.Builder().add("key", url.queryParameter("key")!!).add("returnUrl", url.queryParameter("returnUrl")!!)
            .add("number", "5500000000000004").add("month", "1").add("year", "2031").build()
        // Posts to the form URL without its query; because redirects are not followed, the call
        // ends at the server's answer and never goes on to the return URL.
        OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url.newBuilder().query(null).build()).post(form).build()).execute().close()
    }

    private fun serverCards() = bff.getCreditCards().subscribeOn(Schedulers.io()).blockingGet().cards.size

    @Test
    fun theSavedCardIsListedAndRemoved() {
        val koin = GlobalContext.get()
        koin.get<RegisterRepository>().register("card.reader@example.com", "Cards123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
        saveCardOnServer()
        // Exactly one card must be on the server before the screen opens.
        assertEquals(1, serverCards())

        val activity = Robolectric.buildActivity(AccountPaymentsActivity::class.java,
            AccountPaymentsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        val list = APaymentsBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).cardsRecyclerView
        val adapter = list.adapter!!
        // Idles up to 50 times while the adapter still has no card row.
        repeat(50) { if ((0 until adapter.itemCount).none { adapter.getItemViewType(it) == VIEW_TYPE_CARD }) idle() }
        // first throws if no card row ever appeared.
        val position = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == VIEW_TYPE_CARD }
        // The holder is created and bound by hand, so the delete click runs the listener the
        // adapter bound.
        val holder = adapter.createViewHolder(list, VIEW_TYPE_CARD).also { adapter.bindViewHolder(it, position) }
        ItAccountPaymentsCardBinding.bind(holder.itemView).deleteIconView.performClick()
        idle()
        // The cast throws if no dialog holds this tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("DELETE_CARD_DIALOG_TAG") as DialogFragment
        dialog.requireView().primaryButton()!!.rootContainer.performClick()
        // Polls the server up to 50 times until its card count reaches zero.
        repeat(50) { if (serverCards() > 0) idle() }

        assertEquals(0, serverCards())
    }
}
