package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonElement

/** Progress revision number together with its stored data. */
data class ProgressResponse(val rev: Int, val data: JsonElement?)
