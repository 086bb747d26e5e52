package com.zendelor.domain

/** One exercise in today's plan: the movement plus a concrete prescription. */
data class PlannedExercise(
    val exercise: Exercise,
    val sets: Int,
    val repLow: Int,
    val repHigh: Int,
    val suggestedWeightKg: Double,
    val restSeconds: Int,
) {
    /** "3 × 6–8" (or "3 × 6") formatted for display. */
    val prescription: String
        get() {
            // Equal bounds collapse to a single number, so a fixed prescription reads "3 × 6"
            // rather than "3 × 6–6".
            val reps = if (repLow == repHigh) "$repLow" else "$repLow–$repHigh"
            return "$sets × $reps"
        }
}
