/*
 * Declares GetListCoverUseCase with no constructor parameters, members or behaviour.
 */
package com.velvaren.empikapp.ui.account.userlist.usecase

class GetListCoverUseCase
