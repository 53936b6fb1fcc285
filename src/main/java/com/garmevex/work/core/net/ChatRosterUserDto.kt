package com.garmevex.work.core.net

/** The group-info screen's name for a roster colleague: the same type as [RosterUserDto]. */
typealias ChatRosterUserDto = RosterUserDto
