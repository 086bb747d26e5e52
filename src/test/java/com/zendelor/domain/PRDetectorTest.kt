/*
 * Tests PRDetector. estimated1Rm scales a weight by (1 + reps/30), and records() compares each
 * exercise's working sets in a session against the best estimate from earlier sessions. Warm-ups
 * are ignored on both sides. A tie, an exercise with no history and an unloaded movement all yield
 * no record.
 */
package com.zendelor.domain

import org.junit.Assert.assertEquals
import org.junit.Test

class PRDetectorTest {
    @Test
    fun aRecordBeatsThePriorBestEstimatedOneRepMaxOfWorkingSets() {
        assertEquals(116.6667, PRDetector.estimated1Rm(100.0, 5), 1e-4) // 100 × (1 + 5/30)
        val prior = listOf(
            session("p", DAY,
                lift("barbell-bench-press", SetLog(5, 100.0), SetLog(3, 140.0, isWarmup = true)), // 116.7; warm-up 154
                lift("barbell-row", SetLog(6, 90.0)), // 108
                lift("pull-up", SetLog(5, 10.0)),
            ),
        )
        val now = session("n", 2 * DAY,
            lift("barbell-bench-press", SetLog(1, 150.0, isWarmup = true), SetLog(8, 90.0), SetLog(6, 100.0)), // 114, 120
            lift("barbell-row", SetLog(10, 81.0)), // 108: a tie is no record
            lift("back-squat", SetLog(5, 100.0)), // no prior history
            lift("pull-up", SetLog(10, 20.0)), // not a loaded movement
        )
        // single() fails unless exactly one record comes out. The bench's 6 × 100 estimate, 100 ×
        // (1 + 6/30) = 120, beats the earlier 116.7, and the record keeps that set's weight and
        // reps.
        val record = PRDetector.records(now, prior).single()
        assertEquals(listOf("barbell-bench-press", "Barbell Bench Press", 100.0, 6), record.run { listOf(exerciseId, exerciseName, weightKg, reps) })
        assertEquals(120.0, record.estimated1RmKg, 1e-9)
    }
}
