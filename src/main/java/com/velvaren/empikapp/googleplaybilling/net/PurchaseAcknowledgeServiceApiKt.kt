/*
 * Relative endpoint path that the acknowledgement POST is sent to.
 */
package com.velvaren.empikapp.googleplaybilling.net

internal const val ENDPOINT_PURCHASE_ACKNOWLEDGE = "subscription/activate"
