/*
 * Shows a two-page login/register pager and reacts to login events from a scoped presenter.
 * Arguments set by newInstance or withStartingTab decide the skip option and which page is
 * preselected. That page is selected just before the pager's next draw, once the views are built
 * in onViewCreated. On back press the fragment either closes the hosting LoginActivity or asks the
 * presenter to log out, and the Koin scope that supplies the presenter is closed along with the
 * view.
 */
package com.velvaren.empikapp.ui.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FLoginOrRegisterBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.onPageSelected
import com.velvaren.empikapp.ui.basebottombar.bottomBarAnimProvider
import com.velvaren.empikapp.ui.common.BaseTabFragment
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.LoginOrRegisterPagerAdapter
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.presenter.LocalLogoutPresenter
import com.velvaren.empikapp.ui.login.presenter.LocalLogoutPresenterView
import com.velvaren.empikapp.util.LoginEvent
import com.velvaren.empikapp.util.viewBindingOf
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class LoginOrRegisterFragment : BaseTabFragment(), KoinScopeComponent, LocalLogoutPresenterView {

    /**
     * Held as a Lazy so the scope is created only when scope is first read, for example by the
     * presenter injection.
     */
    private val koinScope: Lazy<Scope> = lazy { createScope(this) }
    override val scope get() = koinScope.value

    private val presenter: LocalLogoutPresenter by scope.inject()
    private var viewBinding by viewBindingOf<FLoginOrRegisterBinding>()

    /**
     * Read from the arguments only once; a withStartingTab call made after unpackExtras first
     * reads this value does not change it.
     */
    private val startingTab: LoginOrRegisterTab? by lazy {
        arguments?.getSerializable(EXTRA_STARTING_TAB) as? LoginOrRegisterTab
    }

    private val isSkipEnabled: Boolean by lazy {
        arguments?.getBoolean(EXTRA_IS_SKIP_ENABLED) ?: false
    }
    var tabAfterSignIn: MenuTab? = null
        private set

    private fun selectLoginTab() {
        // Skipped while not resumed, so login events that arrive in the background leave the page
        // unchanged.
        if (isResumed) {
            viewBinding.viewPager.setCurrentItem(LoginOrRegisterTab.LOGIN.ordinal)
        }
    }

    private fun initViews() = viewBinding.run {
        viewPager.run {
            adapter = LoginOrRegisterPagerAdapter(
                context = this@LoginOrRegisterFragment.context,
                fragmentManager = childFragmentManager,
                skipEnabled = isSkipEnabled
            )
            // Every page change hides the soft keyboard.
            onPageSelected { activity.hideKeyboard() }
        }
        tabLayout.setupWithViewPager(viewBinding.viewPager)

        if (LoginState.isLoggedIn()) {
            // When the user is already logged in, the second tab's view is hidden.
            tabLayout.getTabChildAt(1)?.hideView()
        }
        unpackExtras()
    }

    private fun unpackExtras() {
        startingTab?.let { tab ->
            viewBinding.viewPager.let { pager ->
                // Select the starting tab once the pager is about to be drawn
                OneShotPreDrawListener.add(pager) {
                    pager.setCurrentItem(tab.ordinal)
                }
            }
        }
        // Stays null when the key is absent; onPause clears it again.
        tabAfterSignIn = arguments?.getSerializable(EXTRA_TAB_AFTER_SIGN_IN) as MenuTab?
    }

    override fun onLoginEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.LoginWithEmail,
            LoginEvent.LoginRequired -> selectLoginTab()

            else -> Unit
        }

    }

    fun withStartingTab(startingTab: Int?) {
        // Maps the index to a tab by ordinal: null or 0 gives LOGIN, 1 gives REGISTER, and an
        // out-of-range value such as 5 stores null, so no page is preselected. Nothing is stored
        // if the fragment has no arguments bundle.
        arguments?.putSerializable(EXTRA_STARTING_TAB, LoginOrRegisterTab.values().getOrNull(startingTab ?: 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        viewBinding = FLoginOrRegisterBinding.inflate(inflater, container, false)
        // Login events are observed from the moment the view is created; the scope behind the
        // presenter is closed in onDestroyView.
        presenter.observeLoginEvents()
        return viewBinding.root
    }

    override fun onBackPressed(): Boolean {
        val shouldMoveTaskToBack: Boolean
        // Inside LoginActivity, back closes that activity with the close animation and returns
        // true; anywhere else it starts a local logout through the presenter and returns false.
        if (activity is LoginActivity) {
            shouldMoveTaskToBack = true
            activity?.finish()
            activity?.overridePendingTransition(R.anim.close_enter_anim, R.anim.close_exit_anim)
        } else {
            presenter.logout()
            shouldMoveTaskToBack = false
        }
        return shouldMoveTaskToBack
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeScope()
    }

    override fun onPause() {
        super.onPause()
        tabAfterSignIn = null
    }

    override fun onResume() {
        super.onResume()

        // Each time the fragment resumes, its root view is passed to the activity's bottom bar
        // animation provider, if the activity has one.
        activity?.bottomBarAnimProvider()?.childResumed(viewBinding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onTabRefresh() = Unit

    companion object {
        private const val EXTRA_STARTING_TAB = "EXTRA_STARTING_TAB"
        private const val EXTRA_IS_SKIP_ENABLED = "EXTRA_IS_SKIP_ENABLED"
        private const val EXTRA_TAB_AFTER_SIGN_IN = "TAB_AFTER_SIGN_IN"

        /**
         * The defaults give no preselected tab and the skip option off; withStartingTab can
         * override the starting tab later.
         */
        fun newInstance(
            startingTabType: LoginOrRegisterTab? = null,
            isSkipEnabled: Boolean = false
        ): LoginOrRegisterFragment {
            return LoginOrRegisterFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_STARTING_TAB, startingTabType)
                    putBoolean(EXTRA_IS_SKIP_ENABLED, isSkipEnabled)
                }
            }
        }
    }
}
