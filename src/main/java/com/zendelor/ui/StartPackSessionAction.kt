/*
 * A callable that starts a session for the bound pack through AppState.
 */
package com.zendelor.ui

import com.zendelor.domain.ProgressionPack

internal class StartPackSessionAction(
    private val state: AppState,
    private val pack: ProgressionPack,
) : () -> Unit {
    override fun invoke() {
        state.startPackSession(pack)
    }
}
