/*
 * Holds a decoded reply with one ok flag, which reads true when the key is absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class OkResponse(val ok: Boolean = true)
