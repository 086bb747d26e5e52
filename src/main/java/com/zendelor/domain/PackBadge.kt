package com.zendelor.domain

/**
 * A pack badge.
 */
data class PackBadge(val title: String, val detail: String, val icon: String)
