/*
 * Supplies the branch id by running one string resource through the injected IIdResolver and
 * returning the decoded result.
 */
package com.velvaren.empikapp.util.token

import com.velvaren.empikapp.R
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider

class BranchIdProvider(
    private val resourceProvider: ResourceProvider,
    private val idResolver: IIdResolver
) : IBranchIdProvider {

    override fun getBranchId(): String {
        return idResolver.resolveId(resourceProvider.getString(R.string.k3))
    }

}
