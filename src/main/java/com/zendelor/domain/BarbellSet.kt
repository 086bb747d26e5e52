/*
 * Bundles bars with plate stock; snap passes both to PlateMath.closestAcrossBars.
 */
package com.zendelor.domain

data class BarbellSet(
    val bars: List<Barbell>,
    val stock: List<PlateStock>,
) {
    fun snap(kg: Double) = PlateMath.closestAcrossBars(kg, bars, stock)
}
