/*
 * Wraps a nullable value so it can travel through Rx streams, which reject null items.
 */
package com.velvaren.empikapp.rx

data class RxOptional<T>(val data: T?)
