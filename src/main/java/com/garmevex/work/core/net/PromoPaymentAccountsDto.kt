/*
 * Serializable holder for Alipay and WeChat Pay account strings and names; missing JSON keys
 * decode as empty strings.
 */
package com.garmevex.work.core.net

import kotlinx.serialization.Serializable

@Serializable
data class PromoPaymentAccountsDto(
    val alipay: String = "",
    val alipayName: String = "",
    val wechatpay: String = "",
    val wechatpayName: String = ""
)
