/*
 * Lists the two login/register pager pages with their title strings, where LoginOrRegisterFragment
 * uses each ordinal as the pager position, and builds a new page fragment that receives the skip
 * flag.
 */
package com.velvaren.empikapp.ui.login.fragment

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.velvaren.empikapp.R

enum class LoginOrRegisterTab(@StringRes val titleRes: Int){

    LOGIN(R.string.login_tab_title),
    REGISTER(R.string.register_tab_title);

    fun getFragment( isSkipEnabled: Boolean): Fragment{
        return when (this) {
            LOGIN -> LoginFragment.newInstance(isSkipEnabled)
            REGISTER -> RegisterFragment.newInstance(isSkipEnabled)
        }
    }
}
