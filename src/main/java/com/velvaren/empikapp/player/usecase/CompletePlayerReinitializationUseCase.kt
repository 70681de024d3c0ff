/*
 * Declares an empty use case with no state or behaviour.
 */
package com.velvaren.empikapp.player.usecase

class CompletePlayerReinitializationUseCase()
