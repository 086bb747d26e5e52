/*
 * Tests PackProgression's functions for a stage's advancement rule. isMet decides whether the
 * stage is cleared, progress gives a 0–1 share toward the target, and nextStepNote writes the
 * feedback line. Rules come in three kinds: reps per set, seconds per set, and a session count.
 * Each function takes the attempts of the session just logged; isMet and progress also take the
 * number of sessions in the stage.
 */
package com.zendelor.domain

import com.zendelor.domain.PackProgression.isMet
import com.zendelor.domain.PackProgression.nextStepNote
import com.zendelor.domain.PackProgression.progress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PackProgressionTest {
    private val rows = PackAdvancement.Reps("inverted-row", sets = 3, reps = 12)
    private val hang = PackAdvancement.Seconds("dead-hang", sets = 2, seconds = 30)
    private val fourSessions = PackAdvancement.Sessions(4)
    private fun rowing(vararg reps: Int) = listOf(PackAttempt("inverted-row", reps.toList()))
    private fun hanging(vararg secs: Int) = listOf(PackAttempt("dead-hang", secs.toList()))

    @Test
    fun performanceRulesNeedTheSetsAndTwoSessionsInTheStage() {
        // All three sets reach 12, but with one session in the stage the performance rule is not
        // met.
        assertFalse(isMet(rows, rowing(12, 12, 12), 1))
        assertTrue(isMet(rows, rowing(12, 13, 12), 2))
        // One set at 11 fails, however many sessions there are.
        assertFalse(isMet(rows, rowing(12, 12, 11), 5))
        // Sets of another exercise do not count toward the row rule.
        assertFalse(isMet(rows, listOf(PackAttempt("pull-up", listOf(12, 12, 12))), 2))
        // Sets split across two attempts are not pooled: neither attempt alone has three sets at
        // 12.
        assertFalse(isMet(rows, rowing(12) + rowing(12, 12, 12), 2))
        // A session rule looks only at the session count.
        assertTrue(isMet(fourSessions, emptyList(), 4))
        assertFalse(isMet(fourSessions, emptyList(), 3))
    }

    @Test
    fun progressCountsQualifyingSetsThenEffortCappedBelowOne() {
        // Two of three qualifying sets give 2/3.
        assertEquals(2 / 3.0, progress(rows, rowing(12, 12, 8), 1), 1e-9)
        // Sets beyond the required three still give 1.0, no more.
        assertEquals(1.0, progress(rows, rowing(12, 12, 12, 12), 1), 1e-9)
        // With no set at 12, progress falls back to effort, the best set over the target: 6/12 =
        // 0.5.
        assertEquals(0.5, progress(rows, rowing(6, 5), 1), 1e-9)
        // 11/12 ≈ 0.917 is capped at 0.9, so effort alone never reaches 1.
        assertEquals(0.9, progress(rows, rowing(11), 1), 1e-9)
        assertEquals(0.0, progress(rows, emptyList(), 1), 0.0)
        // One session of a four-session rule gives 1/4.
        assertEquals(0.25, progress(fourSessions, emptyList(), 1), 1e-9)
    }

    @Test
    fun nextStepNoteSaysWhatIsLeft() {
        assertEquals("Target hit.", nextStepNote(rows, rowing(12, 12, 12)))
        assertEquals("2 of 3 sets at 12. 1 to go.", nextStepNote(rows, rowing(12, 12, 8)))
        // With no set at 12, the note reports only the best set.
        assertEquals("Best set: 10 of 12.", nextStepNote(rows, rowing(10, 9)))
        assertEquals("Target hit.", nextStepNote(hang, hanging(30, 31)))
        // Only the 30 s hang qualifies, so one of two sets is done.
        assertEquals("1 of 2 sets at 30s.", nextStepNote(hang, hanging(30, 20)))
        assertEquals("Best hold: 25s of 30s.", nextStepNote(hang, hanging(25, 20)))
        // Attempts of another exercise, or a session rule, give no note.
        assertNull(nextStepNote(rows, hanging(30)))
        assertNull(nextStepNote(fourSessions, rowing(12)))
    }
}
