/*
 * Registers the screen's view model in a Koin module, scoped to MemberGetMemberActivity. The three
 * launch values arrive as parameters; the other dependencies are resolved by type.
 */
package com.velvaren.empikapp.ui.account.membergetmember.di

import com.velvaren.empikapp.ui.account.membergetmember.MemberGetMemberActivity
import com.velvaren.empikapp.ui.account.membergetmember.MemberGetMemberViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val memberGetMemberScreeModule = module {
    scope<MemberGetMemberActivity> {
        // Parameters are read by position, so callers must pass url, usageCount and blocked in
        // this order.
        viewModel { (url: String?, usageCount: Int, blocked: Boolean) ->
            MemberGetMemberViewModel(
                get(),
                get(),
                url,
                usageCount,
                blocked,
                get(),
                get(),
                get(),
            )
        }
    }
}
