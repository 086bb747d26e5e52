package com.zendelor.domain

/**
 * The weight setup for the dumbbells a user owns: the maximum load per hand
 * and the smallest step between available weights, both in kilograms.
 */
data class DumbbellConfig(
    val maxPerHandKg: Double = 0.0,
    val incrementKg: Double = 0.0,
) {

    /**
     * Both fields default to 0.0, so a bare DumbbellConfig() means no dumbbell weights at all
     * until standard or explicit values are given.
     */
    companion object {
        /**
         * Pounds to kilograms; configs always store kilograms, so imperial defaults are converted
         * once here and never kept in pounds.
         */
        private const val LB = 0.45359237

        /**
         * Default shape for the unit in use – 40 per hand at 2 for metric,
         * 52.5 lb per hand at 2.5 lb for imperial.
         */
        fun standard(metric: Boolean): DumbbellConfig =
            if (metric) DumbbellConfig(maxPerHandKg = 40.0, incrementKg = 2.0)
            else DumbbellConfig(maxPerHandKg = 52.5 * LB, incrementKg = 2.5 * LB)
    }
}
