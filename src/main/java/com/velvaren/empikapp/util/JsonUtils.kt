/*
 * Wraps one shared Gson instance for writing, reading and checking JSON.
 */
package com.velvaren.empikapp.util

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel

object JsonUtils {
    private val gson = Gson()

    /**
     * Json objects read as maps, for JavaScript results of the reader.
     */
    class JsonToMapMapper(val map: Map<String, Int>)
    class JsonToBookmarkMapMapper(val map: Map<String, BookmarkTagToXPathModel>)

    /**
     * A serialization failure gives null instead of throwing.
     */
    @JvmStatic fun toJson(value: Any?): String? = runCatching { gson.toJson(value) }.getOrNull()
    /**
     * Unlike fromJsonOrNull, malformed input throws here.
     */
    @JvmStatic fun <T : Any> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
    /**
     * null, empty or malformed input gives null.
     */
    @JvmStatic fun <T> fromJsonOrNull(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { gson.fromJson(json, clazz) }.getOrNull()
    /**
     * True only for non-empty text that JsonParser accepts.
     */
    @JvmStatic fun isValidJson(json: String?): Boolean = !json.isNullOrEmpty() && runCatching { JsonParser.parseString(json) }.isSuccess
}
