/*
 * Null-tolerant text checks, plus chunking and Unicode normalization, callable statically from
 * Java.
 */
package com.velvaren.empikapp.util

import java.text.Normalizer

object StringUtils {
    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    @JvmStatic fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
    @JvmStatic fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()
    /**
     * Empty text is not numeric, and isDigit accepts any Unicode digit, not only 0 to 9.
     */
    @JvmStatic fun isNumeric(text: CharSequence?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }
    @JvmStatic fun contains(text: CharSequence?, part: CharSequence?): Boolean = text != null && part != null && text.contains(part)
    /**
     * The last chunk may be shorter: "abcde" in chunks of 2 gives "ab", "cd" and "e".
     */
    @JvmStatic fun splitIntoChunks(text: String, size: Int): List<String> = text.chunked(size)
    /**
     * NFC composes characters: e followed by a combining acute accent becomes the single character
     * é.
     */
    @JvmStatic fun normalize(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFC)
}
