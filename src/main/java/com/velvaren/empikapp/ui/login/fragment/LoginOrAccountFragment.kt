/*
 * Hosts either the account screen or the login/register screen in one child container, choosing
 * between them from LoginState each time navigateToAccount runs. The choice is saved in
 * wasLoggedIn, and onResume compares it with the current login state, so a login or logout made
 * while this fragment was away swaps the child on return. Back presses, intents and tab refreshes
 * are passed on to whichever child is current. The starting login/register tab goes from
 * newInstance into the arguments bundle, then into the child through withStartingTab.
 */
package com.velvaren.empikapp.ui.login.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ui.account.main.MainAccountFragment
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.presenter.LoginOrAccountPresenter
import com.velvaren.empikapp.ui.login.presenter.LoginOrAccountPresenterView
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class LoginOrAccountFragment : BaseTabFragment(), LoginOrAccountPresenterView, KoinScopeComponent {

    private var currentTab: BaseTabFragment? = null
    override val scope: Scope by lazy { createScope(this) }
    /**
     * Both children are created once and reused, so each navigation puts the same instance back
     * into the container rather than a new one.
     */
    private val mainFragment: MainAccountFragment by lazy { MainAccountFragment.newInstance() }
    private val loginOrRegisterFragment: LoginOrRegisterFragment by lazy {
        LoginOrRegisterFragment.newInstance()
    }
    private val presenter: LoginOrAccountPresenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Login state seen at the last navigation; onResume compares the live state against it to
     * detect a change.
     */
    private var wasLoggedIn: Boolean = false

    // Falls back to the fragment currently in the container when none has been shown yet
    private fun currentFragment(): BaseTabFragment =
        currentTab ?: (childFragmentManager.findFragmentById(R.id.fLoginOrAccountContainer) as BaseTabFragment)

    private fun showFragment(fragment: BaseTabFragment) {
        currentTab = fragment
        childFragmentManager.run {
            beginTransaction().run {
                replace(R.id.fLoginOrAccountContainer, fragment)
                // Each swap adds a back stack entry in the child manager, and commit is
                // asynchronous, so the new child is not in the container until the transaction
                // runs.
                addToBackStack(null)
                commit()
            }
        }
    }

    override fun navigateToAccount(startingTab: Int?) {
        wasLoggedIn = LoginState.isLoggedIn()
        val fragment = if (wasLoggedIn) {
            mainFragment
        } else {
            // Writes the tab index into the child's arguments before it is shown; a null index is
            // treated as 0, the login tab.
            loginOrRegisterFragment.withStartingTab(startingTab)
            loginOrRegisterFragment
        }
        showFragment(fragment)
    }

    override fun handleIntent(intent: Intent?, isVisibleToUser: Boolean) {
        currentFragment().receiveIntent(intent, isVisibleToUser)
        super.handleIntent(intent, isVisibleToUser)
    }

    override fun onBackPressed(): Boolean = currentFragment().onBackPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.f_login_or_account, container, false)
        attachPresenter(presenter, this)
        // getInt gives 0 when the key is absent, so the value is null only when there is no
        // arguments bundle at all.
        val startingTab = arguments?.getInt(EXTRA_STARTING_LOGIN_OR_REGISTER_TAB)
        presenter.observeLoginStatus(startingTab)
        return view
    }

    override fun onDestroyView() {
        scope.close()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Example: the fragment was shown while logged out (wasLoggedIn false), the user signs in
        // elsewhere and comes back, isLoggedIn is now true, so the account screen replaces
        // login/register.
        if (LoginState.isLoggedIn() != wasLoggedIn) {
            navigateToAccount(arguments?.getInt(EXTRA_STARTING_LOGIN_OR_REGISTER_TAB))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navigateToAccount(arguments?.getInt(EXTRA_STARTING_LOGIN_OR_REGISTER_TAB))
    }

    override fun onTabRefresh() = currentFragment().onTabSelected()

    companion object {
        private const val EXTRA_STARTING_LOGIN_OR_REGISTER_TAB = "EXTRA_STARTING_LOGIN_OR_REGISTER_TAB"

        fun newInstance(startingTab: Int?): LoginOrAccountFragment {
            val args = Bundle().apply {
                putInt(
                    EXTRA_STARTING_LOGIN_OR_REGISTER_TAB,
                    startingTab ?: 0
                )
            }
            return LoginOrAccountFragment().apply { arguments = args }
        }
    }


}
