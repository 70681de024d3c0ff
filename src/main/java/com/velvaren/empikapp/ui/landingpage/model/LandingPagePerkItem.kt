package com.velvaren.empikapp.ui.landingpage.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One perk of the premium subscription: an icon with a title and a description.
 */
data class LandingPagePerkItem(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
)
