/*
 * Drops one inventory row by index and commits the shorter inventory.
 */
package com.zendelor.ui

import androidx.compose.runtime.MutableState

import com.zendelor.domain.PlateInventory

internal class PlateRemover(
    private val inv: MutableState<PlateInventory>,
    private val i: Int,
    private val state: AppState,
) : () -> Unit {
    override fun invoke() {
        val stock = readPlateInventory(inv).stock.toMutableList()
        // Throws if i is outside the current list. Every row after i moves down by one place.
        stock.removeAt(i)
        commitPlateInventory(state, inv, readPlateInventory(inv).copy(stock = stock))
    }
}
