package com.velvaren.empikapp.ui.categories.model

/**
 * The recommended categories that have their own screens; passed between screens by name.
 */
enum class CategoryDestination {
    ORIGINALS,
    NO_LIMIT,
    ZEN_ZONE;

    companion object {
        /**
         * Returns null for a null or unknown name; the match is exact and case-sensitive.
         */
        fun fromName(name: String?): CategoryDestination? = values().firstOrNull { it.name == name }
    }
}
