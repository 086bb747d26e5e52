/*
 * Adds one inventory row and commits the inventory with that row included.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

import com.zendelor.domain.PlateInventory
import com.zendelor.domain.PlateStock

internal class PlateAdder(
    private val inv: MutableState<PlateInventory>,
    private val state: AppState,
) : () -> Unit {
    override fun invoke() {
        // The new PlateStock(0.0, 2) row goes at the end, so the index of each existing row stays
        // the same.
        commitPlateInventory(
            state, inv,
            readPlateInventory(inv).copy(stock = readPlateInventory(inv).stock + PlateStock(0.0, 2)),
        )
    }
}
