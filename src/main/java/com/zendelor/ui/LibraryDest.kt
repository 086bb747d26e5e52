/*
 * Models one step of the library drill-down, each case wrapping a single domain value and deriving
 * its title from it.
 */
package com.zendelor.ui

import com.zendelor.domain.Exercise
import com.zendelor.domain.MuscleGroup
import com.zendelor.domain.MuscleRegion

/**
 * Destination in the library drill-down (group → head → exercise).
 */
sealed interface LibraryDest {
    val title: String

    data class Group(val group: MuscleGroup) : LibraryDest {
        override val title: String get() = group.displayName
    }

    data class Head(val region: MuscleRegion) : LibraryDest {
        /**
         * Uses the region's name property directly, unlike the display names used by the other
         * cases.
         */
        override val title: String get() = region.name
    }

    data class ExerciseDest(val exercise: Exercise) : LibraryDest {
        override val title: String get() = exercise.name
    }
}
