/*
 * Pairs an exercise's id and name with a weight, rep count and estimated1RmKg value.
 */
package com.zendelor.domain

data class PersonalRecord(
    val exerciseId: String,
    val exerciseName: String,
    val weightKg: Double,
    val reps: Int,
    val estimated1RmKg: Double,
)
