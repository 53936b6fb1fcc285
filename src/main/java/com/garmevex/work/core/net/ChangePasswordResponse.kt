/*
 * Serializable reply with a single ok flag that defaults to true when absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordResponse(val ok: Boolean = true)
