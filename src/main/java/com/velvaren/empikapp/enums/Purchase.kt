package com.velvaren.empikapp.enums

/**
 * How a library product was obtained; names match the server values.
 */
enum class Purchase {
    /**
     * Renaming a constant breaks matching with the server value of the same name.
     */
    INDIVIDUAL,
    SUBSCRIPTION,
}
