package com.lordaza.adhyayan.data

import kotlinx.serialization.json.JsonElement

/** Typed error so callers can branch on status/expired/conflict. */
class ApiException(
    message: String,
    val status: Int = 0,
    val field: String? = null,
    val expired: Boolean = false,
    val conflict: Boolean = false,
    /** True when the failure was transport rather than a server response. */
    val network: Boolean = false,
    /** Revision reported along with the error. */
    val rev: Int = 0,
    /** Parsed response body, when one came back. */
    val data: JsonElement? = null,
    /** Seconds to wait before retrying; 0 when absent. */
    val wait: Int = 0,
) : Exception(message)
