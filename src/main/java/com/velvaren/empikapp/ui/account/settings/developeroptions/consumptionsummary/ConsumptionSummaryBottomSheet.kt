/*
 * Hosts a bottom sheet that lists subscription consumption entries in a recycler view with
 * dividers. Once the view exists, it wires the adapter and sends a data request intent. Each
 * rendered state then hands its full consumption list to the adapter.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import com.velvaren.empikapp.databinding.VConsumptionSummaryBinding
import com.velvaren.empikapp.mvi.ui.BaseMVIBottomSheetModal
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.adapter.ConsumptionSummaryAdapter
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model.ConsumptionSummaryIntent
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model.ConsumptionSummaryViewEffect
import com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model.ConsumptionSummaryViewState
import com.velvaren.empikapp.util.lifecycleViewBinding

class ConsumptionSummaryBottomSheet :
  BaseMVIBottomSheetModal<ConsumptionSummaryViewState, ConsumptionSummaryViewEffect, ConsumptionSummaryIntent, ConsumptionSummaryViewModel>() {

  /**
   * This is lazy because requireContext only works once the fragment is attached. It is first used
   * in setupRecyclerView.
   */
  private val consumptionAdapter: ConsumptionSummaryAdapter by lazy {
    ConsumptionSummaryAdapter(
      inflater = LayoutInflater.from(requireContext())
    )
  }

  override val viewModel: ConsumptionSummaryViewModel by scope.inject()

  private var viewBinding: VConsumptionSummaryBinding by lifecycleViewBinding()

  /**
   * This reads viewBinding, so it must run after createContentView has assigned the binding.
   */
  private fun setupRecyclerView() {
    with(viewBinding.recyclerView) {
      adapter = consumptionAdapter
      addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }
  }

  override fun handleViewEffect(viewEffect: ConsumptionSummaryViewEffect) {

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupRecyclerView()
    // This is sent on every view creation, so each new view triggers a fresh load.
    sendIntent(ConsumptionSummaryIntent.DataRequested)
  }

  override fun render(viewState: ConsumptionSummaryViewState) {
    // The whole list is passed each time. The initial state supplies an empty list until loading
    // succeeds.
    consumptionAdapter.setItems(viewState.consumptionList)
  }

  override fun createContentView(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): ConstraintLayout {
    val binding = VConsumptionSummaryBinding.inflate(inflater, container, false)
    viewBinding = binding
    return binding.root
  }

  companion object {
    /**
     * This takes no arguments, since the sheet requests its own data once its view is created.
     */
    fun create(): ConsumptionSummaryBottomSheet {
      return ConsumptionSummaryBottomSheet()
    }
  }

}
