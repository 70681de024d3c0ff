/*
 * Flattens one home-screen module DTO into fields ready to read, resolving its type and turning
 * missing text into empty strings. Slides, trends and books are mapped into new lists once, at
 * construction. isValid lets callers drop modules whose type needs books but has none.
 */
package com.velvaren.empikapp.model.home

import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.net.dto.home.ModuleDto
import com.velvaren.remoteconfig.data.UpsellBanner

data class ModuleModel(private val moduleDto: ModuleDto) {
    /**
     * A null type or a name not in ModuleType ends in UNKNOWN, because both the !! and valueOf
     * throw into the catch.
     */
    val type = try {
        ModuleType.valueOf(moduleDto.type!!)
    } catch (e: java.lang.Exception) {
        ModuleType.UNKNOWN
    }
    val destination = moduleDto.destination
    val header = moduleDto.header ?: ""
    val title = moduleDto.title ?: ""
    val picture = moduleDto.picture ?: ""
    val button = moduleDto.button
    val buttonText = moduleDto.buttonText ?: ""
    val slides: List<SlideModel> = moduleDto.slides?.map {
        SlideModel(it)
    }?.toMutableList() ?: ArrayList()
    var trends: List<TrendModel> = moduleDto.trends?.map {
        TrendModel(it)
    }?.toMutableList() ?: ArrayList()
    /**
     * Books failing isValid are dropped before mapping, so this list can be shorter than the
     * DTO's.
     */
    val books: List<BookModel> = moduleDto.books?.filter { it.isValid() }?.map {
        it.toBookModelFromDto()
    }?.toMutableList() ?: ArrayList()
    val rotatorSource = moduleDto.rotatorSource
    val prolongPremiumText = moduleDto.prolongPremiumText ?: ""
    val prolongPremiumButtonText = moduleDto.prolongPremiumButtonText ?: ""
    val prolongPremiumSubscriptionDaysLeft = moduleDto.prolongPremiumSubscriptionDaysLeft ?: -1
    val prolongPremiumOpenInExternalBrowser = moduleDto.prolongPremiumOpenExternalBrowser
    val prolongPremiumUrl = moduleDto.prolongPremiumUrl ?: ""
    var recentlyReadBooks: List<RecentlyReadBookModel> = moduleDto.recentlyReadBooks ?: ArrayList()
    var upsellBanner: UpsellBanner? = moduleDto.upsellBanner
    val mgmText = moduleDto.mgmText
    val mgmBannerImg = moduleDto.mgmBannerImg
    val flexImageModels = moduleDto.flexImageModels
    var storylyConfig = moduleDto.storylyConfig

    /**
     * True for any type that does not require a valid book; otherwise at least one book must
     * survive the filter.
     */
    fun isValid(): Boolean = !type.requiresValidBook() || books.isNotEmpty()
}
