/*
 * Enumerates the three special offers: bestseller, discount and novelty.
 */
package com.velvaren.destination.enums

enum class SpecialOffer {
    BESTSELLER,
    DISCOUNT,
    NOVELTY
}
