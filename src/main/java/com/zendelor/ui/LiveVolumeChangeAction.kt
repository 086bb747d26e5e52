package com.zendelor.ui

import androidx.compose.runtime.MutableState

// Volume: while dragging, the live value is rounded to one decimal place;
// it is written to the settings once the slider is released.
internal class LiveVolumeChangeAction(private val liveVolume: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(v: Float) {
        // Example: 0.57 becomes round(5.7) = 6, then 6 / 10.0f = 0.6.
        liveVolume.value = (Math.round(v * 10) / 10.0f)
    }
}
