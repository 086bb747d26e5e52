/*
 * Names four session stages, whose ordinals run from WARMUP at 0 to DONE at 3.
 */
package com.zendelor.ui

enum class SessionStage { WARMUP, WORK, COOLDOWN, DONE }
