/*
 * Response of a password change, with nothing beyond DefaultDto's fields.
 */
package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.net.dto.common.DefaultDto

class ChangePasswordDto : DefaultDto()
