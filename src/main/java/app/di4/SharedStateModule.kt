/*
 * Creates a ShareHelper from the activity helper, the shared application data and the Courier,
 * with no further setup.
 */
package app.di4

import share.ShareApplicationData
import courier.Courier
import activityhelper.ActivityHelper
import share.ShareHelper

class SharedStateModule {

    fun provideSharedState(
        activityHelper: ActivityHelper,
        sharedApplicationData: ShareApplicationData,
        courier: Courier
    ): ShareHelper {
        return ShareHelper(activityHelper, sharedApplicationData, courier)
    }
}
