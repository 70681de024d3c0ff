/*
 * Which format a year summary reports as the user's favourite.
 */
package com.velvaren.norlenex.yearsummary.data

enum class FavouriteType {
    AUDIOBOOKS,
    EBOOKS,
    BOTH
}
