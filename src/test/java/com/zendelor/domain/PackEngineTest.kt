/*
 * Tests PackEngine against the first-pull-up and twenty-push-ups packs. record() credits a logged
 * workout to a PackEnrollment, changing its counters in place and returning a PackOutcome. plan()
 * turns a stage's items into planned exercises for the owned equipment. Sessions carry the pack
 * and stage ids the engine checks. In the first test one enrollment is reused, so each assertion
 * depends on the calls before it.
 */
package com.zendelor.domain

import com.zendelor.domain.Equipment.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PackEngineTest {
    /**
     * The id joins stage and timestamp so each session is distinct; pack and stage fill the
     * Workout's pack fields.
     */
    private fun packSession(pack: String, stage: String, at: Long?, vararg lifts: WorkoutExercise) =
        Workout("$stage@$at", lifts.toList(), at, pack, stage)

    /** A pull-1 session: a 40 s warm-up hang, then working hangs of [secs]. */
    private fun hangs(at: Long?, vararg secs: Int, stage: String = "pull-1") = packSession(
        "first-pull-up", stage, at,
        WorkoutExercise("dead-hang", listOf(SetLog(40, 0.0, isWarmup = true)) + secs.map { SetLog(it, 0.0) }),
    )

    @Test
    fun recordCreditsCurrentStageSessionsAndAdvancesOnceTheRuleIsMet() {
        // Shared by every call below, which must stay in this order.
        val e = PackEnrollment("e", "first-pull-up", startedAt = 0)
        // Not credited: another stage, unfinished, warm-ups only.
        assertEquals(PackOutcome(), PackEngine.record(hangs(10, 30, 30, stage = "pull-2"), e, 99))
        assertEquals(PackOutcome(), PackEngine.record(hangs(null, 30, 30), e, 99))
        assertEquals(PackOutcome(), PackEngine.record(hangs(10), e, 99))
        // None of the three rejected sessions changed the enrollment.
        assertEquals(0, e.totalSessions)

        // Target hit in the first session of the stage is not enough.
        assertEquals(PackOutcome(progress = 1.0, note = "Target hit."), PackEngine.record(hangs(100, 30, 30), e, 999))
        // The credited session is counted, and bestTowardTarget keeps the longest working hang, 30
        // s.
        assertEquals(listOf(1, 30), listOf(e.sessionsInStage, e.bestTowardTarget))
        assertEquals(100L, e.lastSessionAt)
        // A weaker session keeps the best.
        assertEquals("Best hold: 25s of 30s.", PackEngine.record(hangs(200, 25, 20), e, 999).note)
        assertEquals(listOf(2, 30), listOf(e.sessionsInStage, e.bestTowardTarget))

        // The third session in the stage, with hangs of 31 and 30 s, meets the target after
        // earlier sessions in the stage, so the stage advances.
        val cleared = PackEngine.record(hangs(300, 31, 30), e, 999)
        assertEquals("pull-2", cleared.advancedTo?.id)
        assertEquals("Stage cleared.", cleared.note)
        // Advancing moves to index 1 and resets sessionsInStage and bestTowardTarget;
        // totalSessions keeps counting all three sessions.
        assertEquals(listOf(1, 0, 3, 0), listOf(e.stageIndex, e.sessionsInStage, e.totalSessions, e.bestTowardTarget))
        assertEquals(listOf("pull-1"), e.clearedStageIds)
        // One of six stages cleared gives a fraction of 1/6.
        assertEquals(1 / 6.0, e.fraction, 1e-9)
    }

    @Test
    fun aSessionRuleCountsTheSessionJustLoggedAndTheLastStageCompletesThePack() {
        // Starts as if three sessions were already logged in the third stage (index 2).
        val push = PackEnrollment("p", "twenty-push-ups", 0, stageIndex = 2, sessionsInStage = 3)
        // Together with the three sessions before it, this session satisfies push-3's session rule
        // and moves the enrollment to push-4.
        val out = PackEngine.record(packSession("twenty-push-ups", "push-3", 5, lift("negative-push-up", SetLog(4, 0.0))), push, 6)
        assertEquals("push-4", out.advancedTo?.id)
        assertEquals(3, push.stageIndex)

        // Index 5 is pull-6, the last stage; finishing it keeps stageIndex at 5 instead of moving
        // past the end.
        val pull = PackEnrollment("q", "first-pull-up", 0, stageIndex = 5, sessionsInStage = 1)
        val done = PackEngine.record(packSession("first-pull-up", "pull-6", 7, lift("pull-up", SetLog(3, 0.0), SetLog(3, 0.0))), pull, 8)
        assertEquals("first-pull-up", done.completedPack?.id)
        assertEquals("Pack complete.", done.note)
        // completedAt takes the now argument given to record (8), not the workout's own time (7).
        assertEquals(listOf(PackState.COMPLETED, 5, 8L), listOf(pull.state, pull.stageIndex, pull.completedAt))
        assertEquals(1.0, pull.fraction, 0.0)
        assertEquals("First Pull-Up", pull.badge?.title)
    }

    @Test
    fun planTrainsEachItemOrItsFirstUsableAlternativeAndLeavesOutTheRest() {
        // pull-4: band-assisted pull-up (bar + band, or a negative pull-up), negative pull-up, dead hang.
        val stage = PackLibrary.pack("first-pull-up")!!.stage("pull-4")!!
        val withBand = PackEngine.plan(stage, setOf(PULL_UP_BAR, RESISTANCE_BAND))
        assertEquals(listOf("band-assisted-pull-up", "negative-pull-up", "dead-hang"), withBand.map { it.exercise.id })
        // The whole planned dose is compared, so any change to the stage item's numbers shows up
        // here.
        assertEquals(PlannedExercise(ex("band-assisted-pull-up"), 4, 5, 8, 0.0, 150), withBand.first())
        // Without a band, the banded item falls back to its negative-pull-up alternative, so that
        // movement appears twice.
        assertEquals(
            listOf("negative-pull-up", "negative-pull-up", "dead-hang"),
            PackEngine.plan(stage, setOf(PULL_UP_BAR)).map { it.exercise.id },
        )
        // Without a bar, no item or alternative is usable: the plan is empty and unavailableItems
        // returns every item.
        assertEquals(emptyList<PlannedExercise>(), PackEngine.plan(stage, setOf(BODYWEIGHT, BENCH)))
        assertEquals(stage.items, PackEngine.unavailableItems(stage, setOf(BODYWEIGHT, BENCH)))
        assertFalse(PackLibrary.pack("first-pull-up")!!.isAvailable(setOf(BODYWEIGHT)))
    }
}
