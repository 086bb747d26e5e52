/*
 * Tests VolumeTracker.snapshot and MuscleStatus. snapshot sums working sets per muscle group from
 * completed workouts in the seven days up to now, with secondary muscles at half a set.
 * MuscleStatus derives a deficit, a fraction of the weekly target and a readiness that recovers
 * over time. Settings.volumeScale scales the weekly targets, and the comments trace the expected
 * numbers.
 */
package com.zendelor.domain

import com.zendelor.domain.MuscleGroup.*
import org.junit.Assert.assertEquals
import org.junit.Test

class VolumeTrackerTest {
    @Test
    fun snapshotCountsWorkingSetsOfCompletedWorkoutsInTheTrailingSevenDays() {
        // now − 7 days is inside the window; one millisecond earlier is outside.
        val now = 100 * DAY
        val history = listOf(
            session("bench", now - DAY, lift("barbell-bench-press", SetLog(5, 20.0, isWarmup = true), *sets(3, 8, 60.0))),
            session("row", now - 7 * DAY, lift("barbell-row", *sets(2, 8, 50.0))),
            session("squat", now - 7 * DAY - 1, lift("back-squat", *sets(3, 5, 80.0))),
            session("open", null, lift("barbell-bench-press", *sets(3, 8, 60.0))),
        )
        // Half-volume targets: chest 6, back 6, quads 6, glutes 5, triceps 4 ...
        val snap = VolumeTracker.snapshot(history, Settings(volumeScale = 0.5), now)
        // The bench and row sessions count; the squat, one millisecond too old, and the untimed
        // session do not.
        assertEquals(2, snap.sessionsInWindow)
        fun sets(m: MuscleGroup) = snap.statuses.getValue(m).completedSets
        // Bench: chest 1, triceps and shoulders 0.5 a set; row: back and traps 1, biceps, hamstrings, forearms 0.5.
        assertEquals(listOf(3.0, 1.5, 1.5, 2.0, 2.0, 1.0, 1.0, 0.0), listOf(CHEST, TRICEPS, SHOULDERS, BACK, TRAPS, HAMSTRINGS, FOREARMS, QUADS).map(::sets))
        assertEquals(MuscleStatus(CHEST, 3.0, 6.0, now - DAY), snap.statuses[CHEST])
        // The out-of-window squat still sets lastTrained for quads, although its sets are not
        // counted.
        assertEquals(now - 7 * DAY - 1, snap.statuses.getValue(QUADS).lastTrained)
        // A muscle never trained has a null lastTrained.
        assertEquals(null, snap.statuses.getValue(CALVES).lastTrained)
        // Deficits: quads 6, glutes 5, back, hamstrings and core 4 (enum order breaks the tie) ...
        assertEquals(listOf(QUADS, GLUTES, BACK, HAMSTRINGS, CORE), snap.mostNeglected.take(5))
        val fractions = listOf(3 / 6.0, 2 / 6.0, 1.5 / 5, 1 / 4.0, 1.5 / 4, 1 / 5.0, 2 / 4.0, 1 / 3.0)
        // weeklyBalance averages each muscle's fraction over all twelve groups; the eight trained
        // groups are listed and the other four add 0.
        assertEquals(fractions.sum() / 12, snap.weeklyBalance, 1e-9)
        // Past the target, the deficit floors at 0 and the fraction caps at 1.
        assertEquals(listOf(0.0, 1.0), MuscleStatus(CHEST, 15.0, 12.0, null).let { listOf(it.deficit, it.fraction) })
    }

    @Test
    fun readinessRecoversOverTheMusclesWindowWithAQuarterFloor() {
        val at = 1000 * HOUR
        fun chest(last: Long?) = MuscleStatus(CHEST, 0.0, 12.0, last).readiness(at) // 48 h window
        // 24 h into the 48 h window gives 0.5.
        assertEquals(0.5, chest(at - 24 * HOUR), 1e-9)
        // 6 h in would give 0.125, but readiness never drops below 0.25.
        assertEquals(0.25, chest(at - 6 * HOUR), 1e-9)
        // A lastTrained in the future also gets the 0.25 floor.
        assertEquals(0.25, chest(at + HOUR), 1e-9)
        // Past the window readiness is 1, the same as for a muscle never trained.
        assertEquals(1.0, chest(at - 72 * HOUR), 1e-9)
        assertEquals(1.0, chest(null), 0.0)
        assertEquals(0.5, MuscleStatus(CORE, 0.0, 8.0, at - 12 * HOUR).readiness(at), 1e-9) // 24 h window
    }
}
