/*
 * Forwards a user id, which may be null, into the wrapped HadoopUserData instance.
 */
package com.velvaren.go.recommender.usecase

import com.velvaren.go.recommender.model.HadoopUserData

class HadoopUserDataUseCase(private val data: HadoopUserData) {

    fun updateUserId(userId: String?) {
        data.setUserId(userId)
    }
}
