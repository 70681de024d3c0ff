/*
 * Registration request body: the credentials and the three consent flags the user chose.
 */
package com.velvaren.empikapp.net.dto.login

data class RegisterRequestDto(
    val email: String,
    val password: String,
    val isPrivacyPolicyAccepted: Boolean,
    val isNewsLetterSignedUp: Boolean,
    val isRegulationsAccepted: Boolean,
)
