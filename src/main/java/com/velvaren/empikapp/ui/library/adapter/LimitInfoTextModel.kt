/*
 * Holds a subscription's name with its used and total credit counts.
 */
package com.velvaren.empikapp.ui.library.adapter

data class LimitInfoTextModel(val subscriptionName: String, val creditsUsed: Int, val totalCredits: Int)
