/*
 * Tests Readiness.score, which turns a check-in into a 0–100 score, a ReadinessBand and a list of
 * driver phrases. The comments trace the weighted sum, in which a sleep index built from sleep
 * quality and hours sits beside the other check-in answers. The result is rounded and clamped to
 * 0–100.
 */
package com.zendelor.domain

import com.zendelor.domain.ReadinessBand.*
import org.junit.Assert.assertEquals
import org.junit.Test

class ReadinessTest {
    @Test
    fun scoreWeighsTheCheckInWithSleepCappedAtTheBaselinePlusFifteenPercent() {
        // Sleep index 0.6×1×70 + 0.4×1×100 = 82; 0.26×82 + 0.24×60 + 0.2×100 + 0.15×60 + 0.09×60 + 0.06×50 = 73.12.
        val plain = Readiness.score(ReadinessInput())
        // 73.12 rounds to 73, which falls in GOOD (65–79).
        assertEquals(ReadinessResult(73, GOOD, emptyList()), plain)
        // Both sleep factors cap at 1.15: index 48.3 + 46 = 94.3; 24.518 + 24 + 20 + 15 + 9 + 5.4 = 97.918.
        val best = ReadinessInput(energy = 10, sleepQuality = 10, sleepHours = 9.0, mood = 10, stress = 1, overallRecovery = 10)
        assertEquals(ReadinessResult(98, PRIMED, emptyList()), Readiness.score(best))
        // Sleep hours past the cap add nothing, so 14 h scores the same 98 as 9 h.
        assertEquals(98, Readiness.score(best.copy(sleepHours = 14.0)).score)
        // Out-of-range energy: 73.12 ± (0.24×500 − 14.4) is clamped to 0–100.
        assertEquals(100, Readiness.score(ReadinessInput(energy = 50)).score)
        // The raw sum goes below zero and is clamped to 0 in RECOVER, and the energy driver still
        // fires.
        assertEquals(ReadinessResult(0, RECOVER, listOf("Low energy")), Readiness.score(ReadinessInput(energy = -50)))
    }

    @Test
    fun driversFireAtTheirThresholds() {
        // Sleep index 42 + 0.4×(2.2/7)×100 = 54.57, under 55.
        val at = ReadinessInput(energy = 4, sleepHours = 2.2, stress = 7, overallRecovery = 4, soreness = 6)
        // Each value sits on its threshold, so the thresholds are inclusive, and the drivers come
        // out in this fixed order.
        assertEquals(
            listOf("Short or poor sleep", "Low energy", "Notable soreness", "High stress", "Feeling under-recovered"),
            Readiness.score(at).drivers,
        )
        // Sleep index 42 + 13.14 = 55.14.
        val past = ReadinessInput(energy = 5, sleepHours = 2.3, stress = 6, overallRecovery = 5, soreness = 5)
        // One step past each threshold leaves no drivers.
        assertEquals(emptyList<String>(), Readiness.score(past).drivers)
    }

    @Test
    fun eachBandRunsFromItsFloorToTheNextFloorMinusOne() {
        // The floors are 80, 65, 50 and 35; each pair tests one band's top and bottom edge.
        val scores = listOf(100, 80, 79, 65, 64, 50, 49, 35, 34, 0)
        assertEquals(
            listOf(PRIMED, PRIMED, GOOD, GOOD, MODERATE, MODERATE, LOW, LOW, RECOVER, RECOVER),
            scores.map { ReadinessBand.forScore(it) },
        )
    }
}
