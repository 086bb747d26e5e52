package com.zendelor.ui

import com.zendelor.domain.Equipment

/** Maps a piece of equipment to its display name. */
internal object EquipmentDisplayName : (Equipment) -> CharSequence {
    /**
     * Returns CharSequence so it can serve as a joinToString transform.
     */
    override fun invoke(it: Equipment): CharSequence = it.displayName
}
