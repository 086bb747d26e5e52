/*
 * A no-argument callable that first hides the restart confirmation by clearing its shared flag,
 * then asks AppState to restart the bound pack.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState
import com.zendelor.domain.ProgressionPack

/** Closes the restart confirmation and restarts the pack. */
internal class ConfirmRestartAction(
    private val state: AppState,
    private val pack: ProgressionPack,
    private val confirmingRestart: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        confirmingRestart.value = false
        state.restartPack(pack)
    }
}
