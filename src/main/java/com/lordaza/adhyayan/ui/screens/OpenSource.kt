/*
 * Opens a source entry's address by handing its url to openUrl.
 */
package com.lordaza.adhyayan.ui.screens

import android.content.Context

import com.lordaza.adhyayan.data.SourceEntry

/** स्रोत का पता खोलें। */
internal fun openSource(ctx: Context, s: SourceEntry) {
    openUrl(ctx, s.url)
}
