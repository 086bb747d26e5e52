/*
 * Collects a Boolean flow into Compose state, latching true once any true arrives.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class LegalDocEndCollector(
    private val reachedEnd: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored, so the flag never resets.
        if (value) reachedEnd.value = true
    }
}
