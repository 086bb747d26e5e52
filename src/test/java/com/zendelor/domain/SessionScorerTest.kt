package com.zendelor.domain

import com.zendelor.domain.MuscleGroup.*
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionScorerTest {
    private val raise = ex("lateral-raise") // shoulders, isolation, loadable
    private val bench = ex("barbell-bench-press") // chest; triceps and shoulders at 0.5; compound, loadable

    @Test
    fun scoreIsDeficitTimesEngagementTimesReadinessWithBonusesAndPenalties() {
        val shoulders = ScoringInputs(mapOf(SHOULDERS to 4.0), mapOf(SHOULDERS to 0.5))
        fun raised(recent: List<Set<String>> = emptyList(), used: Map<MuscleGroup, Int> = emptyMap()) =
            SessionScorer.score(raise, shoulders.copy(recentSessions = recent), used)
        assertEquals(2.1, raised(), 1e-9) // 4 × 1 × 0.5 × 1.05
        // Only the most recent occurrence counts, and nothing past the fourth session.
        assertEquals(2.1 * 0.55, raised(listOf(setOf("x"), setOf("lateral-raise"), setOf("lateral-raise"))), 1e-9)
        // The most recent session costs × 0.35 and the one before × 0.55.
        assertEquals(2.1 * 0.35, raised(listOf(setOf("lateral-raise"), emptySet(), setOf("lateral-raise"))), 1e-9)
        // A fifth-most-recent session costs nothing.
        assertEquals(2.1, raised(List(4) { emptySet<String>() } + setOf(setOf("lateral-raise"))), 1e-9)
        // A third exercise led by the same muscle.
        assertEquals(2.1 * 0.4, raised(used = mapOf(SHOULDERS to 2)), 1e-9)
        // One earlier exercise led by the muscle costs nothing, but two cost × 0.4.
        assertEquals(2.1, raised(used = mapOf(SHOULDERS to 1)), 1e-9)

        val chest = ScoringInputs(mapOf(CHEST to 10.0, TRICEPS to 4.0, SHOULDERS to 0.0), emptyMap())
        // 10 + 0.5 × 4 + 0.5 × 0 = 12 engaged deficit.
        assertEquals(12 * 1.15 * 1.05, SessionScorer.score(bench, chest), 1e-9)
        // A blocked muscle drops its 2.
        assertEquals(10 * 1.15 * 1.05, SessionScorer.score(bench, chest.copy(blockedMuscles = setOf(TRICEPS))), 1e-9)
        // None of the bench's muscles has a deficit, so it scores 0.
        assertEquals(0.0, SessionScorer.score(bench, ScoringInputs(mapOf(BACK to 5.0), emptyMap())), 0.0)
    }

    @Test
    fun selectFillsGreedilySkipsRedundantPicksAndBroadensOnlyBelowThree() {
        val pool = listOf(raise, ex("dumbbell-bench-press"), ex("barbell-row"), bench)
        // Bench and dumbbell bench tie at 12 × 1.2075 (id decides); the twin is then redundant, the row
        // (3 × 1.2075) follows, and the raise scores only once every muscle is lifted to 1 set.
        val picked = SessionScorer.select(pool, 4, ScoringInputs(mapOf(CHEST to 12.0, BACK to 3.0), emptyMap()))
        // Four were asked for but only three come back, because the twin bench is skipped.
        assertEquals(listOf("barbell-bench-press", "barbell-row", "lateral-raise"), picked.map { it.id })
    }

    @Test
    fun orderRunsCompoundsFirstByTrainingOrderAndCoreLedWorkLast() {
        val mixed = listOf("plank", "lateral-raise", "farmer-carry", "barbell-bench-press", "back-squat").map(::ex)
        // Squat precedes bench by training order. Isolation comes next, and core-led work comes
        // last.
        assertEquals(
            listOf("back-squat", "barbell-bench-press", "lateral-raise", "farmer-carry", "plank"),
            SessionScorer.order(mixed).map { it.id },
        )
    }
}
