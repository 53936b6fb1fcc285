/*
 * Wraps the accounts object; a missing accounts key decodes to an all-empty
 * PromoPaymentAccountsDto.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PromoPaymentAccountsResponse(
    val accounts: PromoPaymentAccountsDto = PromoPaymentAccountsDto()
)
