/*
 * Holds the view-type ids for the adapter's five row kinds, plus the one-row counts its position
 * arithmetic reserves before history products.
 */
package com.velvaren.empikapp.ui.account.payments.adapter

internal const val VIEW_TYPE_CARD = 1

internal const val VIEW_TYPE_HISTORY_PRODUCT = 2

internal const val VIEW_TYPE_ADD_CARD_FOOTER = 3

internal const val VIEW_TYPE_HISTORY_HEADER = 4

internal const val VIEW_TYPE_HISTORY_FOOTER = 5

internal const val FOOTER_ITEMS_COUNT = 1

internal const val HEADER_ITEMS_COUNT = 1
