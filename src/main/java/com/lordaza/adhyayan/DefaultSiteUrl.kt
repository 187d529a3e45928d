/*
 * Declares a constant default site base address ending in a slash.
 */
package com.lordaza.adhyayan

const val DEFAULT_SITE_URL = "https://content-host.example/"
