/*
 * Loads the stored account data into the view. On save, it sends the trimmed name to the account
 * repository and shows progress until the call answers.
 */
package com.velvaren.empikapp.ui.account.yourdata

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase

/**
 * The user's personal data: shown from the stored account, the name saved on the server.
 */
class YourDataPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val storedAccountDataUseCase: StoredAccountDataUseCase,
    private val accountRepository: AccountRepository,
) : Presenter<YourDataPresenterView>(rxAndroidTransformer) {

    fun loadData() {
        subscribe(storedAccountDataUseCase.get(), { view?.showAccountData(it.name, it.email) })
    }

    fun onSaveClick() {
        view?.showProgress()
        // The name is trimmed before sending. With no view attached, an empty string is sent.
        subscribe(accountRepository.updatePersonalData(view?.name.orEmpty().trim()), {
            view?.hideProgress()
            view?.showMessage(it.message)
        }, object : DefaultInternetErrorHandler(view) {
            // Hides progress for every error before the default internet handling runs.
            override fun invoke(throwable: Throwable) {
                view?.hideProgress()
                super.invoke(throwable)
            }

            // A server error shows the server's message through the view.
            override fun onServerError(code: Int, message: String?) {
                view?.showMessage(message)
            }
        })
    }
}
