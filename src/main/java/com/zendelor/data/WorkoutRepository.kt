/*
 * Keeps workout history in a list mirrored from the database and writes each change through to it.
 * The constructor loads every stored row and seeds only when that list is empty. Seeding goes
 * through add, so the seed is saved and later instances skip it.
 */
package com.zendelor.data

import android.content.Context
import com.zendelor.data.db.AppDatabase
import com.zendelor.data.db.WorkoutDao
import com.zendelor.data.db.toDomain
import com.zendelor.domain.SetLog
import com.zendelor.domain.Workout
import com.zendelor.domain.WorkoutExercise

/**
 * Workout history backed by the database, with an in-memory cache. On first run with an
 * empty database it seeds a demo history.
 */
class WorkoutRepository(context: Context) {

    private val dao: WorkoutDao = AppDatabase.get(context).workoutDao()
    /**
     * Must stay declared before init so the list exists when the emptiness check runs. The load
     * happens on the constructing thread.
     */
    private val cache = dao.loadAll().map { it.toDomain() }.toMutableList()

    init {
        if (cache.isEmpty()) seedFirstRun()
    }

    /**
     * Returns a copy, so callers never see later adds.
     */
    fun history(): List<Workout> = cache.toList()

    fun add(workout: Workout) {
        // Removing then appending means an updated workout moves to the end. The order is
        // insertion order, not time order.
        cache.removeAll { it.id == workout.id }
        cache.add(workout)
        dao.save(workout)
    }

    /** Demo history spread over the last few weeks. */
    private fun seedFirstRun() {
        val now = System.currentTimeMillis()
        // A day is 86,400,000 ms and a week 604,800,000 ms. Sessions run from 23 days ago (3 weeks
        // plus 2 days) to 2 days ago and are added oldest first.
        val day = 24L * 60 * 60 * 1000
        val week = 7 * day

        // (exerciseId, reps, weight kg) per lift; weights trend upward across the weeks.
        session("seed-w3a", now - 3 * week - 2 * day, listOf(
            Triple("barbell-bench-press", 8, 37.5), Triple("overhead-press", 8, 22.5), Triple("triceps-pushdown", 12, 18.0),
        ))
        session("seed-w3b", now - 3 * week, listOf(
            Triple("back-squat", 6, 45.0), Triple("romanian-deadlift", 8, 40.0), Triple("leg-curl", 12, 20.0),
        ))
        session("seed-w2a", now - 2 * week - 2 * day, listOf(
            Triple("barbell-bench-press", 8, 40.0), Triple("barbell-row", 8, 32.5), Triple("barbell-curl", 12, 22.5),
        ))
        session("seed-w2b", now - 2 * week, listOf(
            Triple("back-squat", 6, 50.0), Triple("hip-thrust", 10, 45.0), Triple("lat-pulldown", 10, 32.5),
        ))
        session("seed-w1a", now - week - day, listOf(
            Triple("barbell-bench-press", 6, 42.5), Triple("overhead-press", 8, 25.0), Triple("triceps-pushdown", 12, 20.0),
        ))
        session("seed-w1b", now - week, listOf(
            Triple("back-squat", 6, 55.0), Triple("romanian-deadlift", 8, 45.0),
        ))
        session("seed-w0", now - 2 * day, listOf(
            Triple("barbell-bench-press", 6, 45.0), Triple("barbell-row", 8, 35.0), Triple("barbell-curl", 12, 25.0),
        ))
    }

    private fun session(id: String, at: Long, lifts: List<Triple<String, Int, Double>>) {
        val exercises = lifts.map { (exId, reps, kg) ->
            WorkoutExercise(exId, MutableList(3) { SetLog(reps, kg) })
        }
        add(Workout(id, exercises, at))
    }
}
