package com.velvaren.empikapp.ui.account.di

import com.velvaren.empikapp.ui.account.contact.ContactPresenter
import com.velvaren.empikapp.ui.account.remindpassword.RemindPasswordPresenter
import com.velvaren.empikapp.ui.account.yourdata.YourDataPresenter
import org.koin.dsl.module

/**
 * Presenters of the contact, forgotten password and personal data pages; a new one per screen.
 */
val accountPagesModule = module {
    // A new presenter per injection, so no view or subscription state carries over between
    // screens.
    factory { ContactPresenter(get(), get()) }
    factory { RemindPasswordPresenter(get(), get()) }
    factory { YourDataPresenter(get(), get(), get()) }
}
