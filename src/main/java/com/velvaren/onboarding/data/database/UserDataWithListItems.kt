package com.velvaren.onboarding.data.database

import androidx.room.Embedded
import androidx.room.Relation

import com.velvaren.onboarding.data.entity.OnboardingListItemEntity

/**
 * Items are joined to the user row by matching listItemId to id.
 */
data class UserDataWithListItems(
  @Embedded val userData: UserDataEntity,
  @Relation(
          parentColumn = "id",
          entityColumn = "listItemId"
  )
  val items: List<OnboardingListItemEntity>
)
