/*
 * Serializable wrapper holding one user field of type UserDto, required when decoding.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class MeResponse(val user: UserDto)
