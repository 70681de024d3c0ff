/*
 * Room database holding the user data row and its list items; one DAO covers both tables.
 */
package com.velvaren.onboarding.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.velvaren.onboarding.data.entity.OnboardingListItemEntity

@Database(
    entities = [UserDataEntity::class, OnboardingListItemEntity::class],
    version = 1
)
internal abstract class OnboardingDatabase : RoomDatabase() {
    abstract fun getUserDataDao(): UserDataDao

    companion object
}
