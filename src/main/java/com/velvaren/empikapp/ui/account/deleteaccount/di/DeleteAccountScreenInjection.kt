/*
 * Registers the delete-account screen's dependencies in a Koin scope bound to
 * DeleteAccountActivity, so each activity scope gets its own connector, dialog provider and
 * presenter.
 */
package com.velvaren.empikapp.ui.account.deleteaccount.di

import com.velvaren.empikapp.ui.account.deleteaccount.DeleteAccountConnector
import com.velvaren.empikapp.ui.account.deleteaccount.DeleteAccountDialogProvider
import com.velvaren.norlenex.deleteaccount.DeleteAccountActivity
import com.velvaren.norlenex.deleteaccount.DeleteAccountPresenter
import com.velvaren.norlenex.deleteaccount.IDeleteAccountConnector
import com.velvaren.norlenex.deleteaccount.IDeleteAccountDialogProvider
import org.koin.dsl.module

val deleteAccountScreenModule = module {
    scope<DeleteAccountActivity> {
        // Bound to the interface types, which is how get() must request them elsewhere.
        scoped<IDeleteAccountConnector> { DeleteAccountConnector(get(), get()) }
        scoped<IDeleteAccountDialogProvider> { DeleteAccountDialogProvider() }
        scoped { DeleteAccountPresenter(get(), get(), get(), get()) }
    }
}
