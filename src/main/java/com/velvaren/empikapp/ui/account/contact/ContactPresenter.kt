/*
 * Shows progress before the request and hides it on both success and failure, before the result or
 * the error reaches the view.
 */
package com.velvaren.empikapp.ui.account.contact

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorWithPlaceholdersHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository

/**
 * Loads the customer service's e-mail address and phone number.
 */
class ContactPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val accountRepository: AccountRepository,
) : Presenter<ContactPresenterView>(rxAndroidTransformer) {

    fun loadContact() {
        view?.showProgress()
        subscribe(accountRepository.getContactData(), {
            view?.hideProgress()
            view?.showContact(it.email, it.phone)
        }, object : DefaultInternetErrorWithPlaceholdersHandler(view, false) {
            override fun invoke(throwable: Throwable) {
                view?.hideProgress()
                super.invoke(throwable)
            }
        })
    }
}
