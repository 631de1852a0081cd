/*
 * Sends an ACTION_VIEW intent for the address in the privacy_policy_url string resource, so the
 * app that handles such links opens it.
 */
package com.pelsalor.toworktimer.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.pelsalor.toworktimer.R

/**
 * Opens the privacy policy page in a browser.
 */
fun openPrivacyPolicy(activity: Activity) {
    val uri = Uri.parse(activity.getString(R.string.privacy_policy_url))
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
}
