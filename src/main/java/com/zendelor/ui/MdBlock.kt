package com.zendelor.ui

/** A parsed markdown block. */
private data class MdBlock(val kind: MdKind, val text: String)
