/*
 * Title and product list of the shown category. Both start null.
 */
package com.norlenex.contestvoting.ui.model.categorycontent

import com.norlenex.contestvoting.data.domain.ContestProduct

data class ContestCategoryContentScreenViewState(
    val categoryTitle: String? = null,
    val products: List<ContestProduct>? = null,
)
