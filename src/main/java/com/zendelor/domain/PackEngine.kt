package com.zendelor.domain

import kotlin.math.roundToInt

/**
 * The pure-function core of Pack Mode. No storage, no UI.
 *
 * The engine never substitutes an exercise on its own: an item is trained either as its own
 * exercise or as one of its named alternatives, and otherwise it is left out of the session.
 */
object PackEngine {

    // ---------- planning ----------

    /**
     * The session to load for [stage], derived from [owned]. Items with no available exercise
     * are left out, so the list is empty when the stage has no available work at all.
     */
    fun plan(
        stage: PackStage,
        owned: Set<Equipment>,
        /** Used only to pre-fill working weight from the user's own last performance. */
        history: List<Workout> = emptyList()
    ): List<PlannedExercise> =
        stage.items.mapNotNull { item ->
            val exercise = resolve(item, owned) ?: return@mapNotNull null
            PlannedExercise(
                exercise = exercise,
                sets = item.sets,
                repLow = item.low,
                repHigh = item.high,
                suggestedWeightKg = suggestedWeight(exercise, history),
                restSeconds = item.restSeconds
            )
        }

    /** The exercise actually used for [item] given [owned], or null if it can't be done. */
    fun resolve(item: PackItem, owned: Set<Equipment>): Exercise? {
        val primary = item.exercise
        if (primary != null && primary.isAvailable(owned)) return primary
        for (id in item.alternativeIds) {
            // Unknown alternative IDs are skipped rather than ending the search; listed order is
            // the priority.
            val alt = ExerciseLibrary.exercise(id) ?: continue
            if (alt.isAvailable(owned)) return alt
        }
        return null
    }

    /** Items in [stage] that can't currently be trained with [owned]. */
    fun unavailableItems(stage: PackStage, owned: Set<Equipment>): List<PackItem> =
        stage.items.filter { resolve(it, owned) == null }

    // ---------- recording ----------

    /**
     * Every attempt across every exercise in [workout]. Warm-up sets are excluded, and exercises
     * without any working set produce no attempt.
     */
    fun attempts(workout: Workout): List<PackAttempt> =
        workout.exercises.mapNotNull { we ->
            val reps = we.sets.filter { !it.isWarmup }.map { it.reps }
            // Exercises logged with only warm-ups are dropped, so progression never sees an empty
            // rep list.
            if (reps.isEmpty()) null else PackAttempt(we.exerciseId, reps)
        }

    /**
     * Fold a finished [workout] into [enrollment]. Mutates the enrollment in place and returns
     * what happened. A workout that isn't from this enrollment's current stage is ignored.
     */
    fun record(
        workout: Workout,
        enrollment: PackEnrollment,
        now: Long = System.currentTimeMillis()
    ): PackOutcome {
        val pack = enrollment.pack ?: return PackOutcome()
        val stage = enrollment.stage ?: return PackOutcome()
        // Both pack and stage must match, so a workout from an earlier stage of the same pack is
        // ignored.
        if (workout.packId != pack.id || workout.packStageId != stage.id) {
            return PackOutcome()
        }

        // An unfinished workout is not credited.
        if (!workout.isCompleted) return PackOutcome()

        // A completed workout with no completed sets does not count as a session either.
        if (workout.completedSetCount == 0) return PackOutcome()

        // Both counters rise before progression is checked, so the session just recorded counts
        // toward a session-count advance rule.
        enrollment.sessionsInStage += 1
        enrollment.totalSessions += 1
        // Falls back to now when the workout has no completion time, so the inactivity clock still
        // restarts.
        enrollment.lastSessionAt = workout.completedAt ?: now

        val attempts = attempts(workout)
        val advance = stage.advancement
        val progress = PackProgression.progress(advance, attempts, enrollment.sessionsInStage)

        // Remember the best seen on the advance target.
        advance.exerciseId?.let { target ->
            attempts.firstOrNull { it.exerciseId == target }?.let {
                // maxOf keeps the best across sessions in this stage; a weaker session never
                // lowers it.
                enrollment.bestTowardTarget = maxOf(enrollment.bestTowardTarget, it.best)
            }
        }

        // On a miss the enrollment keeps the counts and best just updated; only the outcome
        // carries the next-step note.
        if (!PackProgression.isMet(advance, attempts, enrollment.sessionsInStage)) {
            return PackOutcome(
                progress = progress,
                note = PackProgression.nextStepNote(advance, attempts)
            )
        }

        // --- Stage cleared: advance. ---
        enrollment.clearedStageIds = enrollment.clearedStageIds + stage.id
        // Session count and best reset here so the next stage starts fresh, and also on the final
        // stage before completion.
        enrollment.sessionsInStage = 0
        enrollment.bestTowardTarget = 0

        // Only advances while another stage exists; clearing the last stage completes the pack and
        // leaves stageIndex on that stage.
        return if (enrollment.stageIndex + 1 < pack.stages.size) {
            enrollment.stageIndex += 1
            PackOutcome(
                progress = progress,
                advancedTo = pack.stage(enrollment.stageIndex),
                note = "Stage cleared."
            )
        } else {
            enrollment.markCompleted(now)
            PackOutcome(
                progress = progress,
                completedPack = pack,
                note = "Pack complete."
            )
        }
    }

    // ---------- coaching notices ----------

    /**
     * A pre-session nudge when a primary muscle group of [stage] was trained in a workout
     * completed within the last day. Null when nothing relevant was trained recently.
     */
    fun fatigueWarning(
        stage: PackStage,
        history: List<Workout>,
        now: Long = System.currentTimeMillis()
    ): String? {
        val dayMs = 24L * 60 * 60 * 1000
        // A missing completion time counts as 0, which is far in the past, so such workouts never
        // count as recent.
        val recent = history.filter { it.isCompleted && (now - (it.completedAt ?: 0L)) < dayMs }
        if (recent.isEmpty()) return null

        // Only each exercise's first primary muscle is compared, and alternatives are not
        // considered.
        val stageMuscles = stage.items
            .mapNotNull { it.exercise?.primary?.firstOrNull() }
            .toSet()
        val recentMuscles = recent.flatMap { workout ->
            workout.exercises.mapNotNull { we ->
                ExerciseLibrary.exercise(we.exerciseId)?.primary?.firstOrNull()
            }
        }.toSet()

        val shared = stageMuscles.intersect(recentMuscles)
        if (shared.isEmpty()) return null

        // Sorting makes the text stable regardless of set order, e.g. "back and chest".
        val names = shared.map { it.displayName.lowercase() }.sorted().joinToString(" and ")
        return "You trained $names in the last day. Skill work goes badly on tired arms — " +
            "this will still be here tomorrow."
    }

    /** Completed sessions logged against [packId] in the trailing seven days. */
    fun sessionsThisWeek(packId: String, history: List<Workout>, now: Long = System.currentTimeMillis()): Int {
        val weekMs = 7L * 24 * 60 * 60 * 1000
        // Counts every completed workout for the pack in the window, including ones record()
        // ignored for stage or empty sets.
        return history.count {
            it.packId == packId &&
                it.isCompleted &&
                (now - (it.completedAt ?: 0L)) < weekMs
        }
    }

    // ---------- weight memory ----------

    /**
     * A starting load for weighted work: the last working set the user logged on this exercise
     * in their most recent completed workout that has one, or the library default otherwise.
     * Rounded to the nearest 0.5 kg.
     */
    private fun suggestedWeight(exercise: Exercise, history: List<Workout>): Double {
        if (!exercise.isWeighted) return 0.0
        // Newest completed workout first.
        val ordered = history.filter { it.isCompleted }.sortedByDescending { it.completedAt ?: 0L }
        for (workout in ordered) {
            val we = workout.exercises.firstOrNull { it.exerciseId == exercise.id }
            // The last non-warm-up set is used; a workout where the exercise has only warm-ups
            // falls through to older ones.
            val lastWeight = we?.sets?.lastOrNull { !it.isWarmup }?.weightKg
            // Doubling, rounding to an integer and halving snaps to the nearest 0.5 kg, e.g. 41.3
            // becomes 82.6, rounds to 83, then 41.5.
            if (lastWeight != null) return (lastWeight * 2).roundToInt() / 2.0
        }
        // The library default goes through the same 0.5 kg rounding as logged weights.
        return (exercise.defaultStartKg * 2).roundToInt() / 2.0
    }
}
