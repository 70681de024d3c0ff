/*
 * Hosts the login-or-register fragment and returns, as the activity result, whether the user is
 * logged in. A Koin scope created for this activity supplies the LocalLogoutPresenter and is
 * closed in onDestroy. The starting tab and skip flag are read from extras written by
 * createIntent. Login state events update the result code from LoginState, and a back press while
 * that code is RESULT_CANCELED asks the presenter to log out.
 */
package com.velvaren.empikapp.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ALoginBinding
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterFragment
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterTab
import com.velvaren.empikapp.ui.login.presenter.LocalLogoutPresenter
import com.velvaren.empikapp.ui.login.presenter.LocalLogoutPresenterView
import com.velvaren.empikapp.util.LoginEvent
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope

/**
 * Login or register activity.
 */
class LoginActivity : BaseActivity(), LocalLogoutPresenterView, KoinScopeComponent {
    override val scope by lazy { createScope(this) }
    private val presenter: LocalLogoutPresenter by scope.inject()

    private val startingTab by lazy {
        // The safe cast gives null when the extra is missing or is not a LoginOrRegisterTab.
        intent.getSerializableExtra("LOGIN_OR_REGISTER_TAB") as? LoginOrRegisterTab?
    }

    private val isSkipEnabled by lazy {
        intent.getBooleanExtra("IS_SKIP_ENABLED", false)
    }

    private val viewBinding: ALoginBinding by lazy {
        ALoginBinding.inflate(layoutInflater)
    }

    /**
     * Starts at 0, which equals RESULT_CANCELED, so backing out before any login state change logs
     * out.
     */
    private var resultCode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        attachPresenter(presenter, this)
        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.g9,
                LoginOrRegisterFragment.newInstance(startingTab, isSkipEnabled),
                "LOGIN_OR_REGISTER_TAG"
            ).commit()
        }
        presenter.observeLoginEvents()
        setOnClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (resultCode == RESULT_CANCELED) {
            presenter.logout()
        }
    }

    private fun setOnClickListeners() {
        viewBinding.loginBackButton.setOnClickAction {
            // The keyboard is hidden first so it does not stay open after going back.
            hideKeyboard()
            onBackPressed()
        }
    }

    override fun launchLoginIfResumed() {
    }

    override fun onLoginEvent(event: LoginEvent) {
        // Other event kinds leave the result unchanged.
        if (event == LoginEvent.LoginStateChanged) {
            updateResult()
        }
    }

    internal fun updateResult() {
        // Example: logged in gives RESULT_OK (-1), which also stops a later back press from
        // logging out.
        resultCode = when (LoginState.isLoggedIn) {
            true -> RESULT_OK
            false -> RESULT_CANCELED
        }
        setResult(resultCode)
    }

    companion object {
        /**
         * The tab defaults to LOGIN and skip to false; the extra keys must match the ones read by
         * startingTab and isSkipEnabled.
         */
        internal fun createIntent(
            context: Context,
            tab: LoginOrRegisterTab? = LoginOrRegisterTab.LOGIN,
            isSkipEnabled: Boolean = false
        ) = Intent(context, LoginActivity::class.java).apply {
            putExtra("LOGIN_OR_REGISTER_TAB", tab)
            putExtra("IS_SKIP_ENABLED", isSkipEnabled)
        }
    }
}
