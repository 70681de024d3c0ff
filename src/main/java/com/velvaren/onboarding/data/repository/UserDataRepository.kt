/*
 * Keeps onboarding answers in the local database through UserDataDao. Saving writes the user
 * record first and then each list item. Reading wraps the joined record in RxOptional. Marking the
 * agreement stamps the stored record as sent.
 */
package com.velvaren.onboarding.data.repository

import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.onboarding.data.database.UserDataDao
import com.velvaren.onboarding.data.database.UserDataWithListItems
import com.velvaren.onboarding.data.model.OnboardingUserData

class UserDataRepository(private val userDataDao: UserDataDao) : IUserDataRepository {

    override fun saveUserData(onboardingUserData: OnboardingUserData) {
        val pair = onboardingUserData.toDatabaseEntities()

        userDataDao.insertUserData(pair.first)
        pair.second.forEach { userDataDao.insertListItem(it) }
    }

    override fun getUserData(): RxOptional<UserDataWithListItems> =
        RxOptional(userDataDao.getUserDataWithListItems())

    override fun clearAll() {
        userDataDao.deleteAll()
        userDataDao.deleteAllListItems()
    }

    override fun markImportDataAgreement() {
        // Does nothing when no record is stored. Otherwise it rewrites the record with the current
        // time in milliseconds and dataSent set to true.
        userDataDao.getUserDataWithListItems()?.userData?.let {
            userDataDao.updateUserData(
                it.copy(
                    sentTimestamp = System.currentTimeMillis(),
                    dataSent = true
                )
            )
        }
    }
}
