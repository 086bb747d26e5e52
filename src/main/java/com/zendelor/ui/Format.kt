package com.zendelor.ui

import kotlin.math.roundToInt

internal object Format {
    const val LB_PER_KG = 2.2046226218

    fun unit(metric: Boolean) = if (metric) "kg" else "lb"

    /** Convert a kg value into the display unit. */
    fun weightValue(kg: Double, metric: Boolean) = if (metric) kg else kg * LB_PER_KG

    /** Convert an entered display-unit value back to kg. */
    fun toKg(value: Double, metric: Boolean) = if (metric) value else value / LB_PER_KG

    /** Display a stored (kg) weight in the user's unit. */
    fun weight(kg: Double, metric: Boolean): String =
        if (metric) "${trim(kg)} kg" else "${(kg * LB_PER_KG).roundToInt()} lb"

    /** Volume/tonnage readout, always in the user's unit. */
    fun tonnage(kg: Double, metric: Boolean): String {
        val v = if (metric) kg else kg * LB_PER_KG
        return "%,d %s".format(v.roundToInt(), unit(metric))
    }

    /** Prefill string for a weight entry field (in display units). */
    fun entryString(kg: Double, metric: Boolean): String {
        // Zero or negative weights prefill an empty field rather than "0".
        if (kg <= 0.0) return ""
        // Metric prefill snaps to the nearest half kilogram, e.g. 61.3 kg gives "61.5"; imperial
        // shows whole pounds.
        return if (metric) trim((kg * 2).roundToInt() / 2.0) else (kg * LB_PER_KG).roundToInt().toString()
    }

    /**
     * Whole values drop the decimal ("60"); others truncate down to a half step, e.g. 60.8 gives
     * "60.5".
     */
    private fun trim(v: Double): String =
        if (v == v.toLong().toDouble()) v.toLong().toString() else ((v * 2).toLong() / 2.0).toString()
}
