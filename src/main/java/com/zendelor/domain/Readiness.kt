/*
 * Turns a morning check-in into a 0–100 readiness score, a band and a list of reasons. Sleep hours
 * and quality are scaled against baselines, capped at 1.15, and merged into a sleep index. That
 * index is blended with five other inputs. The result is clamped and rounded, then banded by
 * ReadinessBand.forScore. Drivers flags inputs past fixed thresholds.
 */
package com.zendelor.domain

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Pure readiness scorer. */
object Readiness {
    private const val BASELINE_SLEEP_HOURS = 7.0
    private const val BASELINE_SLEEP_QUALITY = 6

    fun score(input: ReadinessInput): ReadinessResult {
        val durationFactor = min(1.15, max(0.0, input.sleepHours / BASELINE_SLEEP_HOURS))
        val qualityFactor = min(1.15, max(0.0, input.sleepQuality.toDouble() / BASELINE_SLEEP_QUALITY))
        // Example: 7 hours and quality 6 give factors of 1.0, so the index is 42 + 40 = 82.
        val sleepIndex = min(100.0, (0.60 * qualityFactor * 70.0) + (0.40 * durationFactor * 100.0))

        val sorenessLoad = input.soreness.toDouble()

        var score = (
            0.26 * sleepIndex +
                0.24 * (input.energy * 10.0) +
                0.20 * ((10.0 - sorenessLoad) * 10.0) +
                0.15 * (input.overallRecovery * 10.0) +
                0.09 * (input.mood * 10.0) +
                0.06 * ((10.0 - input.stress) * 10.0)
            )
        // The weights sum to 1.0, but out-of-range inputs could push the total outside 0–100
        // before banding.
        score = min(100.0, max(0.0, score))

        val value = score.roundToInt()
        return ReadinessResult(value, ReadinessBand.forScore(value), drivers(input, sleepIndex, sorenessLoad))
    }

    private fun drivers(input: ReadinessInput, sleepIndex: Double, soreness: Double): List<String> {
        val out = mutableListOf<String>()
        if (sleepIndex < 55) out += "Short or poor sleep"
        if (input.energy <= 4) out += "Low energy"
        if (soreness >= 6) out += "Notable soreness"
        if (input.stress >= 7) out += "High stress"
        if (input.overallRecovery <= 4) out += "Feeling under-recovered"
        return out
    }
}
