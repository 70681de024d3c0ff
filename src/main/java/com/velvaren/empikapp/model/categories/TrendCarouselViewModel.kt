package com.velvaren.empikapp.model.categories

import com.velvaren.empikapp.model.home.TrendModel

/**
 * One page of the trends carousel: two trends side by side; the second is null when the count is odd.
 */
data class TrendCarouselViewModel(
    val firstTrendModel: TrendModel,
    val secondTrendModel: TrendModel?
)
