package com.zendelor.domain

/**
 * A barbell in the catalog, with its own weight.
 *
 * A bar with a positive [incrementKg] is adjustable: its total weight moves in steps of
 * [incrementKg] up to [maxTotalKg]. A bar with no increment is a fixed weight.
 */
data class Barbell(
    val id: String,
    val name: String,
    val weightKg: Double,
    val maxTotalKg: Double = 0.0,

    // step size of an adjustable bar; 0 for a fixed bar.
    val incrementKg: Double = 0.0,
) {
    /**
     * Only a strictly positive increment counts as adjustable, so a zero or negative increment
     * makes the bar a fixed weight.
     */
    val isAdjustable: Boolean get() = incrementKg > 0.0
}
