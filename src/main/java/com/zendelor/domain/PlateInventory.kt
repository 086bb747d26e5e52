package com.zendelor.domain

/**
 * All weights are in kilograms, even when the plates and bar are pound-sized.
 */
data class PlateInventory(
    val barKg: Double,
    val stock: List<PlateStock>,
    /** Heaviest loadable total. ≤0 = unlimited. */
    val maxTotalKg: Double = 0.0,
) {
    companion object {
        /**
         * Kilograms per pound, used to store the lb inventory in kg; a 45 lb bar becomes about
         * 20.41 kg.
         */
        private const val LB = 0.45359237

        /**
         * A typical set of plates on a standard bar: kg plates on a 20 kg bar when
         * [metric], otherwise lb plates on a 45 lb bar (all values stored in kg).
         */
        fun standard(metric: Boolean): PlateInventory =
            if (metric) PlateInventory(
                barKg = 20.0,
                stock = listOf(
                    PlateStock(20.0, 4), PlateStock(15.0, 2), PlateStock(10.0, 4),
                    PlateStock(5.0, 4), PlateStock(2.5, 4), PlateStock(1.25, 4),
                ),
            ) else PlateInventory(
                barKg = 45 * LB,
                stock = listOf(
                    PlateStock(45 * LB, 4), PlateStock(35 * LB, 2), PlateStock(25 * LB, 4),
                    PlateStock(10 * LB, 4), PlateStock(5 * LB, 4), PlateStock(2.5 * LB, 4),
                ),
            )
    }
}
