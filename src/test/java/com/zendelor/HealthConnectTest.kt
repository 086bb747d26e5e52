/*
 * Checks the app's Health Connect wiring from the manifest outward. Every permission
 * `HealthConnectManager` lists must be requested. Both the Health Connect rationale intent and
 * Android's permission-usage intent must resolve to this package. Launching the rationale intent
 * must bring up the privacy text.
 */
package com.zendelor

import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zendelor.data.HealthConnectManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HealthConnectTest : AppTest() {
    @Test
    fun manifestLetsHealthConnectGrantTheWritePermissionAndShowWhyItIsAsked() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val pm = context.packageManager
        // Without `GET_PERMISSIONS`, `requestedPermissions` is left null and the `!!` would throw
        // before any assertion runs.
        val requested = pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toSet()
        // `containsAll` lets the manifest request more than the manager needs, but not less.
        assertTrue(requested.containsAll(HealthConnectManager(context).permissions))

        val rationale = Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE").setPackage(context.packageName)
        val usage = Intent(Intent.ACTION_VIEW_PERMISSION_USAGE).addCategory("android.intent.category.HEALTH_PERMISSIONS")
            .setPackage(context.packageName)
        for (intent in listOf(rationale, usage)) {
            // An intent that resolves to no activity gives null here, so the equality fails rather
            // than throwing.
            assertEquals(context.packageName, pm.resolveActivity(intent, 0)?.activityInfo?.packageName)
        }

        // `setClass` aims the rationale intent at `MainActivity` directly. `use` closes the
        // scenario once the check is done.
        ActivityScenario.launch<MainActivity>(rationale.setClass(context, MainActivity::class.java)).use {
            // "What is stored" is the privacy notice's text, the same text StartTest finds through
            // Settings.
            rule.onNodeWithText("What is stored").assertExists()
        }
    }
}
