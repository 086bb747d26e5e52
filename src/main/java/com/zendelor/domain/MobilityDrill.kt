package com.zendelor.domain

/** A mobility drill in the catalogue. */
data class MobilityDrill(
    val id: String,
    val name: String,
    val phase: DrillPhase,
    val dose: DrillDose,
    /** The drill's own feel-it cue. */
    val cue: String,
    /** One line of why the drill exists. */
    val benefit: String,
)
