@file:JvmName("MuscleGroupKt")

package com.zendelor.domain

/**
 * Shared ordering helper. Ranks a per-muscle-group map by descending value
 * with a CANONICAL deterministic tie-break ([MuscleGroup.canonicalIndex]
 * ascending), so ties are broken by the canonical enum order rather than
 * by map insertion order or any presentation ordering. Entries below
 * [minimum] are excluded.
 */
fun Map<MuscleGroup, Double>.rankedByVolume(
    minimum: Double = 0.0,
): List<Pair<MuscleGroup, Double>> = entries
    .filter { it.value >= minimum }
    .map { it.key to it.value }
    .sortedWith(
        // Descending by value; ties broken canonically (ascending
        // canonicalIndex).
        compareByDescending<Pair<MuscleGroup, Double>> { it.second }
            .thenBy { it.first.canonicalIndex },
    )
