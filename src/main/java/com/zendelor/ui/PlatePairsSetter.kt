/*
 * Sets how many pairs one inventory row holds, storing plates rather than pairs, and commits the
 * updated inventory.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

import com.zendelor.domain.PlateInventory
import com.zendelor.domain.PlateStock

internal class PlatePairsSetter(
    private val inv: MutableState<PlateInventory>,
    private val i: Int,
    private val plate: PlateStock,
    private val state: AppState,
) : (Int) -> Unit {
    override fun invoke(newPairs: Int) {
        val stock = readPlateInventory(inv).stock.toMutableList()
        // Count is stored as single plates, so 3 pairs becomes 6. The captured plate's other
        // fields replace whatever row i currently holds.
        stock[i] = plate.copy(count = newPairs * 2)
        commitPlateInventory(state, inv, readPlateInventory(inv).copy(stock = stock))
    }
}
