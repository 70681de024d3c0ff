/*
 * Turns the invite-friends programme on through remote config defaults, then follows the account
 * tab into the invite screen. The same action button is tapped twice: the first tap gets a code
 * from the server, and the second shares it. The shared text must equal the configured share text
 * with the code put in.
 */
package com.velvaren.empikapp.ui.account.membergetmember

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.databinding.AMemberGetMemberBinding
import com.velvaren.empikapp.databinding.FAccountBinding
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.remoteConfigDefaults
import com.velvaren.empikapp.ui.account.main.MainAccountFragment
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.enums.MenuTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Invite friends: with the programme on in remote config, the account tab opens it; a code from the server is shared. */
@RunWith(RobolectricTestRunner::class)
class MemberGetMemberActivityTest : ServedTest() {

    /**
     * A getter, so each use reaches the current Koin container.
     */
    private val config get() = GlobalContext.get().get<FirebaseRemoteConfig>()

    /** The in-app defaults as they stand, so the test's value is added to them and taken away afterwards. */
    private val inAppDefaults by lazy { remoteConfigDefaults(config) }

    @Before
    fun programmeRuns() {
        // The JSON's shareText holds the placeholder [kod], and the last assertion expects the
        // code in its place.
        config.setDefaultsAsync(inAppDefaults + ("memberGetMember" to
            """{"programEnabled": true, "url": "https://rules.example/invite", "shareText": "Read with me, code [kod]", "bullet1": "Invite a friend"}"""))
    }

    @After
    fun programmeEnds() {
        // Restores the saved defaults, so later tests in this JVM do not see the programme on.
        config.setDefaultsAsync(inAppDefaults)
    }

    private fun idle(times: Int = 10) = letRun(times)

    /**
     * Searches the top-level fragments, then child managers depth-first; returns null if no
     * account fragment is found.
     */
    private fun FragmentManager.accountFragment(): MainAccountFragment? =
        fragments.filterIsInstance<MainAccountFragment>().firstOrNull()
            ?: fragments.firstNotNullOfOrNull { f: Fragment -> f.childFragmentManager.accountFragment() }

    @Test
    fun theAccountTabOpensInviteFriendsWhereAServerCodeIsShared() {
        val koin = GlobalContext.get()
        koin.get<RegisterRepository>().register("inviting.reader@example.com", "Invite123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            MainActivity.createIntent(RuntimeEnvironment.getApplication(), MenuTab.ACCOUNT, showSplash = false)).setup().visible().get()
        idle()
        FAccountBinding.bind(main.supportFragmentManager.accountFragment()!!.requireView()).buttonInviteFriends.performClick()
        // The !! throws if the button started nothing.
        val intent = nextScreen(main)!!
        assertEquals(MemberGetMemberActivity::class.java.name, intent.component?.className)

        val invite = Robolectric.buildActivity(MemberGetMemberActivity::class.java, intent).setup().visible().get()
        idle()
        val b = AMemberGetMemberBinding.bind(invite.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // After this first tap the code view shows the code from the server, which must start with
        // FRIEND-.
        b.actionButton.rootContainer.performClick()
        idle()
        val code = b.codeView.text.toString()
        assertTrue(code, code.startsWith("FRIEND-"))

        // With a code shown, the same button now shares it.
        b.actionButton.rootContainer.performClick()
        val share = nextScreen(invite)!!
        // A chooser intent wraps the real one in EXTRA_INTENT, so the text is read from that when
        // present and from the intent itself otherwise.
        val text = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)
        // For a code FRIEND-1 the expected text is "Read with me, code FRIEND-1".
        assertEquals("Read with me, code $code", text)
    }
}
