package com.zendelor.domain

/**
 * A routine made of progression stages. Each stage is a bundle of items and
 * declares the equipment it needs.
 */
data class ProgressionPack(
    val id: String,
    val title: String,
    val tagline: String,
    val goal: String,
    val symbol: String,
    val kind: PackKind = PackKind.SKILL,
    val stages: List<PackStage>,
    val badge: PackBadge,
    val sessionsPerWeek: IntRange = 2..3,
    val prerequisites: List<String> = emptyList(),
) {
    /**
     * Returns the first stage with a matching id, so a duplicate id shadows any later stage.
     */
    fun stage(withId: String): PackStage? = stages.firstOrNull { it.id == withId }
    fun stage(at: Int): PackStage? = stages.getOrNull(at)
    /**
     * Union of every stage's needs, recomputed on each read; an empty stage list gives an empty
     * set.
     */
    val requiredEquipment: Set<Equipment> get() = stages.fold(emptySet()) { acc, s -> acc + s.requiredEquipment }

    /** Whether the owned equipment covers everything the stages need, bodyweight aside. */
    fun isAvailable(owned: Set<Equipment>): Boolean =
        owned.containsAll(requiredEquipment - setOf(Equipment.BODYWEIGHT))

    /**
     * Takes only each item's first primary muscle and skips items with no exercise, keeping
     * first-seen order.
     */
    val muscles: List<MuscleGroup>
        get() = stages.flatMap { s -> s.items.mapNotNull { it.exercise?.primary?.firstOrNull() } }.distinct()
}
