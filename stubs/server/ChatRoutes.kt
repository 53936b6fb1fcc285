package stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okhttp3.mockwebserver.MockResponse
import stub.StubServer.Account
import stub.StubServer.HttpError
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Part of the backend stand-in: team chat. Direct and group conversations among an org's members
 * and AI staff, messages numbered by a per-conversation seq, read marks, hiding a message for
 * oneself, group management, the roster, the org's AI staff and the desktop node they run on
 * (`api/agents/devices`, with an ETag), chat attachments, and the `/ws/chat?token=` websocket that
 * pushes every new message to each member's open sockets.
 *
 * AI staff are answered by a stand-in for the desktop agent on the org's node: for a message that
 * is meant for them (a direct chat, an @ or @所有人 in a group) it streams `chat.delta` frames whose
 * `partial` is the whole text so far, ends with an empty final frame, then posts the reply as a
 * message, which the socket pushes like any other.
 */
class ChatRoutes(private val server: StubServer) {
    class Agent(val cloudId: String, val localId: String, val name: String, val role: String, val description: String, val orgId: String)

    /** A desktop node; the stand-in agent on it heartbeats while [running]. */
    class Node(val id: String, val name: String) {
        @Volatile var running = true
        @Volatile var lastSeenAt = now()
    }

    class Member(val userId: String?, val agentId: String?, var role: String, val joinedAt: Double = now())

    class Message(
        val id: String,
        val seq: Long,
        val senderId: String,
        val senderType: String,
        val senderName: String,
        val content: String,
        val type: String,
        val attachmentUrl: String = "",
        val mentionAll: Boolean = false,
        val mentionUsers: List<String> = emptyList(),
        val mentionAgents: List<String> = emptyList(),
        val clientRequestId: String = "",
        val createdAt: Double = now(),
    ) {
        val hiddenFor: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    class Conversation(val id: String, val orgId: String, val type: String, var name: String?) {
        var avatar: String? = null
        val members = mutableListOf<Member>()
        val messages = mutableListOf<Message>()
        val readSeq = mutableMapOf<String, Long>()
        val latestSeq: Long get() = messages.lastOrNull()?.seq ?: 0
        fun user(id: String) = members.firstOrNull { it.userId == id }
        fun agent(id: String) = members.firstOrNull { it.agentId == id }
    }

    val conversations = ConcurrentHashMap<String, Conversation>()
    private val staff = ConcurrentHashMap<String, List<Agent>>()          // org id -> its AI staff
    val nodes = ConcurrentHashMap<String, Node>()                         // org id -> its desktop node
    private val sockets = ConcurrentHashMap<String, MutableSet<WebSocket>>() // user id -> open sockets
    private val agentRunner = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-agent").apply { isDaemon = true } }

    /** Pause between the stand-in agent's frames. */
    @Volatile var agentFrameDelayMs = 150L

    init {
        server.open("ws/chat")
    }

    // ── the org's AI staff and node ─────────────────────────────────────────────────────────────

    /** Every org has a desktop node with two AI staff, set up the first time the org is looked at. */
    fun staffOf(org: OrgRoutes.Org): List<Agent> = staff.computeIfAbsent(org.id) {
        val owner = server.accountById(org.ownerId)?.nickname ?: "管理员"
        nodes.computeIfAbsent(org.id) { Node(UUID.randomUUID().toString(), "${owner}的电脑") }
        listOf(
            Agent(UUID.randomUUID().toString(), "local-1", "示例AI", "通用助手", "回答问题、整理资料的示例员工", org.id),
            Agent(UUID.randomUUID().toString(), "local-2", "文案助手", "文案", "撰写朋友圈、海报与活动文案", org.id),
        )
    }

    fun agent(cloudId: String): Agent? = staff.values.flatten().firstOrNull { it.cloudId == cloudId }

    /** The node an org's staff run on, its heartbeat brought up to date while its agent runs. */
    private fun nodeOf(orgId: String): Node? = nodes[orgId]?.also { if (it.running && now() - it.lastSeenAt > 30) it.lastSeenAt = now() }

    private fun orgOf(user: Account): OrgRoutes.Org = server.orgs.currentOrg(user) ?: throw HttpError(400, "请先加入企业")

    // ── routes ──────────────────────────────────────────────────────────────────────────────────

    fun route(call: StubServer.Call): Any? {
        val p = call.path
        val m = call.method
        if (p == "ws/chat") return socket(call.q("token"))
        if (p == "api/chat/roster" && m == "GET") return roster(call.me)
        if (p == "api/agents/devices" && m == "GET") return devices(call)
        if (!p.startsWith("api/chat/conversations")) return null
        val seg = p.removePrefix("api/chat/conversations").trim('/').split('/').filter { it.isNotEmpty() }
        return synchronized(this) {
            when {
                seg.isEmpty() && m == "GET" -> buildJsonObject {
                    put("conversations", JsonArray(mine(call.me).map { conversationJson(it, call.me) }))
                }
                seg == listOf("find-or-create") && m == "POST" -> findOrCreate(call)
                seg == listOf("group") && m == "POST" -> createGroup(call)
                seg.size == 1 && m == "GET" -> wrap(conversationJson(member(call, seg[0]), call.me))
                seg.size == 1 && m == "PATCH" -> update(call, member(call, seg[0]))
                seg.size == 1 && m == "DELETE" -> dissolve(call, member(call, seg[0]))
                seg.size == 2 && seg[1] == "messages" && m == "GET" -> messages(call, member(call, seg[0]))
                seg.size == 2 && seg[1] == "messages" && m == "POST" -> send(call, member(call, seg[0]))
                seg.size == 2 && seg[1] == "read" && m == "POST" -> read(call, member(call, seg[0]))
                seg.size == 2 && seg[1] == "attachments" && m == "POST" -> attach(call, member(call, seg[0]))
                seg.size == 2 && seg[1] == "members" && m == "POST" -> addMembers(call, member(call, seg[0]))
                seg.size == 3 && seg[1] == "members" && seg[2] == "me" && m == "DELETE" -> leave(call, member(call, seg[0]))
                seg.size == 4 && seg[1] == "members" && m == "DELETE" -> removeMember(call, member(call, seg[0]), seg[2], seg[3])
                seg.size == 4 && seg[1] == "messages" && seg[3] == "hide" && m == "DELETE" -> hide(call, member(call, seg[0]), seg[2])
                else -> null
            }
        }
    }

    private fun roster(me: Account) = buildJsonObject {
        val org = server.orgs.currentOrg(me)
        put("users", buildJsonArray {
            org?.members?.values?.filter { it.userId != me.userId }?.forEach { m ->
                add(buildJsonObject {
                    put("id", m.userId)
                    put("display_name", m.displayName)
                })
            }
        })
    }

    /** The org's AI staff and node; a 304 when the caller's `If-None-Match` is still the list's ETag. */
    private fun devices(call: StubServer.Call): MockResponse {
        val org = call.q("org_id").ifBlank { null }?.let { server.orgs.memberOrg(call.me, it) } ?: orgOf(call.me)
        val agents = staffOf(org)
        val node = nodeOf(org.id)
        val body = buildJsonObject {
            put("agents", buildJsonArray { agents.forEach { add(agentJson(it, node)) } })
            put("nodes", buildJsonArray { node?.let { add(nodeJson(it)) } })
        }.toString()
        val etag = "\"" + MessageDigest.getInstance("SHA-1").digest(body.encodeToByteArray()).joinToString("") { "%02x".format(it) } + "\""
        if (call.request.getHeader("If-None-Match") == etag) return MockResponse().setResponseCode(304).setHeader("ETag", etag)
        return StubServer.ok(kotlinx.serialization.json.Json.parseToJsonElement(body)).setHeader("ETag", etag)
    }

    private fun mine(me: Account): List<Conversation> {
        val orgId = server.orgs.currentOrg(me)?.id
        return conversations.values
            .filter { it.orgId == orgId && it.user(me.userId) != null }
            .sortedByDescending { it.messages.lastOrNull()?.createdAt ?: it.members.first().joinedAt }
    }

    /** The conversation in the path, which the caller must be in. */
    private fun member(call: StubServer.Call, id: String): Conversation {
        val c = conversations[id] ?: throw HttpError(404, "会话不存在")
        if (c.user(call.me.userId) == null) throw HttpError(403, "你不在该会话中")
        return c
    }

    private fun findOrCreate(call: StubServer.Call): JsonElement {
        val me = call.me
        val org = orgOf(me)
        val peerUser = call.str("peer_user_id").ifBlank { null }
        val peerAgent = call.str("peer_agent_id").ifBlank { null }
        val peer = when {
            peerUser != null -> org.members[peerUser]?.let { Member(peerUser, null, "member") } ?: throw HttpError(404, "该同事不在当前企业")
            peerAgent != null -> staffOf(org).firstOrNull { it.cloudId == peerAgent }?.let { Member(null, peerAgent, "member") }
                ?: throw HttpError(404, "AI 员工不存在")
            else -> throw HttpError(400, "请指定会话对象")
        }
        if (peer.userId == me.userId) throw HttpError(400, "不能和自己发起会话")
        val existing = conversations.values.firstOrNull { c ->
            c.type == "direct" && c.orgId == org.id && c.user(me.userId) != null &&
                c.members.any { it.userId == peer.userId && it.agentId == peer.agentId }
        }
        val conv = existing ?: Conversation(UUID.randomUUID().toString(), org.id, "direct", null).also {
            it.members += Member(me.userId, null, "owner")
            it.members += peer
            conversations[it.id] = it
        }
        return wrap(conversationJson(conv, me))
    }

    private fun createGroup(call: StubServer.Call): JsonElement {
        val me = call.me
        val org = orgOf(me)
        val userIds = ids(call.body["member_user_ids"]).filter { it != me.userId }.distinct()
        val agentIds = ids(call.body["member_agent_ids"]).distinct()
        userIds.forEach { if (org.members[it] == null) throw HttpError(400, "成员不在当前企业") }
        agentIds.forEach { id -> if (staffOf(org).none { it.cloudId == id }) throw HttpError(400, "AI 员工不存在") }
        if (userIds.isEmpty() && agentIds.isEmpty()) throw HttpError(400, "请至少选择一位成员")
        val conv = Conversation(UUID.randomUUID().toString(), org.id, "group", call.str("name").trim().take(100).ifBlank { null })
        conv.members += Member(me.userId, null, "owner")
        userIds.forEach { conv.members += Member(it, null, "member") }
        agentIds.forEach { conv.members += Member(null, it, "member") }
        // 不填群名时按成员自动命名
        if (conv.name == null) conv.name = conv.members.take(3).joinToString("、") { memberName(conv, it) }
        conversations[conv.id] = conv
        system(conv, "${userName(conv, me.userId)} 创建了群聊")
        return wrap(conversationJson(conv, me))
    }

    private fun update(call: StubServer.Call, conv: Conversation): JsonElement {
        if (conv.type != "group") throw HttpError(400, "只有群聊可以修改")
        val name = call.body["name"]?.jsonPrimitive?.contentOrNull?.trim()
        val avatar = call.body["avatar"]?.jsonPrimitive?.contentOrNull
        if (name != null) {
            if (name.isEmpty() || name.length > 100) throw HttpError(400, "群名称需为 1-100 个字")
            conv.name = name
            system(conv, "${userName(conv, call.me.userId)} 修改群名为「$name」")
        }
        if (avatar != null) conv.avatar = avatar.ifBlank { null }
        return ok()
    }

    private fun dissolve(call: StubServer.Call, conv: Conversation): JsonElement {
        if (conv.type != "group") throw HttpError(400, "只有群聊可以解散")
        if (conv.user(call.me.userId)?.role != "owner") throw HttpError(403, "只有群主可以解散群聊")
        conversations.remove(conv.id)
        return ok()
    }

    private fun addMembers(call: StubServer.Call, conv: Conversation): JsonElement {
        if (conv.type != "group") throw HttpError(400, "只有群聊可以添加成员")
        val org = server.orgs.org(conv.orgId)
        val added = mutableListOf<String>()
        ids(call.body["user_ids"]).distinct().forEach { id ->
            if (org.members[id] == null) throw HttpError(400, "成员不在该企业")
            if (conv.user(id) == null) conv.members += Member(id, null, "member").also { added += memberName(conv, it) }
        }
        ids(call.body["agent_ids"]).distinct().forEach { id ->
            if (staffOf(org).none { it.cloudId == id }) throw HttpError(400, "AI 员工不存在")
            if (conv.agent(id) == null) conv.members += Member(null, id, "member").also { added += memberName(conv, it) }
        }
        if (added.isNotEmpty()) system(conv, "${userName(conv, call.me.userId)} 邀请 ${added.joinToString("、")} 加入了群聊")
        return ok()
    }

    private fun removeMember(call: StubServer.Call, conv: Conversation, kind: String, id: String): JsonElement {
        if (conv.user(call.me.userId)?.role != "owner") throw HttpError(403, "只有群主可以移出成员")
        val m = when (kind) {
            "users" -> conv.user(id)
            "agents" -> conv.agent(id)
            else -> throw HttpError(404, "Not Found")
        } ?: throw HttpError(404, "该成员不在群聊中")
        if (m.userId == call.me.userId) throw HttpError(400, "不能移出自己")
        val name = memberName(conv, m)
        conv.members.remove(m)
        system(conv, "${userName(conv, call.me.userId)} 将 $name 移出了群聊")
        return ok()
    }

    /** Leaving hands the group to the next colleague when the owner leaves; an empty group goes. */
    private fun leave(call: StubServer.Call, conv: Conversation): JsonElement {
        if (conv.type != "group") throw HttpError(400, "只有群聊可以退出")
        val me = conv.user(call.me.userId)!!
        val name = memberName(conv, me)
        conv.members.remove(me)
        val next = conv.members.firstOrNull { it.userId != null }
        if (next == null) conversations.remove(conv.id) else {
            if (me.role == "owner") next.role = "owner"
            system(conv, "$name 退出了群聊")
        }
        return ok()
    }

    /** A page of the messages I haven't hidden, oldest first: the latest [limit], or those before `before_seq`. */
    private fun messages(call: StubServer.Call, conv: Conversation): JsonElement {
        val before = call.q("before_seq").toLongOrNull() ?: 0
        val limit = (call.q("limit").toIntOrNull() ?: 50).coerceIn(1, 200)
        val visible = conv.messages.filter { call.me.userId !in it.hiddenFor && (before <= 0 || it.seq < before) }
        val page = visible.takeLast(limit)
        return buildJsonObject {
            put("messages", buildJsonArray { page.forEach { add(messageJson(conv, it)) } })
            put("has_more", visible.size > page.size)
        }
    }

    /** A new message (the same one again for a repeated `client_request_id`), pushed to every member. */
    private fun send(call: StubServer.Call, conv: Conversation): JsonElement {
        val me = call.me
        val requestId = call.str("client_request_id")
        val repeat = conv.messages.firstOrNull { requestId.isNotEmpty() && it.clientRequestId == requestId && it.senderId == me.userId }
        val msg = repeat ?: run {
            val type = call.str("message_type").ifBlank { "text" }
            val content = call.str("content")
            val url = call.str("attachment_url")
            if (type == "text" && content.isBlank()) throw HttpError(400, "消息不能为空")
            if ((type == "image" || type == "file") && url.isBlank()) throw HttpError(400, "附件地址缺失")
            post(
                conv,
                Message(
                    UUID.randomUUID().toString(), conv.latestSeq + 1, me.userId, "user", userName(conv, me.userId), content, type, url,
                    mentionAll = call.body["mention_all"]?.jsonPrimitive?.booleanOrNull == true,
                    mentionUsers = ids(call.body["mention_user_ids"]).filter { conv.user(it) != null },
                    mentionAgents = ids(call.body["mention_agent_ids"]).filter { conv.agent(it) != null },
                    clientRequestId = requestId,
                ),
            )
        }
        if (repeat == null) replyAsAgents(conv, msg)
        return buildJsonObject {
            put("message", messageJson(conv, msg))
            put("message_id", msg.id)
            put("seq", msg.seq)
        }
    }

    private fun read(call: StubServer.Call, conv: Conversation): JsonElement {
        val seq = call.body["last_read_seq"]?.jsonPrimitive?.longOrNull ?: throw HttpError(400, "last_read_seq 缺失")
        conv.readSeq[call.me.userId] = maxOf(conv.readSeq[call.me.userId] ?: 0, seq.coerceAtMost(conv.latestSeq))
        return ok()
    }

    private fun attach(call: StubServer.Call, conv: Conversation): JsonElement {
        val file = server.uploads.save(call)
        return buildJsonObject {
            put("attachment_id", file.id)
            put("url", "/" + file.path)
            put("mime", file.mime)
            put("size_bytes", file.bytes.size)
            put("original_name", file.name)
        }
    }

    private fun hide(call: StubServer.Call, conv: Conversation, messageId: String): JsonElement {
        val msg = conv.messages.firstOrNull { it.id == messageId } ?: throw HttpError(404, "消息不存在")
        msg.hiddenFor += call.me.userId
        return ok()
    }

    // ── messages, pushes and the stand-in agent ─────────────────────────────────────────────────

    /** Stores [msg] (its sender has read it) and pushes it to every member's sockets. */
    private fun post(conv: Conversation, msg: Message): Message {
        conv.messages += msg
        if (msg.senderType == "user") conv.readSeq[msg.senderId] = msg.seq
        val frame = frame("chat.message", buildJsonObject { put("message", messageJson(conv, msg)) })
        conv.members.mapNotNull { it.userId }.forEach { push(it, frame) }
        return msg
    }

    private fun system(conv: Conversation, text: String) =
        post(conv, Message(UUID.randomUUID().toString(), conv.latestSeq + 1, "", "system", "系统", text, "system"))

    /**
     * The AI staff a user's message is meant for (the agent of a direct chat, or those @-ed in a
     * group) reply from the desktop node, if its agent runs: deltas with the text so far, an empty
     * final frame, then the reply itself, computed from the message they got.
     */
    private fun replyAsAgents(conv: Conversation, msg: Message) {
        val node = nodeOf(conv.orgId)?.takeIf { it.running } ?: return
        val agentIds = conv.members.mapNotNull { it.agentId }.filter { id ->
            conv.type == "direct" || msg.mentionAll || id in msg.mentionAgents
        }
        for (id in agentIds) {
            val agent = agent(id) ?: continue
            val reply = when (msg.type) {
                "image" -> "**已收到图片**，我会在电脑端查看。"
                "file" -> "**已收到文件**「${msg.content}」，我会在电脑端处理。"
                else -> "**已收到**\n\n> ${msg.content.replace("\n", " ")}\n\n我会在电脑端（${node.name}）处理这条消息。"
            }
            val job = UUID.randomUUID().toString()
            val members = conv.members.mapNotNull { it.userId }
            val cuts = listOf(0, reply.length / 3, reply.length * 2 / 3, reply.length)
            cuts.forEachIndexed { i, cut ->
                agentRunner.schedule({ members.forEach { push(it, delta(job, conv, agent, reply.take(cut), false)) } }, (i + 1) * agentFrameDelayMs, TimeUnit.MILLISECONDS)
            }
            agentRunner.schedule({ members.forEach { push(it, delta(job, conv, agent, "", true)) } }, (cuts.size + 1) * agentFrameDelayMs, TimeUnit.MILLISECONDS)
            agentRunner.schedule({
                synchronized(this) {
                    if (conversations[conv.id] != null && conv.agent(id) != null) {
                        post(conv, Message(UUID.randomUUID().toString(), conv.latestSeq + 1, id, "agent", agent.name, reply, "text"))
                    }
                }
            }, (cuts.size + 2) * agentFrameDelayMs, TimeUnit.MILLISECONDS)
        }
    }

    private fun delta(job: String, conv: Conversation, agent: Agent, partial: String, isFinal: Boolean) = frame(
        "chat.delta",
        buildJsonObject {
            put("job_id", job)
            put("conversation_id", conv.id)
            put("agent_id", agent.cloudId)
            put("agent_name", agent.name)
            put("partial", partial)
            put("is_final", isFinal)
        },
    )

    private fun frame(type: String, data: JsonObject) = buildJsonObject {
        put("type", type)
        put("data", data)
    }.toString()

    private fun push(userId: String, frame: String) {
        sockets[userId]?.forEach { it.send(frame) }
    }

    /** While true the websocket service is down: open sockets are cut and new ones refused (503). */
    @Volatile
    var socketsDown = false
        set(down) {
            field = down
            // The server's end of a socket has no call to cancel: closing its connection's stream closes the
            // connection, so the app's socket ends at once and this end's reader fails, which drops it.
            if (down) sockets.values.forEach { open -> open.toList().forEach { (serverStreams.get(it) as RealWebSocket.Streams?)?.source?.close() } }
        }

    private val serverStreams = RealWebSocket::class.java.getDeclaredField("streams").apply { isAccessible = true }

    /** `/ws/chat?token=`: hello on open, a pong for each ping; a bad token closes with 4401. */
    private fun socket(token: String): MockResponse {
        if (socketsDown) return MockResponse().setResponseCode(503)
        val userId = server.userIdForToken(token)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (userId == null) {
                    webSocket.close(4401, "unauthorized")
                    return
                }
                sockets.computeIfAbsent(userId) { ConcurrentHashMap.newKeySet() } += webSocket
                webSocket.send(frame("chat.hello", buildJsonObject {
                    put("user_id", userId)
                    put("session_id", UUID.randomUUID().toString())
                }))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val type = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(text) as JsonObject }.getOrNull()
                    ?.get("type")?.jsonPrimitive?.contentOrNull
                if (type == "ping" || type == "chat.ping") webSocket.send(frame("chat.pong", JsonObject(emptyMap())))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                drop(webSocket)
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)

            private fun drop(webSocket: WebSocket) {
                if (userId != null) sockets[userId]?.remove(webSocket)
            }
        })
    }

    /** How many sockets [userId] has open (the app's connection, as the server sees it). */
    fun openSockets(userId: String): Int = sockets[userId]?.size ?: 0

    // ── JSON ────────────────────────────────────────────────────────────────────────────────────

    private fun userName(conv: Conversation, userId: String): String =
        server.orgs.orgs[conv.orgId]?.members?.get(userId)?.displayName ?: server.accountById(userId)?.nickname ?: "成员"

    private fun memberName(conv: Conversation, m: Member): String =
        m.userId?.let { userName(conv, it) } ?: agent(m.agentId!!)?.name ?: "AI 员工"

    private fun conversationJson(conv: Conversation, me: Account): JsonObject = buildJsonObject {
        val mine = conv.readSeq[me.userId] ?: 0
        val last = conv.messages.lastOrNull { me.userId !in it.hiddenFor }
        put("conversation_id", conv.id)
        put("type", conv.type)
        put("name", conv.name)
        put("display_name", if (conv.type == "group") conv.name else conv.members.firstOrNull { it.userId != me.userId }?.let { memberName(conv, it) })
        put("latest_seq", conv.latestSeq)
        put("last_read_seq", mine)
        put("unread_count", conv.messages.count { it.seq > mine && it.senderId != me.userId && it.senderType != "system" && me.userId !in it.hiddenFor })
        put("last_message_preview", last?.let { preview(it) })
        put("last_message_at", last?.createdAt)
        put("updated_at", last?.createdAt ?: conv.members.first().joinedAt)
        put("member_count", conv.members.size)
        put("avatar", conv.avatar)
        put("members", buildJsonArray { conv.members.forEach { add(memberJson(conv, it)) } })
    }

    private fun memberJson(conv: Conversation, m: Member): JsonObject = buildJsonObject {
        put("member_type", if (m.agentId != null) "agent" else "user")
        put("role", m.role)
        put("joined_at", m.joinedAt)
        if (m.userId != null) {
            put("user_id", m.userId)
            put("user_nickname", server.accountById(m.userId)?.nickname)
            put("org_display_name", server.orgs.orgs[conv.orgId]?.members?.get(m.userId)?.displayName)
        } else {
            val agent = agent(m.agentId!!)
            val node = nodeOf(conv.orgId)
            put("agent_id", m.agentId)
            put("agent_name", agent?.name)
            put("agent_local_id", agent?.localId)
            put("agent_home_node_id", node?.id)
            put("agent_node_last_seen", node?.lastSeenAt)
            put("home_node_online", node?.let { now() - it.lastSeenAt < 90 })
        }
    }

    private fun messageJson(conv: Conversation, msg: Message): JsonObject = buildJsonObject {
        put("message_id", msg.id)
        put("conversation_id", conv.id)
        put("seq", msg.seq)
        put("sender_id", msg.senderId)
        put("sender_type", msg.senderType)
        put("sender_name", msg.senderName)
        put("content", msg.content)
        put("message_type", msg.type)
        put("attachment_url", msg.attachmentUrl)
        put("mention_all", msg.mentionAll)
        put("created_at", msg.createdAt)
        put("mentions", buildJsonArray {
            msg.mentionUsers.forEach { add(buildJsonObject { put("mention_type", "user"); put("user_id", it) }) }
            msg.mentionAgents.forEach { add(buildJsonObject { put("mention_type", "agent"); put("agent_id", it) }) }
        })
    }

    private fun agentJson(a: Agent, node: Node?) = buildJsonObject {
        put("cloud_id", a.cloudId)
        put("local_id", a.localId)
        put("name", a.name)
        put("role", a.role)
        put("avatar", "")
        put("description", a.description)
        put("source", "desktop")
        put("home_node_id", node?.id.orEmpty())
        node?.let { put("home_node", nodeJson(it)) }
    }

    private fun nodeJson(n: Node) = buildJsonObject {
        put("node_id", n.id)
        put("name", n.name)
        put("last_seen_at", n.lastSeenAt)
    }

    private fun preview(m: Message) = when (m.type) {
        "image" -> "[图片]"
        "file" -> "[文件] ${m.content}"
        else -> m.content.replace("\n", " ").take(60)
    }

    private fun ids(e: JsonElement?): List<String> =
        (e as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull?.ifBlank { null } }.orEmpty()

    private fun wrap(conv: JsonObject) = buildJsonObject { put("conversation", conv) }

    private fun ok() = buildJsonObject { put("ok", true) }

    companion object {
        fun now(): Double = System.currentTimeMillis() / 1000.0
    }
}
