package com.garmevex.work.core.net

/** The signed-in user as the account screens name it: the same DTO that `api/auth/me` returns. */
typealias User = UserDto
