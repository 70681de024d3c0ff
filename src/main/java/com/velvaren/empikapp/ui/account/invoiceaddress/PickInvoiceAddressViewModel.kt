/*
 * Drives the invoice-address picker screen: handleIntent routes each intent to a loader, a
 * selector, a remover or a navigation effect. Loads and removals first enter a loading state
 * through showLoading. They then subscribe to a use case whose success replaces the state and
 * whose failure goes to placeholderErrorHandler. The selection is held both as a model and as an
 * index into the loaded list, and indexOfInvoiceAddress turns ids into that index. Every state
 * write outside a successful load sets isScreenInitialized to false.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress

import com.velvaren.empikapp.model.payments.InvoiceAddressModel
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.mvi.errorHandlers.Error
import com.velvaren.empikapp.mvi.errorHandlers.PlaceholderInternetErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.invoiceaddress.model.PickInvoiceAddressIntent
import com.velvaren.empikapp.ui.account.invoiceaddress.model.PickInvoiceAddressViewEffect
import com.velvaren.empikapp.ui.account.invoiceaddress.model.PickInvoiceAddressViewState
import com.velvaren.empikapp.ui.account.invoiceaddress.usecase.GetInvoiceAddressesUseCase
import com.velvaren.empikapp.ui.account.invoiceaddress.usecase.RemoveInvoiceAddressUseCase

import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.math.max

class PickInvoiceAddressViewModel(
	private val rxAndroidTransformer: IRxAndroidTransformer,
	private val compositeDisposable: CompositeDisposable,
	private val getInvoiceAddressesUseCase: GetInvoiceAddressesUseCase,
	private val removeInvoiceAddressUseCase: RemoveInvoiceAddressUseCase
): BaseViewModel<PickInvoiceAddressViewState, PickInvoiceAddressViewEffect, PickInvoiceAddressIntent>(rxAndroidTransformer, compositeDisposable)
{
	/**
	 * Failures reach one of two callbacks. The default one posts a common effect matching the
	 * error type and then clears the loading flag. The uninitialized-screen one marks the state as
	 * errored and drops any pending removal.
	 */
	private val placeholderErrorHandler = PlaceholderInternetErrorHandler(
		defaultErrorCallback = { error ->
			postCommonEffect(CommonEffect(
				when(error){
					Error.NoInternetError -> CommonEffectData.NoInternetError
					Error.NoServerConnectionError -> CommonEffectData.NoServerConnectionError
					is Error.ServerError -> CommonEffectData.ServerError(error.message)
					is Error.LocalError -> CommonEffectData.LocalError(error.throwable.message)
					Error.GenericError -> CommonEffectData.GenericError
				}
			))

			hideLoading()
		},
		screenUninitializedErrorCallback = { error ->
			val oldState = currentState
			setState(oldState.copy(isScreenInitialized = false,
				invoiceAddressToRemove = null,
				isLoading = false, isError = true))
		}
	)

	val errorHandler: PlaceholderInternetErrorHandler
		get() = placeholderErrorHandler

	override fun createInitialState(): PickInvoiceAddressViewState
	{
		// The screen starts out loading before any DataRequested arrives.
		return PickInvoiceAddressViewState(isLoading = true)
	}

	override fun handleIntent(oldState: PickInvoiceAddressViewState, intent: PickInvoiceAddressIntent)
	{
		when (intent)
		{
			is PickInvoiceAddressIntent.DataRequested ->
			{
				loadInvoiceAddresses(oldState, intent)
			}

			is PickInvoiceAddressIntent.InvoiceAddressSelected ->
			{
				selectInvoiceAddress(oldState, intent.invoiceAddressModel)
			}

			is PickInvoiceAddressIntent.InvoiceAddressEditRequested ->
			{
				goToEditScreen(intent.invoiceAddressModel)
			}

			is PickInvoiceAddressIntent.InvoiceAddressRemovalRequested ->
			{
				removeInvoiceAddress(oldState, intent.invoiceAddressModel)
			}

			is PickInvoiceAddressIntent.BackButtonPressed ->
			{
				emitViewEffect(PickInvoiceAddressViewEffect.GoToPreviousScreen)
			}

			is PickInvoiceAddressIntent.ReadyButtonPressed ->
			{
				emitViewEffect(PickInvoiceAddressViewEffect.CloseScreen)
			}

		}
	}

	private fun loadInvoiceAddresses(oldState: PickInvoiceAddressViewState, intent: PickInvoiceAddressIntent.DataRequested)
	{
		showLoading()

		// oldState was captured before showLoading ran, so the empty branch copies that earlier
		// snapshot and sets isLoading to false itself.
		subscribe(getInvoiceAddressesUseCase.getInvoiceAddresses(),
			onSuccess = { invoiceAddressesModel ->

				errorHandler.isScreenInitialized = true

				if (invoiceAddressesModel.invoiceAddresses.isEmpty())
				{
					// An empty list is stored as a null model, so selectInvoiceAddress ignores
					// picks until a non-empty list is loaded.
					setState(oldState.copy(isScreenInitialized = true, invoiceAddressesModel = null, isLoading = false, isError = false))
				}
				else
				{
					// Example: with ids A, B, C and checked id B the index is 1, while a null,
					// empty or absent id gives -1, which max below turns into 0. The state is
					// built new rather than copied, so any earlier selected model or pending
					// removal is dropped.
					val selectedIndex = indexOfInvoiceAddress(
						invoiceAddressesModel.invoiceAddresses,
						intent.checkedInvoiceAddressId
					)

					// Falls back to the first address when no checked address is found
					setState(
						PickInvoiceAddressViewState(
							isScreenInitialized = true,
							invoiceAddressesModel = invoiceAddressesModel,
							selectedInvoiceAddress = null,
							selectedIndex = max(0, selectedIndex),
							isError = false)
					)
				}
			},
			onError = { error ->

				errorHandler.invoke(error)
			}
		)
	}

	/**
	 * Does the same as showLoading but turns loading off. Both clear isError and
	 * invoiceAddressToRemove.
	 */
	private fun hideLoading()
	{
		val oldState = currentState
		setState(oldState.copy(
			isScreenInitialized = false,
			invoiceAddressToRemove = null,
			isLoading = false,
			isError = false))
	}


	private fun removeInvoiceAddress(oldState: PickInvoiceAddressViewState, invoiceAddressModel: InvoiceAddressModel?)
	{
		invoiceAddressModel ?: return
		// When the model or its id is null, nothing happens, not even the loading state.
		val invoiceAddressId = invoiceAddressModel.invoiceAddressId ?: return

		showLoading()

		// The selection is kept by id: the id of the selected model, or else the id at the current
		// index, is looked up in the returned list. Example: with selected index 2, removing the
		// address at index 0 gives index 1, and removing the selected address itself gives -1.
		// currentState is read here because showLoading has replaced oldState.
		subscribe(removeInvoiceAddressUseCase.removeInvoiceAddress(invoiceAddressId),
			onSuccess =
			{ invoiceAddresses ->

				val state = currentState
				val selectedId = state.selectedInvoiceAddress?.invoiceAddressId
					?: state.invoiceAddressesModel?.invoiceAddresses?.getOrNull(state.selectedIndex)?.invoiceAddressId
				setState(state.copy(isScreenInitialized = false,
					invoiceAddressesModel = invoiceAddresses, invoiceAddressToRemove = invoiceAddressModel
					, isLoading = false,
					selectedIndex = indexOfInvoiceAddress(invoiceAddresses.invoiceAddresses, selectedId)))
			},
			onError =
			{ error ->

				errorHandler.invoke(error)
			})
	}

	/**
	 * The index is -1 when the chosen address has a null or empty id or is not in the loaded list.
	 */
	private fun selectInvoiceAddress(state: PickInvoiceAddressViewState, invoiceAddressModel: InvoiceAddressModel?)
	{
		val invoiceAddressesModel = state.invoiceAddressesModel ?: return
		val invoiceAddress = invoiceAddressModel ?: return

		val selectedIndex = indexOfInvoiceAddress(invoiceAddressesModel.invoiceAddresses, invoiceAddress.invoiceAddressId)

		setState(state.copy(isScreenInitialized = false,
			selectedInvoiceAddress = invoiceAddress,
			invoiceAddressToRemove = null,
			selectedIndex = selectedIndex))
	}


	private fun showLoading()
	{
		val oldState = currentState
		setState(oldState.copy(
			isScreenInitialized = false,
			invoiceAddressToRemove = null,
			isLoading = true,
			isError = false))
	}

	/**
	 * A null model is passed on unchanged.
	 */
	private fun goToEditScreen(invoiceAddressModel: InvoiceAddressModel?)
	{
		emitViewEffect(PickInvoiceAddressViewEffect.GoToInvoiceAddressScreen(invoiceAddressModel))
	}

	/**
	 * Returns -1 for a null list or a null or empty id; otherwise it returns the first position
	 * whose id matches, or -1 when none matches.
	 */
	private fun indexOfInvoiceAddress(invoiceAddresses: List<InvoiceAddressModel>?, invoiceAddressId: String?): Int
	{
		return if (invoiceAddressId.isNullOrEmpty() || invoiceAddresses == null)
		{
			-1
		}
		else
		{
			invoiceAddresses.indexOfFirst { it.invoiceAddressId == invoiceAddressId }
		}
	}
}
