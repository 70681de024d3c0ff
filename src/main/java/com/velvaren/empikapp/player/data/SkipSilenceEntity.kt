/*
 * Room entity that records whether silence skipping is on for one product and one user; enabled is
 * private and is read through isEnabled.
 */
package com.velvaren.empikapp.player.data

import androidx.room.Entity
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

@Entity(tableName = "skip_silence")
data class SkipSilenceEntity(
    val productId: String,
    private val enabled: Boolean,
    override var userId: String
): BaseUserEntity() {
    fun isEnabled(): Boolean = enabled

    companion object
}
