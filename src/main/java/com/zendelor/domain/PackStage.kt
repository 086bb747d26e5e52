package com.zendelor.domain

/** One rung. What the user does, and how they climb off it. */
data class PackStage(
    val id: String,
    val title: String,
    /** Why this rung exists. */
    val why: String,
    val items: List<PackItem>,
    val advancement: PackAdvancement,
) {
    /** Equipment the stage's primary moves need; items with alternatives are skipped. */
    val requiredEquipment: Set<Equipment>
        get() = items.fold(emptySet()) { acc, i ->
            if (i.alternativeIds.isEmpty()) acc + i.exercise?.equipment.orEmpty() else acc
        }
}
