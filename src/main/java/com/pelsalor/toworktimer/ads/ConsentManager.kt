/*
 * Drives the User Messaging Platform consent flow and copies its outcome into
 * ToWorkApp.prefs.adsConsentGiven, which the ad requests read. checkConsent refreshes the consent
 * info, then loads the form and shows it only when the status is REQUIRED. After a shown form is
 * dismissed, a new form is preloaded so a later showForm call has one to open. The in-progress
 * flags drop repeated calls while a request or load is pending.
 */
package com.pelsalor.toworktimer.ads

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.pelsalor.toworktimer.app.ToWorkApp

class ConsentManager {
    companion object {
        const val IS_UNDERAGE = false
    }

    /**
     * Only checkConsent sets this, and shouldShowConsentSetting reads it, so checkConsent must run
     * first or the lateinit access throws.
     */
    private lateinit var consentInformation: ConsentInformation
    private var consentForm: ConsentForm? = null
    private var checkInProgress = false
    private var loadInProgress = false

    fun checkConsent(activity: Activity) {
        if( checkInProgress ) return
        checkInProgress = true
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(IS_UNDERAGE)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(activity, params, {
            checkInProgress = false
            // The consent information state was updated.
            // You are now ready to check if a form is available.
            if (consentInformation.isConsentFormAvailable) {
                loadAndShowForm(activity, consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED)
            }
            // Any status other than REQUIRED, such as OBTAINED or NOT_REQUIRED, counts as consent.
            // The value is stored right away, even while the form is still loading.
            ToWorkApp.prefs.adsConsentGiven = consentInformation.consentStatus != ConsentInformation.ConsentStatus.REQUIRED
        }) {
            checkInProgress = false
        }
    }

    private fun loadForm(activity: Activity) {
        if( loadInProgress || consentForm != null )
            return
        loadAndShowForm(activity, false)
    }

    private fun loadAndShowForm(activity: Activity, show: Boolean = true) {
        loadInProgress = true
        UserMessagingPlatform.loadConsentForm(activity, {
            loadInProgress = false
            consentForm = it
            if( show ) {
                showForm(activity)
            }
        }) {
            loadInProgress = false
        }
    }

    fun showForm(activity: Activity) {
        consentForm?.show(activity) {
            consentForm = null
            loadForm(activity)
        }
    }

    fun shouldShowConsentSetting() =
        !ToWorkApp.prefs.areAdsOff && consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
}
