package com.zendelor.ui

/** A parsed markdown block. */
internal data class MdBlock(val kind: MdKind, val text: String)
