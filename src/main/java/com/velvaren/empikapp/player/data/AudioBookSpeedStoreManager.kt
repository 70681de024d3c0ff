/*
 * Contract for saving a per-product speed entity and looking one up by product id.
 */
package com.velvaren.empikapp.player.data

interface AudioBookSpeedStoreManager {
    fun save(audioBookSpeedEntity: AudioBookSpeedEntity)
    fun findByProductId(productId: String): AudioBookSpeedEntity
}
