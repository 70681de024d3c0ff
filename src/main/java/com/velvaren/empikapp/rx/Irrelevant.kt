package com.velvaren.empikapp.rx

/**
 * The value of a stream whose items carry no data. Read it as `Irrelevant` or `Irrelevant.INSTANCE`.
 */
open class Irrelevant private constructor() {
    companion object INSTANCE : Irrelevant()
}
