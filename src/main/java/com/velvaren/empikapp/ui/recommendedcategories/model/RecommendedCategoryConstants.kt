/*
 * Declares a singleton object with no members, visible only inside its Kotlin module.
 */
package com.velvaren.empikapp.ui.recommendedcategories.model

internal object RecommendedCategoryConstants
