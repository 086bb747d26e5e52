/*
 * Lifecycle states of a pack, each paired with a readable display name.
 */
package com.zendelor.domain

enum class PackState(val displayName: String) {
    ACTIVE("In progress"),
    PAUSED("Paused"),
    COMPLETED("Completed"),
}
