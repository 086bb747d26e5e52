/*
 * Writes the current live volume into the settings' volumeScale, widening Float to Double, when
 * invoked.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

internal class ApplyLiveVolumeAction(
    private val state: AppState,
    private val liveVolume: MutableState<Float>,
) : () -> Unit {
    override fun invoke() = state.updateSettings { it.copy(volumeScale = liveVolume.value.toDouble()) }
}
