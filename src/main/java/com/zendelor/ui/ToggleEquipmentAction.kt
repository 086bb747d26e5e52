package com.zendelor.ui

import com.zendelor.domain.Equipment

// The equipment chips. Note it closes over ITS OWN item — each chip
// gets its own small action when it's composed.
internal class ToggleEquipmentAction(
    private val state: AppState,
    private val item: Equipment,
) : (Boolean) -> Unit {
    /**
     * The on flag is ignored; every call flips this chip's item, so repeated callbacks toggle
     * back.
     */
    override fun invoke(on: Boolean) {
        state.toggleEquipment(item)
    }
}
