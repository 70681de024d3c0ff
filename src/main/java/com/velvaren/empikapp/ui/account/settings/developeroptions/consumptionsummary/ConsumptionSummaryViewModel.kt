/*
 * Loads subscription product consumption records for a developer summary screen. A data request
 * intent starts the use case query. On success, the returned entities are mapped into display
 * items and published as the whole new state. On error, only a log line is written and the state
 * is kept.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary

import com.velvaren.empikapp.analytics.subscriptionconsumption.usecase.SubscriptionProductsConsumptionsUseCase
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model.ConsumptionItem
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model.ConsumptionSummaryIntent
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model.ConsumptionSummaryViewEffect
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model.ConsumptionSummaryViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class ConsumptionSummaryViewModel(
  rxAndroidTransformer: IRxAndroidTransformer,
  compositeDisposable: CompositeDisposable,
  private val consumptionsUseCase: SubscriptionProductsConsumptionsUseCase
) : BaseViewModel<ConsumptionSummaryViewState, ConsumptionSummaryViewEffect, ConsumptionSummaryIntent>(
  rxAndroidTransformer,
  compositeDisposable
) {

  override fun createInitialState(): ConsumptionSummaryViewState =
    ConsumptionSummaryViewState(
      emptyList()
    )

  private fun loadConsumptions() {
    consumptionsUseCase.getConsumptions().rxSubscribeMaybe(
      onSuccess = { list ->
        updateState(
          state = ConsumptionSummaryViewState(
            consumptionList = list.map { consumptionEntity ->
              ConsumptionItem.fromEntity(
                consumptionEntity
              )
            }
          )
        )
      },
      onError = {
        Timber.e("ERROR GETTING THE CONSUMPTION: $it")
      }
    )
  }

  override fun reduce(oldState: ConsumptionSummaryViewState, intent: ConsumptionSummaryIntent) {
    when (intent) {
      ConsumptionSummaryIntent.DataRequested -> {
        loadConsumptions()
      }
    }
  }
}
