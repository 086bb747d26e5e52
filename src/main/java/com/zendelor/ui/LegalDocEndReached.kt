package com.zendelor.ui

import androidx.compose.foundation.ScrollState

/** Read-to-the-end flag for embedded legal documents. */
internal class LegalDocEndReached(
    private val scroll: ScrollState
) : () -> Boolean {
    /**
     * The 8 px tolerance counts stopping just short of the bottom as read; a zero range means the
     * text fits without scrolling.
     */
    override fun invoke(): Boolean =
        // maxValue == Int.MAX_VALUE means layout hasn't reported the scroll range yet;
        // wait for a real range before reporting the end.
        scroll.maxValue != Int.MAX_VALUE && (scroll.maxValue == 0 || scroll.value >= scroll.maxValue - 8)
}
