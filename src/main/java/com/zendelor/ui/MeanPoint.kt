package com.zendelor.ui

/** One point on a mean line: a date and its mean value. */
private data class MeanPoint(val date: Long, val value: Double)
