/*
 * Source of the account-deletion request, which is delivered as a Maybe.
 */
package com.velvaren.norlenex.deleteaccount

import io.reactivex.rxjava3.core.Maybe

interface IDeleteAccountConnector {
    fun deleteAccount(): Maybe<Unit>
}
