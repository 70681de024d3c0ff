/*
 * Backs a developer screen that shows one of two analytics lists held by the logger: logged events
 * or log entries, each labelled by a title. The state stores that title together with a snapshot
 * of the chosen list, and each request intent swaps both at once. The stored title later decides
 * which logger list the clear action empties. When the view model is cleared, both logger lists
 * are emptied.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.viewmodel

import com.velvaren.empikapp.R
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model.AnalyticsSummaryIntent
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model.AnalyticsSummaryViewEffect
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model.AnalyticsSummaryViewState
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.FirebaseAnalyticsLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AnalyticsSummaryViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val analyticsLogger: FirebaseAnalyticsLogger,
    resourceProvider: ResourceProvider
) : BaseViewModel<AnalyticsSummaryViewState, AnalyticsSummaryViewEffect, AnalyticsSummaryIntent>(
    rxAndroidTransformer, compositeDisposable
) {

    /**
     * These two resolved strings are compared against the state title, so the list on screen is
     * identified by its label text.
     */
    private val eventsTitle = resourceProvider.getString(R.string.S1)
    private val userPropertiesTitle = resourceProvider.getString(R.string.X1)

    // Clears only the logger list that matches the currently shown title
    private fun clearAnalyticsData(state: AnalyticsSummaryViewState) {
        // The branch is chosen from currentState, not from the passed state. The initial empty
        // title matches neither branch, so clearing before any list is requested leaves the logger
        // untouched and only blanks the shown list.
        val title = currentState.eventsTitle
        when (title) {
            eventsTitle -> analyticsLogger.getEvents().clear()
            userPropertiesTitle -> analyticsLogger.getLogEntries().clear()
        }

        updateState(state.copy(events = emptyList()))
    }

    /**
     * toList copies the logger's list, so the state keeps a snapshot that later clear calls on the
     * logger do not empty.
     */
    private fun getEventsList() = analyticsLogger.getEvents().toList()

    private fun getUserPropertiesList() = analyticsLogger.getLogEntries().toList()

    override fun createInitialState(): AnalyticsSummaryViewState =
        AnalyticsSummaryViewState("", emptyList())

    override fun reduce(oldState: AnalyticsSummaryViewState, intent: AnalyticsSummaryIntent) {
        when (intent) {
            AnalyticsSummaryIntent.EventsDataRequested -> {
                updateState(
                    oldState.copy(
                        eventsTitle = eventsTitle,
                        events = getEventsList()
                    )
                )
            }
            AnalyticsSummaryIntent.UserPropertiesDataRequested -> {
                updateState(
                    oldState.copy(
                        eventsTitle = userPropertiesTitle,
                        events = getUserPropertiesList()
                    )
                )
            }
            AnalyticsSummaryIntent.ClearButtonClicked -> {
                clearAnalyticsData(oldState)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        analyticsLogger.getEvents().clear()
        analyticsLogger.getLogEntries().clear()
    }
}
