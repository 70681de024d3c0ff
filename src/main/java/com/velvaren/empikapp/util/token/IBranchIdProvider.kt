/*
 * Contract for anything that can supply the branch id as a string.
 */
package com.velvaren.empikapp.util.token

interface IBranchIdProvider {
    fun getBranchId(): String
}
