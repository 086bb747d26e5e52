/*
 * Tests WorkoutGenerator.plan and planExercise: picking exercises by owned equipment, dislikes and
 * a focus region, the dose each exercise gets, and the suggested weight from history. Plans use
 * empty history and a fixed now, so the picks depend only on Settings and the other arguments.
 * Several rules fall back when too few movements remain: bodyweight work is added below four, and
 * dislikes and focus are dropped below three.
 */
package com.zendelor.domain

import com.zendelor.domain.Equipment.*
import com.zendelor.domain.MuscleGroup.Region.PUSH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.roundToInt

class WorkoutGeneratorTest {
    private val now = 100 * DAY
    private fun ids(settings: Settings, focus: MuscleGroup.Region? = null) =
        WorkoutGenerator.plan(emptyList(), settings, focus, nowMillis = now).exercises.map { it.exercise.id }

    @Test
    fun planPicksOnlyWhatTheEquipmentAllowsAddingBodyweightWhenFewerThanFourFit() {
        // Only chest-dip and triceps-dip need just a dip station.
        val cases = mapOf(
            Equipment.homeGym to Equipment.homeGym,
            setOf(BARBELL) to setOf(BARBELL),
            setOf(DIP_STATION) to setOf(DIP_STATION, BODYWEIGHT),
        )
        // For each owned set, every pick must be usable with the expected equipment and must not
        // be a pack-only exercise.
        for ((owned, usable) in cases) {
            val picked = ids(Settings(equipment = owned)).map(::ex)
            assertTrue(picked.isNotEmpty())
            assertTrue(owned.toString(), picked.all { it.isAvailable(usable) && it.id !in ExerciseLibrary.packOnlyExerciseIds })
        }
        // With only a dip station, at least one pure-bodyweight movement is added.
        assertTrue(ids(Settings(equipment = setOf(DIP_STATION))).any { ex(it).equipment == setOf(BODYWEIGHT) })
    }

    @Test
    fun dislikedExercisesAreLeftOutUnlessFewerThanThreeMovementsWouldRemain() {
        val owned = setOf(BARBELL)
        val free = ids(Settings(equipment = owned))
        // The first two picks of the unrestricted plan become the disliked set.
        val disliked = free.take(2).toSet()
        val without = ids(Settings(equipment = owned, dislikedExerciseIds = disliked))
        assertTrue(without.isNotEmpty() && without.none { it in disliked })
        val allButTwo = ExerciseLibrary.available(owned).drop(2).map { it.id }.toSet()
        // Disliking all but two available movements would leave fewer than three, so dislikes are
        // ignored and the plan matches the unrestricted one.
        assertEquals(free, ids(Settings(equipment = owned, dislikedExerciseIds = allButTwo)))
    }

    @Test
    fun focusKeepsTheSessionInItsRegionUnlessFewerThanThreeMovementsFit() {
        // The default equipment has enough push movements, so every pick has a push primary
        // muscle.
        val plan = WorkoutGenerator.plan(emptyList(), Settings(), PUSH, nowMillis = now)
        assertEquals("Push day", plan.headline)
        assertTrue(plan.exercises.all { p -> p.exercise.primary.any { it.region == PUSH } })
        // A barbell alone has one push movement (the overhead press), so the full pool is used.
        assertTrue(ids(Settings(equipment = setOf(BARBELL)), PUSH).map(::ex).any { e -> e.primary.none { it.region == PUSH } })
    }

    @Test
    fun doseFollowsTheKindAndTheReadinessMultipliers() {
        val full = WorkoutGenerator.plan(emptyList(), Settings(exercisesPerWorkout = 20), nowMillis = now)
        // A request for 20 exercises yields 10, so the plan is capped below the request.
        assertEquals(10, full.exercises.size)
        for (p in full.exercises) {
            val compound = p.exercise.kind == Exercise.Kind.COMPOUND
            // At full readiness every pick gets 3 sets and 60 s rest; compounds get 6–10 reps and
            // the rest 10–15.
            assertEquals(listOf(3, if (compound) 6 else 10, if (compound) 10 else 15, 60), listOf(p.sets, p.repLow, p.repHigh, p.restSeconds))
        }
        // A request for one exercise is raised to three.
        assertEquals(3, ids(Settings(exercisesPerWorkout = 1)).size)
        // A LOW day: 3 × 0.75 = 2.25 sets → 2, at most 4 movements, starting loads × 0.85 to the nearest 0.5 kg.
        val low = WorkoutGenerator.plan(emptyList(), Settings(), volumeMultiplier = 0.75, loadMultiplier = 0.85, maxExercises = 4, nowMillis = now)
        assertEquals(4, low.exercises.size)
        for (p in low.exercises) {
            assertEquals(2, p.sets)
            // Rounds to the nearest 0.5 kg by doubling, rounding to a whole number and halving;
            // for example, a 40 kg start × 0.85 = 34.0.
            val start = if (p.exercise.isWeighted) (p.exercise.defaultStartKg * 0.85 * 2).roundToInt() / 2.0 else 0.0
            assertEquals(start, p.suggestedWeightKg, 0.0)
        }
    }

    @Test
    fun suggestedWeightAddsAnIncrementOnlyWhenTheLastTopSetReachedTheTopOfTheRange() {
        val bench = ex("barbell-bench-press") // compound, 6–10, starts at 40 kg
        // History is passed in mixed order, so the newest completed session has to be found by its
        // time, not by its position.
        fun next(vararg history: Workout) = WorkoutGenerator.planExercise(bench, history.toList()).suggestedWeightKg
        assertEquals(40.0, next(), 0.0)
        val older = session("old", DAY, lift("barbell-bench-press", SetLog(10, 80.0)))
        val unfinished = session("open", null, lift("barbell-bench-press", SetLog(10, 90.0)))
        fun newest(vararg s: SetLog) = session("new", 2 * DAY, lift("barbell-row", SetLog(8, 50.0)), lift("barbell-bench-press", *s))
        val warmUp = SetLog(5, 100.0, isWarmup = true)
        // The untimed 90 kg session and the older 80 kg one are ignored. The newest top working
        // set, 10 × 60, reaches the top of 6–10, so 2.5 kg is added.
        assertEquals(62.5, next(unfinished, newest(warmUp, SetLog(10, 60.0), SetLog(8, 57.5)), older), 0.0)
        // 9 reps is below 10, so the weight stays at 60.
        assertEquals(60.0, next(older, newest(warmUp, SetLog(9, 60.0))), 0.0)
        // Warm-ups only in the newest session: the default start load, not the older session.
        assertEquals(40.0, next(older, newest(warmUp)), 0.0)
        // Isolation (10–15) earns 1 kg: 20.3 + 1 = 21.3 → 21.5.
        val curl = session("c", DAY, lift("barbell-curl", SetLog(15, 20.3)))
        assertEquals(21.5, WorkoutGenerator.planExercise(ex("barbell-curl"), listOf(curl)).suggestedWeightKg, 0.0)
    }
}
