/*
 * Carries one nullable success flag, so a missing value stays distinct from false.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleGenericDto(
    val success: Boolean?
)
