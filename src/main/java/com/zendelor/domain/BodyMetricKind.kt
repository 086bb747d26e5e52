package com.zendelor.domain

/**
 * What can be measured.
 *
 * The kind carries its [measure], so nothing downstream ever guesses whether "50" is kg or
 * lb: the axis travels with the value.
 */
enum class BodyMetricKind(val displayName: String, val measure: BodyMeasure) {
    /**
     * Each kind fixes its axis, so a stored value is always read in that axis's canonical unit.
     */
    BODY_WEIGHT("Body weight", BodyMeasure.MASS),

    WAIST("Waist", BodyMeasure.LENGTH),
    HIPS("Hips", BodyMeasure.LENGTH),

    CHEST("Chest", BodyMeasure.LENGTH),
    THIGH_LEFT("Thigh (L)", BodyMeasure.LENGTH),
    THIGH_RIGHT("Thigh (R)", BodyMeasure.LENGTH),
    ARM_LEFT("Arm (L)", BodyMeasure.LENGTH),
    ARM_RIGHT("Arm (R)", BodyMeasure.LENGTH),

    NECK("Neck", BodyMeasure.LENGTH),

    /** Paired, like the arms above: each side is measured separately. */
    CALF_LEFT("Calf (L)", BodyMeasure.LENGTH),
    CALF_RIGHT("Calf (R)", BodyMeasure.LENGTH),

    /**
     * The only RATIO kind, so its value is never converted between kg and lb.
     */
    BODY_FAT_PERCENT("Body fat", BodyMeasure.RATIO);

    /**
     * Delegates to the axis, so every kind sharing a measure shows the same unit word.
     */
    fun unit(metric: Boolean): String = measure.unit(metric)
}
