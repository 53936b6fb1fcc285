/*
 * Decodes a profile update reply that holds one user object.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

/**
 * A missing user key falls back to a default UserDto.
 */
@Serializable
data class UpdateProfileResponse(
    val user: UserDto = UserDto(),
)
