/*
 * Reads the asset file named by PyqKinds.file(kind) and parses it with PyqKinds.parse for that
 * same kind.
 */
package com.lordaza.adhyayan

import com.lordaza.adhyayan.data.PyqKinds

internal class PyqSetLoader(private val kind: String, private val model: AppViewModel) {
    suspend operator fun invoke() = PyqKinds.parse(kind, model.readAsset(PyqKinds.file(kind)))
}
