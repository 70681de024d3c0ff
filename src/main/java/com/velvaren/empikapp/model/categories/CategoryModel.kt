/*
 * Builds a category page from a CategoryDto by splitting its modules by type string. The first
 * BOOKS or RECOMMENDED_PRODUCTS module supplies the book list, and every module other than those
 * and HEADER becomes a ModuleModel.
 */
package com.velvaren.empikapp.model.categories

import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.net.dto.categories.CategoryDto

data class CategoryModel(
    private val categoryDto: CategoryDto
) : DefaultModel(categoryDto) {

    /**
     * These two fields are not filled from the DTO and start as null and false.
     */
    var categoryName: String? = null

    var isAllDataLoaded = false

    /**
     * The count comes only from the first BOOKS module, so a recommended-products module adds
     * nothing; with no BOOKS module, or no modules, it is 0.
     */
    var totalCount = categoryDto.modules
        ?.find { isBookModule(it.type) }
        ?.totalCount ?: 0

    /**
     * Keeps only books that pass isValid before converting them; missing modules or books give an
     * empty list.
     */
    val books: List<BookModel> = categoryDto.modules
        ?.find {
            val isBookModule = isBookModule(it.type)
            val isRecommendedProductsModule = isRecommendedProductsModule(it.type)

            isBookModule || isRecommendedProductsModule
        }
        ?.books
        ?.filter {
            it.isValid()
        }
        ?.map { it.toBookModelFromDto() }.orEmpty()

    /**
     * For types HEADER, BOOKS and an unrecognized string, only the unrecognized module is kept,
     * because UNKNOWN matches none of the three checks.
     */
    val modules = categoryDto.modules?.filter {
        val isBookModule = isBookModule(it.type)
        val isRecommendedProductsModule = isRecommendedProductsModule(it.type)
        val isHeaderModule = isHeaderModule(it.type)

        !isBookModule && !isRecommendedProductsModule && !isHeaderModule
    }?.map {
        ModuleModel(it)
    }.orEmpty()

    private fun isBookModule(string: String): Boolean {
        // valueOf throws on an unknown name, so any failure maps to UNKNOWN and the check returns
        // false.
        val type = try {
            ModuleType.valueOf(string)
        } catch (e: Exception) {
            ModuleType.UNKNOWN
        }
        return type == ModuleType.BOOKS
    }

    private fun isHeaderModule(string: String): Boolean {
        val type = try {
            ModuleType.valueOf(string)
        } catch (e: Exception) {
            ModuleType.UNKNOWN
        }
        return type == ModuleType.HEADER
    }

    private fun isRecommendedProductsModule(string: String): Boolean {
        val type = try {
            ModuleType.valueOf(string)
        } catch (e: Exception) {
            ModuleType.UNKNOWN
        }
        return type == ModuleType.RECOMMENDED_PRODUCTS
    }
}
