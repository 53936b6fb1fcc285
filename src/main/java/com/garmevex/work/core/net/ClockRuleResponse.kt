/*
 * Wraps a ClockRuleDto under the rule key, defaulting when absent.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class ClockRuleResponse(
    val rule: ClockRuleDto = ClockRuleDto(),
)
