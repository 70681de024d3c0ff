/*
 * Intent extra keys shared by the change-card screen and its callers.
 */
package com.velvaren.empikapp.ui.payments.changecard

const val EXTRA_ADDED_CARD = "EXTRA_ADDED_CARD"
const val EXTRA_ALL_CARDS = "EXTRA_ALL_CARDS"
const val EXTRA_PAYMENT_METHOD_VIEW_MODEL = "EXTRA_PAYMENT_METHOD_VIEW_MODEL"
