/*
 * Room entity that stores the playback speed chosen for one product and one user, with the user id
 * field coming from BaseUserEntity.
 */
package com.velvaren.empikapp.player.data

import androidx.room.Entity
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

@Entity(tableName = "audiobook_speed")
data class AudioBookSpeedEntity (
    val productId: String,
    val speed: AudioBookPlaybackSpeed,
    override var userId: String
): BaseUserEntity() {

    companion object
}
