/*
 * Receives the set of granted permissions and turns health sync on when every requested permission
 * is present.
 */
package com.zendelor.ui

import com.zendelor.data.HealthConnectManager

internal class HealthPermissionResultAction(
    private val health: HealthConnectManager,
    private val state: AppState,
) : (Set<String>) -> Unit {
    override fun invoke(granted: Set<String>) {
        // A partial grant changes nothing here.
        if (granted.containsAll(health.permissions)) state.enableHealthSync(true)
    }
}
