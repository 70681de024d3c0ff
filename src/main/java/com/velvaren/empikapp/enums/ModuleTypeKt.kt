/*
 * Holds a single-element list containing only ModuleType.MGM, built once at load.
 */
@file:JvmName("ModuleTypeKt")

package com.velvaren.empikapp.enums

val mgmModules = listOf(ModuleType.MGM)
