/*
 * Serves asset files through AssetSource by delegating to Android's AssetManager.
 */
package com.lordaza.adhyayan

import android.content.res.AssetManager
import com.lordaza.adhyayan.data.AssetSource
import java.io.InputStream

// AssetSource based on Android's AssetManager.
internal class AndroidAssets(private val am: AssetManager) : AssetSource {
  override fun open(path: String): InputStream = am.open(path)
  /**
   * Opens and then closes the asset; any exception, such as a missing file, means false.
   */
  override fun exists(path: String) = try { am.open(path).close(); true } catch (e: Exception) { false }
}
