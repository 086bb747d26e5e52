package com.zendelor.domain

/**
 * A pack badge.
 */
data class PackBadge(val name: String, val caption: String, val systemImage: String)
