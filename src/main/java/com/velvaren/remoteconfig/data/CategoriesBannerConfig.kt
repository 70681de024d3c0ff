package com.velvaren.remoteconfig.data

/**
 * Banners shown on top of a category, matched by category name.
 */
data class CategoriesBannerConfig(val categoriesBanners: List<CategoryBanner>?)
