/*
 * Sets the bar weight in the plate inventory, keeping every other inventory field, and commits the
 * changed copy through commitPlateInventory.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

import com.zendelor.domain.PlateInventory

internal class BarWeightSetter(
    private val inv: MutableState<PlateInventory>,
    private val state: AppState,
) : (Double) -> Unit {
    override fun invoke(newBar: Double) {
        // The inventory is re-read at call time, so the copy starts from the current value.
        commitPlateInventory(state, inv, readPlateInventory(inv).copy(barKg = newBar))
    }
}
