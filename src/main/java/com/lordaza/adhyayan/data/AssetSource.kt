package com.lordaza.adhyayan.data

import java.io.InputStream

/** Something that can hand out bundled files by relative path. */
interface AssetSource {
    /**
     * Lets callers check for an optional bundled file before opening it.
     */
    fun exists(path: String): Boolean
    fun open(path: String): InputStream
}
