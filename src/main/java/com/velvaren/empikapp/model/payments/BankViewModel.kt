package com.velvaren.empikapp.model.payments

/**
 * A bank of the bank-transfer list and whether the user picked it.
 */
class BankViewModel(val channelModel: BankChannelModel, var isChecked: Boolean)
