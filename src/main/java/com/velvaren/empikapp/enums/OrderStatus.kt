package com.velvaren.empikapp.enums

/**
 * Order state; UNKNOWN covers values not listed here.
 */
enum class OrderStatus {
    PENDING,
    PAID,
    ACTIVATED,
    ERROR,
    UNKNOWN;
}
