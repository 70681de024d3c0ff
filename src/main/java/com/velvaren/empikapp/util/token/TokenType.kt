/*
 * Selects which remote config value CommonIdResolver uses as the key prefix.
 */
package com.velvaren.empikapp.util.token

enum class TokenType {
    STORYLY,
    PSPDFKIT
}
