/*
 * Lists duration ranges named by their bounds, plus DURATION_ALL.
 */
package com.velvaren.empikapp.enums

enum class TimeSpan {
    DURATION_1_LESS,
    DURATION_1_3,
    DURATION_3_6,
    DURATION_6_10,
    DURATION_10_20,
    DURATION_20_MORE,
    DURATION_ALL
}
