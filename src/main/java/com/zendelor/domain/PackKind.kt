/*
 * Classifies progression packs into two groups and gives each group a fixed section title and
 * footer text, picked by an exhaustive when over the constant.
 */
package com.zendelor.domain

enum class PackKind {
    SKILL,
    CALORIE_BURN;

    val sectionTitle: String
        get() = when (this) {
            SKILL -> "Skill packs"
            CALORIE_BURN -> "Calorie burners"
        }

    val sectionFooter: String
        get() = when (this) {
            SKILL -> "A progression toward one thing you can't do yet. It runs alongside your usual training — starting one doesn't change your schedule."
            CALORIE_BURN -> "No-equipment circuits. They raise weekly energy burn; fat loss still needs a calorie deficit and consistency outside the session."
        }
}
