package com.zendelor.domain

/** Compact PackItem builder. */
fun packItem(
    id: String,
    sets: Int,
    low: Int,
    high: Int,
    rest: Int = 90,
    cue: String? = null,
    or: List<String> = emptyList(),
) = PackItem(id, sets, low, high, rest, cue, or)
