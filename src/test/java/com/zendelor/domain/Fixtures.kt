/*
 * Small builders shared by the domain tests: time constants in milliseconds, a library lookup that
 * fails fast on an unknown id, and shorthand for sets, lifts and sessions.
 */
package com.zendelor.domain

/** Shared builders for the domain tests. */
internal const val HOUR = 60L * 60 * 1000
internal const val DAY = 24 * HOUR

internal fun ex(id: String): Exercise = ExerciseLibrary.exercise(id)!!

internal fun sets(n: Int, reps: Int, kg: Double) = Array(n) { SetLog(reps, kg) }

internal fun lift(id: String, vararg sets: SetLog) = WorkoutExercise(id, sets.toList())

internal fun session(id: String, at: Long?, vararg lifts: WorkoutExercise) = Workout(id, lifts.toList(), at)
