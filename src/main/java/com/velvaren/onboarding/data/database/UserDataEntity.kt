/*
 * Room row for the onboarding answers and their sending state.
 */
package com.velvaren.onboarding.data.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "user_data")
data class UserDataEntity(
  @PrimaryKey
  val id: Int,
  val sentTimestamp: Long,
  val contentType: String,
  @get:JvmName("isAllowPurchaseHistoryImport") val allowPurchaseHistoryImport: Boolean,
  @get:JvmName("isDataSent") val dataSent: Boolean
) {
  // New, not yet sent user data
  @Ignore
  constructor(contentType: String, allowPurchaseHistoryImport: Boolean) :
      this(0, -1L, contentType, allowPurchaseHistoryImport, false)
}
