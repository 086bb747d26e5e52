/*
 * Changes one inventory row's plate weight by index and commits the updated inventory.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

import com.zendelor.domain.PlateInventory
import com.zendelor.domain.PlateStock

internal class PlateWeightSetter(
    private val inv: MutableState<PlateInventory>,
    private val i: Int,
    private val plate: PlateStock,
    private val state: AppState,
) : (Double) -> Unit {
    override fun invoke(newWeight: Double) {
        val stock = readPlateInventory(inv).stock.toMutableList()
        // The captured plate, not the current row, supplies the count. Setting an index outside
        // the list throws.
        stock[i] = plate.copy(weightKg = newWeight)
        commitPlateInventory(state, inv, readPlateInventory(inv).copy(stock = stock))
    }
}
