package app.ui.account

import app.send
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stub.StubServer

/** An account registered through the server's API with [inviteCode] in the login screen's 邀请码 field; returns its token. */
fun StubServer.registerInvited(phone: String, nickname: String, inviteCode: String): String {
    val code = send("POST", "sms/send", """{"phone":"$phone"}""").jsonObject["code"]!!.jsonPrimitive.content
    val body = """{"phone":"$phone","password":"secret1","smsCode":"$code","username":"$nickname","inviteCode":"$inviteCode","identity":"staff"}"""
    return send("POST", "api/auth/register", body).jsonObject["token"]!!.jsonPrimitive.content
}

/** The invite code the promotion page shows [token]'s account. */
fun StubServer.inviteCodeOf(token: String): String =
    send("GET", "api/promo/overview", token = token).jsonObject["inviteCode"]!!.jsonPrimitive.content

/** A recharge order that [token]'s account places (as the recharge dialog does); returns its number. */
fun StubServer.placeOrder(token: String, packageId: String = "", amountYuan: Double = 0.0): String {
    val body = """{"amount":$amountYuan,"order_type":"model_balance","recharge_package_id":"$packageId"}"""
    return send("POST", "api/pay/create", body, token).jsonObject["orderNo"]!!.jsonPrimitive.content
}
