package com.zendelor.domain

import kotlin.math.roundToInt

/**
 * Builds a workout by scoring every available movement against how far behind
 * each muscle group is this week and how recovered it is, then doses the chosen
 * movements from the completed history.
 */
object WorkoutGenerator {

    fun plan(
        history: List<Workout>,
        settings: Settings,
        focusRegion: MuscleGroup.Region? = null,
        volumeMultiplier: Double = 1.0,
        // Scales every suggested load.
        loadMultiplier: Double = 1.0,
        // Upper bound on the number of exercises in the session.
        maxExercises: Int? = null,
        nowMillis: Long = System.currentTimeMillis(),
    ): WorkoutPlan {
        // Movements you have the equipment for, minus anything you have asked
        // not to do. Dislikes are only applied while at least three movements
        // remain, so a preference can never empty the menu.
        var candidates = ExerciseLibrary.available(settings.equipment)
            .let { usable ->
                if (usable.size >= 4) usable
                else ExerciseLibrary.available(settings.equipment + Equipment.BODYWEIGHT)
            }
        if (candidates.isEmpty()) {
            // Only reached when even the bodyweight fallback yields nothing.
            return WorkoutPlan(emptyList(), "No session", "No movements for the selected equipment.")
        }
        if (settings.dislikedExerciseIds.isNotEmpty()) {
            // Dislikes are skipped when honouring them would leave fewer than three movements.
            val liked = candidates.filterNot { it.id in settings.dislikedExerciseIds }
            if (liked.size >= 3) candidates = liked
        }

        val pool = if (focusRegion == null) candidates
        else candidates
            .filter { exercise -> exercise.primary.any { it.region == focusRegion } }
            .takeIf { it.size >= 3 } // too few for the region: fall back to the full pool
            ?: candidates

        val snapshot = VolumeTracker.snapshot(history, settings, nowMillis)
        // Coverage still to be bought this week, in sets.
        val deficits = MuscleGroup.values().associateWith { m ->
            snapshot.statuses[m]?.deficit ?: m.defaultWeeklySets.toDouble()
        }.toMutableMap()
        // Every muscle already at target: plan against the full weekly targets instead.
        if (deficits.values.all { it <= 0.01 }) {
            // Missing statuses fall back to the default weekly sets above, but this reset uses the
            // settings' own weekly targets.
            MuscleGroup.values().forEach { deficits[it] = settings.weeklyTarget(it) }
        }
        // A readiness of 1.0 means "entirely fresh".
        val readiness = MuscleGroup.values().associateWith { m ->
            snapshot.statuses[m]?.readiness(nowMillis) ?: 1.0
        }

        // Completed sessions, newest first; the exercise ids of the most recent
        // ones feed the recency penalties in SessionScorer.
        val recent = history.filter { it.isCompleted }.sortedByDescending { it.completedAt ?: Long.MIN_VALUE }
        // Only as many recent sessions as there are recency penalties are kept; index 0 is the
        // most recent session.
        val last = recent.take(SessionScorer.recencyPenalties.size).map { session -> session.exercises.map { it.exerciseId }.toSet() }
        // The slot count is clamped to 3..10 whatever the settings hold; maxExercises can lower it
        // to as few as 1 but never raise it above that clamp.
        val baseSlots = settings.exercisesPerWorkout.coerceIn(3, 10)
        val slots = maxExercises?.coerceIn(1, baseSlots) ?: baseSlots

        val headStaleness = HeadRotation.staleness(last.map { it.toList() })
        val inputs = ScoringInputs(deficits, readiness, last, headStaleness, volumeMultiplier = volumeMultiplier)

        val chosen = SessionScorer.select(pool, slots, inputs)
        val ordered = SessionScorer.order(chosen)
        val plannedExercises = ordered.map { exercise -> dose(exercise, recent, volumeMultiplier, loadMultiplier) }

        // An empty mostNeglected list gives an empty string, which selects the balanced wording.
        val worst = snapshot.mostNeglected.take(2).joinToString(" and ") { it.displayName.lowercase() }
        val because = if (worst.isEmpty()) "A balanced session across the whole body."
        else "Brings $worst back toward target this week."

        val regions = plannedExercises
            .flatMap { it.exercise.primary }
            .distinct()
            .sortedBy { it.canonicalIndex }
            .joinToString(", ") { it.displayName }

        val notes = buildList {
            add("Scored every movement you own by how far behind each muscle is this week, times how recovered it is, then filled the session biggest-deficit first.")
            if (regions.isNotEmpty()) add("Today covers: $regions.")
        }

        val headline = when (focusRegion) {
            MuscleGroup.Region.PUSH -> "Push day"
            MuscleGroup.Region.PULL -> "Pull day"
            MuscleGroup.Region.LEGS -> "Legs day"
            MuscleGroup.Region.CORE -> "Core day"
            null -> "Today's session"
        }

        return WorkoutPlan(plannedExercises, headline, because, notes)
    }

    /** A single movement for an active session, in the same shape as the plan. */
    fun planExercise(exercise: Exercise, history: List<Workout>): PlannedExercise =
        dose(exercise, history.filter { it.isCompleted }.sortedByDescending { it.completedAt ?: Long.MIN_VALUE })

    /**
     * Sets, rep range, load and rest for one movement. The load comes from the
     * last completed top set of the movement, or its default starting load.
     */
    private fun dose(exercise: Exercise, completedHistory: List<Workout>, volumeMultiplier: Double = 1.0, loadMultiplier: Double = 1.0): PlannedExercise {
        val reps = exercise.kind.defaultRepRange
        // toInt truncates, so a fractional credited count from a volume multiplier rounds down.
        val sets = SessionScorer.creditedSets(exercise.kind, volumeMultiplier).toInt()
        // The load multiplier is applied after rounding in suggestedWeight, so the result is
        // rounded to 0.5 kg again below, e.g. 62.5 x 0.9 = 56.25, stored as 56.5.
        val weight = suggestedWeight(exercise, completedHistory) * loadMultiplier
        return PlannedExercise(
            exercise = exercise,
            sets = sets,
            repLow = reps.first,
            repHigh = reps.last,
            suggestedWeightKg = if (exercise.isWeighted) (weight * 2).roundToInt() / 2.0 else 0.0,
            restSeconds = exercise.kind.defaultRestSeconds,
        )
    }

    private fun suggestedWeight(exercise: Exercise, completedHistory: List<Workout>): Double {
        if (!exercise.isWeighted) return 0.0
        // Takes the newest completed session containing the movement, then its heaviest non-warmup
        // set; a session with only warmups yields null and falls through to the default start
        // load.
        val last = completedHistory
            .firstOrNull { workout -> workout.exercises.any { it.exerciseId == exercise.id } }
            ?.exercises
            ?.firstOrNull { it.exerciseId == exercise.id }
            ?.sets
            ?.filterNot { it.isWarmup }
            ?.maxByOrNull { it.weightKg }

        if (last != null) {
            val increment = if (exercise.kind == Exercise.Kind.COMPOUND) 2.5 else 1.0
            // Progression: a top set that reached the top of the rep range earns the increment
            // (2.5 kg compound, 1 kg otherwise), e.g. 60 kg x 12 on an 8..12 range gives 62.5;
            // anything short repeats the same load.
            val nextWeight = if (last.reps >= exercise.kind.defaultRepRange.last) last.weightKg + increment else last.weightKg
            // Rounds to the nearest 0.5 kg, e.g. 61.3 becomes 61.5.
            return (nextWeight * 2).roundToInt() / 2.0
        }

        return exercise.defaultStartKg
    }
}
