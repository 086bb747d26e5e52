package com.zendelor.domain

import kotlin.math.max

/** One plate size and how many you own. */
data class PlateStock(val weightKg: Double, val count: Int) {
    /**
     * Negative counts become zero pairs, and an odd plate is dropped, so 5 plates give 2 pairs.
     */
    val pairs: Int get() = max(0, count) / 2
}
