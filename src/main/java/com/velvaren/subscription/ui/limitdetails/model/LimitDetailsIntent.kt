/*
 * Holds the limit details screen's single intent, which loads its initial data.
 */
package com.velvaren.subscription.ui.limitdetails.model

sealed class LimitDetailsIntent {
    object GetInitialData : LimitDetailsIntent()
}
