/*
 * Pairs an on/off flag for volume gain with its integer gain value.
 */
package com.velvaren.empikapp.ui.account.settings.data

data class VolumeGain(val enabled: Boolean, val gainValue: Int)
