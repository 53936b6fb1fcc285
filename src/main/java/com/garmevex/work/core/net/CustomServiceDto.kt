/*
 * Serializes four text fields under their own property names, and any key absent on decoding takes
 * its default.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class CustomServiceDto(
    val imageUrl: String = "",
    val title: String = "",
    val description: String = "",
    val contact: String = "",
)
