/*
 * Keeps one chat WebSocket to the server open while the caller wants it, and exposes the
 * connection state and parsed JSON frames as flows. connect sets the wanted flag and opens a
 * socket. The listener callbacks then update the state, start a 25-second app-level ping, answer
 * server pings, and on close or failure schedule a backoff retry that reopens through the same
 * open path. disconnect clears the flag first, so pending retries and close callbacks stop
 * reopening. The flag, socket, jobs and attempt counter are shared by caller threads, OkHttp
 * listener threads and scope coroutines.
 */
package com.garmevex.work.core.ws

import com.garmevex.work.core.ServiceLocator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * OkHttp WebSocket 客户端：连线 / 心跳 / 指数退避重连。
 *
 * - 协议：`wss://.../ws/chat?token=<token>`；token 由 [tokenProvider] 提供（返回 null 则不连接）。
 * - 消息：服务端 JSON `{type,data}`。type=="chat.ping" 时回发 `chat.pong`；另每 25s 主动发送 `ping`。
 * - 重连：指数退避（1s→2s→4s→…上限 30s），连上即重置；关闭码 4401 或 disconnect 后不重连。
 */
class ChatSocket(
    private val scope: CoroutineScope,
    private val tokenProvider: suspend () -> String?,
) {
    enum class State { DISCONNECTED, CONNECTING, CONNECTED }

    /**
     * One client is reused for every reconnect, so each new socket shares its connection pool and
     * settings.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(0, TimeUnit.SECONDS)   // WS 长连接，不设超时
        .readTimeout(0, TimeUnit.SECONDS)
        .pingInterval(15, TimeUnit.SECONDS)    // OkHttp 层也发 ping
        .build()

    private var ws: WebSocket? = null
    private var reconnectJob: Job? = null
    private var pingJob: Job? = null
    @Volatile
    private var wantConnected = false
    /**
     * Backoff exponent: reset to 0 in onOpen and incremented once per scheduled retry.
     */
    private var reconnectAttempt = 0

    private val _state = MutableStateFlow(State.DISCONNECTED)
    val state: StateFlow<State> = _state

    /** 服务端帧流（解析后的 JSON 对象，含 type/data）。 */
    private val _frames = MutableSharedFlow<JSONObject>(extraBufferCapacity = 64)
    /**
     * With 64 extra buffer slots, tryEmit never suspends; if slow collectors leave the buffer
     * full, it returns false and the frame is lost.
     */
    val frames: SharedFlow<JSONObject> = _frames

    fun connect() {
        wantConnected = true
        open()
    }

    /**
     * Clearing wantConnected before closing makes the resulting onClosed callback and any waiting
     * reconnect job skip reopening.
     */
    fun disconnect() {
        wantConnected = false
        pingJob?.cancel()
        reconnectJob?.cancel()
        ws?.close(1000, "logout")
        ws = null
        _state.value = State.DISCONNECTED
    }

    /** 发送原始 JSON 字符串。未连上返回 false。 */
    fun send(json: String): Boolean = ws?.send(json) ?: false

    // ── 内部 ────────────────────────────────────────────────────────────────────

    private fun open() {
        // Blocks the calling thread while the suspend provider runs; a null token leaves the
        // socket closed and schedules no retry.
        val token = runBlocking { tokenProvider() } ?: run {
            _state.value = State.DISCONNECTED
            return
        }
        _state.value = State.CONNECTING
        val url = ServiceLocator.baseUrl.trimEnd('/').replace("https://", "wss://").replace("http://", "ws://") +
            "/ws/chat?token=$token"
        val req = Request.Builder().url(url).build()
        // Callbacks below run on OkHttp threads, not in scope.
        ws = client.newWebSocket(req, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // Resetting here means the next failure starts the backoff again at 1s.
                reconnectAttempt = 0
                _state.value = State.CONNECTED
                startPing(webSocket)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Text that is not valid JSON is dropped silently.
                runCatching { JSONObject(text) }.getOrNull()?.let { frame ->
                    _frames.tryEmit(frame)
                    // Server pings are also passed to collectors before they are answered on the
                    // same socket.
                    if (frame.optString("type") == "chat.ping") {
                        webSocket.send("""{"type":"chat.pong","data":{}}""")
                    }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // 回应服务端的关闭帧以完成握手；onClosed 仍收到服务端的关闭码
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                _state.value = State.DISCONNECTED
                // 4401 → 不重连；其它 → 仍需连接时重连
                if (wantConnected && code != 4401) scheduleReconnect()
            }

            // Unlike onClosed, there is no close-code check here; scheduleReconnect itself returns
            // when wantConnected is false.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                _state.value = State.DISCONNECTED
                scheduleReconnect()
            }
        })
    }

    private fun scheduleReconnect() {
        if (!wantConnected) return
        reconnectJob?.cancel()
        // Attempt 0 gives 1000ms and attempt 3 gives 8000ms; capping the exponent at 5 stops the
        // shift from growing without bound.
        val delayMs = (1L shl reconnectAttempt.coerceAtMost(5)) * 1000L  // 1s,2s,4s,8s,16s,32s,max32s
        reconnectAttempt++
        reconnectJob = scope.launch {
            // Attempt 5 and later would wait 32000ms; this caps the wait at 30000ms.
            delay(delayMs.coerceAtMost(30_000))
            // Checked again after the delay, because disconnect may have run in the meantime.
            if (wantConnected) open()
        }
    }

    /**
     * Cancelling the previous loop keeps a single ping loop per opened socket.
     */
    private fun startPing(webSocket: WebSocket) {
        pingJob?.cancel()
        pingJob = scope.launch {
            while (true) {
                delay(25_000)
                // The loop ends only when cancelled by the next startPing or by disconnect; the
                // send result is ignored.
                webSocket.send("""{"type":"ping","data":{}}""")
            }
        }
    }
}
