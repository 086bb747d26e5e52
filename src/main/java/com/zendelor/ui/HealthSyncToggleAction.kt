/*
 * Switches health sync on or off. Turning it off applies at once, while turning it on first checks
 * permission inside a coroutine and then either enables sync or asks the user.
 */
package com.zendelor.ui

import androidx.activity.compose.ManagedActivityResultLauncher

import com.zendelor.data.HealthConnectManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HealthSyncToggleAction(
    private val state: AppState,
    private val scope: CoroutineScope,
    private val health: HealthConnectManager,
    private val launcher: ManagedActivityResultLauncher<Set<String>, Set<String>>,
) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        if (!on) {
            state.enableHealthSync(false)
        } else {
            // The check runs in the scope's coroutine, so invoke returns before sync is enabled.
            scope.launch {
                if (health.hasPermission()) {
                    state.enableHealthSync(true)
                } else {
                    // Sync is not enabled on this path and stays unchanged until the launcher's
                    // result callback acts.
                    launcher.launch(health.permissions)
                }
            }
        }
    }
}
