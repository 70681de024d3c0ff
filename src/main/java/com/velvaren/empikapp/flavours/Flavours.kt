/*
 * Names the two store flavours, Google and Huawei, as enum constants.
 */
package com.velvaren.empikapp.flavours

enum class Flavours {
    GOOGLE,
    HUAWEI,
}
