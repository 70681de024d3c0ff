/*
 * Holds one module of a home-screen payload as parsed from JSON with Gson. Every field except type
 * is nullable or has a default, so one class can carry any kind of module.
 */
package com.velvaren.empikapp.net.dto.home

import com.velvaren.destination.Destination
import com.velvaren.empikapp.model.home.FlexImageModel
import com.velvaren.empikapp.model.home.RecentlyReadBookModel
import com.velvaren.empikapp.net.dto.common.BookDto
import com.velvaren.remoteconfig.data.UpsellBanner
import com.velvaren.storyly.StorylyConfig
import com.google.gson.annotations.SerializedName

/**
 * type is read from the JSON key "module" rather than "type", through the field-level
 * SerializedName. Only type, destination, upsellBanner and flexImageModels are var, so only those
 * can be reassigned after parsing. As a data class, its equality compares every field, including
 * list contents.
 */
data class ModuleDto(
    @field:SerializedName("module") var type: String,
    val totalCount: Int = 0,
    var destination: Destination? = null,
    val categoryName: String? = null,
    val header: String? = null,
    val title: String? = null,
    val picture: String? = null,
    val button: Boolean? = null,
    val buttonText: String? = null,
    val slides: List<SlideDto>? = null,
    val trends: List<TrendDto>? = null,
    val books: List<BookDto>? = null,
    val rotatorSource: String? = null,
    val prolongPremiumText: String? = null,
    val prolongPremiumButtonText: String? = null,
    val prolongPremiumSubscriptionDaysLeft: Int? = null,
    val prolongPremiumOpenExternalBrowser: Boolean = false,
    val prolongPremiumUrl: String? = null,
    val recentlyReadBooks: List<RecentlyReadBookModel>? = null,
    var upsellBanner: UpsellBanner? = null,
    val mgmText: String? = null,
    val mgmBannerImg: String? = null,
    var flexImageModels: List<FlexImageModel>? = null,
    val storylyConfig: StorylyConfig? = null,
)
