package com.norlenex.contestvoting.ui.model.categoriesscreen

import com.norlenex.contestvoting.data.domain.ContestCategory

/**
 * Categories stay null until the first load succeeds.
 */
data class ContestCategoriesScreenViewState(
    val isLoading: Boolean = true,
    val isConnectionError: Boolean = false,
    val categories: List<ContestCategory>? = null,
)
