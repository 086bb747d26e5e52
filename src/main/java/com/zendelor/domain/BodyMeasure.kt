package com.zendelor.domain

/**
 * The measurement axes the body-metric feature tracks.
 *
 * MASS and LENGTH are stored in ONE canonical unit (KG, CM) and converted on the way in and
 * out when the user prefers imperial units.
 *
 * RATIO is NOT a physical quantity and must never be converted: body-fat percent in "pounds"
 * is meaningless. It's its own case so that [BodyMeasure.display] can route NUMBERS by their
 * nature rather than by the unit word.
 *
 * No android.* import: this is domain code.
 */
enum class BodyMeasure {
    MASS,
    LENGTH,
    RATIO;

    /**
     * The unit WORD for the active system.
     */
    fun unit(metric: Boolean): String = when (this) {
        MASS -> if (metric) "kg" else "lb"
        LENGTH -> if (metric) "cm" else "in"
        RATIO -> "%"
    }

    /**
     * KG -> lb and CM -> in for non-metric display. Metric values and non-finite values are
     * returned as they are.
     *
     * RATIO is returned untouched - it is a percentage, not a quantity.
     */
    fun display(canonical: Double, metric: Boolean): Double {
        // Infinite and NaN values pass through before any unit maths, so a conversion never
        // changes them. Metric input also returns early because the canonical unit is already
        // metric.
        if (metric || canonical.isInfinite() || canonical.isNaN()) return canonical
        return when (this) {
            // For example, 100 kg displays as about 220.46 lb.
            MASS -> canonical * POUNDS_PER_KG
            // For example, 81.28 cm displays as 32 in.
            LENGTH -> canonical / CM_PER_INCH
            RATIO -> canonical
        }
    }

    /**
     * The inverse of [display]'s numeric conversion: lb -> KG and in -> CM. Metric values and
     * non-finite values are returned as they are.
     *
     * RATIO is returned untouched for the same reason as there.
     */
    fun canonical(display: Double, metric: Boolean): Double {
        if (metric || display.isInfinite() || display.isNaN()) return display
        return when (this) {
            // Dividing by the same factor [display] multiplies by keeps the round trip consistent,
            // apart from floating-point rounding.
            MASS -> display / POUNDS_PER_KG
            LENGTH -> display * CM_PER_INCH
            RATIO -> display
        }
    }

    /**
     * Both conversion factors live here, so [display] and [canonical] can never drift apart.
     */
    companion object {
        const val CM_PER_INCH = 2.54
        const val POUNDS_PER_KG = 2.2046226218
    }
}
