package com.garmevex.work.core.net

import app.login.parseDetailMessage
import com.garmevex.work.core.auth.TokenStore
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Builds the Retrofit [YsdApi]: the stored token goes out as `Authorization: Bearer`. */
object ApiClient {

    /**
     * A 401 on any call but login and change-password (a wrong password there): the session has
     * expired. The stored token is cleared before it is thrown, which brings back the login screen.
     */
    class UnauthorizedException : IOException("登录已过期，请重新登录")

    private val json = Json { ignoreUnknownKeys = true }

    /** Paths whose 401 means a wrong password, which their callers show, not an expired session. */
    private val OWN_401_PATHS = listOf("api/auth/login", "api/auth/change-password")

    fun create(baseUrl: String, tokenStore: TokenStore): YsdApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = runBlocking { tokenStore.token() }
                val request = chain.request().newBuilder()
                    .apply { if (!token.isNullOrBlank()) header("Authorization", "Bearer $token") }
                    .build()
                val response = chain.proceed(request)
                if (response.code == 401 && OWN_401_PATHS.none { request.url.encodedPath.endsWith(it) }) {
                    response.close()
                    runBlocking { tokenStore.clear() }
                    throw UnauthorizedException()
                }
                response
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(YsdApi::class.java)
    }
}

/** A message for the user: the server's `detail`, or what went wrong in plain words. */
fun userMessage(e: Throwable): String = when (e) {
    is ApiClient.UnauthorizedException -> e.message.orEmpty()
    is HttpException -> parseDetailMessage(e) ?: "请求失败（${e.code()}）"
    is IOException -> "网络异常：${e.message ?: "请检查网络"}"
    else -> e.message ?: "操作失败"
}

@JvmName("userMessageOf")
fun Throwable.userMessage(): String = userMessage(this)

