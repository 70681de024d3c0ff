/*
 * Presenter for creating a list. It validates the name first, shows progress, then subscribes to
 * the use case. On success it hides progress and finishes the view with the server message. A
 * server error with code 409 becomes an inline conflict error, other server errors become a
 * snackbar, and the remaining failures go to the default handler.
 */
package com.velvaren.empikapp.ui.account.newuserslist

import com.velvaren.empikapp.model.alluserslists.NewListResponseModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.InternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.net.dto.alluserslists.NewListRequestDto
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.newuserslist.usecase.CreateNewUsersListUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NewUsersListPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val createNewUsersListUseCase: CreateNewUsersListUseCase
) : Presenter<NewUsersListPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Example: an empty name reaches only showNameEmptyError, and no progress or request follows.
     */
    fun createNewList(listName: String, productId: String?, coverUrl: String?) {
        val newListDto = NewListRequestDto(listName, productId)
        if (validateListName(newListDto)) {
            createList(newListDto, coverUrl, productId)
        }
    }

    private fun createList(newListDto: NewListRequestDto, coverUrl: String?, productId: String?) {
        view?.showProgress()
        subscribeSafely(
            createNewUsersListUseCase.createNewList(newListDto, coverUrl, productId),
            ::onCreateSuccess,
            createErrorHandler()
        )
    }

    /**
     * Only onServerError is overridden; every other failure keeps the default handling given the
     * same view.
     */
    private fun createErrorHandler(): InternetErrorHandler {
        return object : DefaultInternetErrorHandler(view) {
            override fun onServerError(serverErrorData: ServerErrorData) {
                view?.hideProgress()
                // A 409 means a name conflict and is shown on the field; other codes, such as 500,
                // go to a snackbar with the server message.
                if (serverErrorData.code == 409) {
                    view?.showNameConflictError(serverErrorData.message)
                } else {
                    view?.showErrorSnackbar(serverErrorData.message)
                }
            }
        }
    }

    private fun onCreateSuccess(newListResponseModel: NewListResponseModel) {
        view?.hideProgress()
        view?.finishWithResult(newListResponseModel.message)
    }

    private fun validateListName(dto: NewListRequestDto): Boolean {
        // Only null and empty are rejected; a name of spaces passes.
        val isNameValid = !dto.listName.isNullOrEmpty()
        if (!isNameValid) {
            view?.showNameEmptyError()
        }
        return isNameValid
    }

    companion object
}
