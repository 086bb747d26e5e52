package com.zendelor.domain

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Plate loading.
 *
 * A barbell loads weight symmetrically: whatever weight goes on one collar goes on the
 * other. So the problem is building the weight wanted on one side of the bar out of
 * the plates in a [PlateInventory].
 *
 * All math is in kilograms. `perSideLoad` returns the per-side plates, largest first,
 * or `null` when the plates can't make the target.
 */
object PlateMath {
    private const val LB_PER_KG = 2.2046226218
    private const val TOLERANCE = 0.02 // floating-point slack, in kg

    /**
     * Plates on one side of the bar to total [totalKg], largest first; empty means the
     * bar alone hits the target. `null` when the target is above the cap, below the bar
     * or can't be built from the inventory.
     */
    fun perSideLoad(totalKg: Double, inventory: PlateInventory): List<PlateStock>? {
        // Targets above the heaviest loadable total are refused.
        if (inventory.maxTotalKg > 0 && totalKg > inventory.maxTotalKg + TOLERANCE) return null
        // Plates go on both collars, so only half the weight over the bar is built: 100 kg on a 20
        // kg bar needs 40 kg per side.
        val per = (totalKg - inventory.barKg) / 2.0
        // A target within tolerance of the bar weight is the empty bar; anything clearly below it
        // can't be made.
        if (per <= 0) return if (abs(per) <= TOLERANCE) emptyList() else null
        // Only real, positive plates; biggest first so the side reads bar → ... → collar.
        val denominations = inventory.stock
            .filter { it.weightKg > 0 && it.pairs > 0 }
            .sortedByDescending { it.weightKg }
        // Fill already yields plates in descending order, so this sort only guarantees it.
        return fill(per, denominations, 0)?.sortedByDescending { it.weightKg }
    }

    /** Depth-first fill: take as many of the biggest plate as fits, else fewer, then the next. */
    private fun fill(
        remaining: Double,
        denominations: List<PlateStock>,
        index: Int,
    ): List<PlateStock>? {
        // A remainder within tolerance counts as done, which absorbs drift from fractional
        // lb-in-kg plates.
        if (abs(remaining) <= TOLERANCE) return emptyList()
        // Overshooting, or running out of plate sizes with weight still left, fails this branch
        // and makes the caller back off.
        if (remaining < -TOLERANCE || index >= denominations.size) return null
        val denom = denominations[index]
        // The use count is capped by the pairs owned and by how many fit, with slack so 2.5 fits
        // into 2.49 kg.
        val maxUse = min(denom.pairs, ((remaining + TOLERANCE) / denom.weightKg).toInt())
        // Greedy alone can fail, e.g. 30 kg per side from 20s and 15s needs zero 20s, so smaller
        // counts are tried before giving up.
        for (use in maxUse downTo 0) { // prefer more of the big plate, recurse before backing off
            val rest = fill(remaining - use * denom.weightKg, denominations, index + 1)
            if (rest != null) {
                return (if (use > 0) listOf(PlateStock(denom.weightKg, use)) else emptyList()) + rest
            }
        }
        return null
    }

    /**
     * The loadable total of this inventory closest to [targetKg] (ties prefer the
     * heavier). Returns the bar alone if no total fits.
     */
    fun closestLoadable(targetKg: Double, inventory: PlateInventory): Double {
        val totals = loadableTotals(inventory)
        // When distances are equal the comparator ranks the heavier total first, so a target
        // halfway between two totals rounds up.
        return totals.minWithOrNull { lhs, rhs ->
            val dl = abs(lhs - targetKg)
            val dr = abs(rhs - targetKg)
            if (dl == dr) rhs.compareTo(lhs) else dl.compareTo(dr)
        } ?: inventory.barKg
    }

    fun isLoadable(totalKg: Double, inventory: PlateInventory): Boolean =
        perSideLoad(totalKg, inventory) != null

    /**
     * Snap a dumbbell weight [kg] to the nearest whole number of [config]'s increment,
     * capped per hand and never below zero.
     */
    fun snapDumbbell(kg: Double, config: DumbbellConfig, metric: Boolean): Double {
        // No jump of its own → fall back to a sane whole unit, so a missing increment
        // can't make every weight snap to zero. No cap configured → nearest step as-is.
        val step = config.incrementKg
            .takeIf { it > 0 }
            ?: if (metric) 1.0 else 2.5 / LB_PER_KG
        // Weights are rounded to the nearest whole step, so with 2 kg steps 11 kg rounds to 12 kg.
        val totalSteps = (kg / step).roundToLong()
        return max(
            0.0,
            (totalSteps * step).let { total ->
                if (config.maxPerHandKg > 0) min(total, config.maxPerHandKg) else total
            },
        )
    }

    /**
     * An adjustable barbell's closest loadable weight: [kg] clamped to the bar's range
     * and snapped to its increments.
     */
    fun snapAdjustable(kg: Double, bar: Barbell): Double {
        // A bar with no increment can't be snapped, so the request is passed through unchanged.
        if (bar.incrementKg <= 0) return kg
        val max = if (bar.maxTotalKg > 0) bar.maxTotalKg else Double.MAX_VALUE
        val clamped = min(max, kotlin.math.max(bar.weightKg, kg))
        // Steps are counted from the bar's own weight, not from zero, so a 5 kg handle with 2.5 kg
        // steps gives 5, 7.5 and 10 kg.
        val steps = ((clamped - bar.weightKg) / bar.incrementKg).roundToLong()
        // The cap is applied again because rounding up a step can push the total past the maximum.
        return min(max, bar.weightKg + steps * bar.incrementKg)
    }

    /** Best weight available across all equipment: each bar snaps to what it can make,
     *  and the closest wins (ties go to the first bar). */
    fun closestAcrossBars(
        targetKg: Double,
        bars: List<Barbell>,
        stock: List<PlateStock>,
    ): Double {
        // With no equipment the target is returned untouched rather than a snapped value.
        if (bars.isEmpty()) return targetKg
        return bars.map { bar ->
            if (bar.isAdjustable) snapAdjustable(targetKg, bar)
            else closestLoadable(targetKg, PlateInventory(bar.weightKg, stock, bar.maxTotalKg))
        }.minByOrNull { abs(it - targetKg) } ?: targetKg
    }

    /** Every total this inventory can build, bounded by plates and the weight cap. */
    private fun loadableTotals(inventory: PlateInventory): List<Double> {
        // Subset sums of per-side plate weight, starting from zero for the bare bar.
        var sums: Set<Double> = mutableSetOf(0.0)
        for (stock in inventory.stock) {
            if (stock.weightKg <= 0 || stock.pairs <= 0) continue
            val next = sums.toMutableSet()
            // Iterating the old set while adding to a copy ensures each plate size is used at most
            // its pair count per total.
            for (base in sums) for (k in 1..stock.pairs) {
                // Rounding to grams merges sums that differ only by floating-point noise, keeping
                // the set small.
                next.add(roundThousandths(base + k * stock.weightKg))
            }
            sums = next
        }
        // Per-side sums are doubled, since both sides match, and the bar weight is added.
        return sums.map { inventory.barKg + 2 * it }
            .filter { inventory.maxTotalKg <= 0 || it <= inventory.maxTotalKg + TOLERANCE }
    }

    private fun roundThousandths(value: Double): Double = (value * 1000).roundToInt() / 1000.0
}
