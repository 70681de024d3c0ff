package com.velvaren.empikapp.util

/**
 * Titles may end with a bracketed edition suffix, e.g. "Title (audiobook)".
 */
object TitleSuffixUtil {
    /**
     * Only a trailing bracket group is removed, with the spaces around it; nested brackets don't
     * match.
     */
    private val SUFFIX = Regex("\\s*\\([^()]*\\)\\s*$")

    /**
     * Null becomes empty.
     */
    @JvmStatic fun stripSuffix(title: String?): String = title.orEmpty().replace(SUFFIX, "")
    @JvmStatic fun formatTitle(title: String): String = stripSuffix(title).trim()
}
