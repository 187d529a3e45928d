package com.lordaza.adhyayan.data

import java.io.File
import java.io.InputStream

/** Filesystem-backed assets resolved relative to a root folder. */
class FolderAssets(private val root: File) : AssetSource {
    /**
     * Throws FileNotFoundException if absent; the caller must close the stream.
     */
    override fun open(path: String): InputStream = File(root, path).inputStream()
    override fun exists(path: String): Boolean = File(root, path).isFile
}
