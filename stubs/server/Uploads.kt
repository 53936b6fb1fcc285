package stub

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Part of the backend stand-in: files sent as multipart uploads, kept in memory and served back
 * (without a token, as media URLs are loaded) at `files/{id}/{name}`.
 */
class Uploads {
    class File(val id: String, val name: String, val mime: String, val bytes: ByteArray) {
        val path: String get() = "files/$id/$name"
    }

    val files = ConcurrentHashMap<String, File>()

    /** The first file part of a multipart call, stored; a 400 when there is none. */
    fun save(call: StubServer.Call): File {
        val type = call.request.getHeader("Content-Type").orEmpty()
        val boundary = Regex("boundary=\"?([^\";]+)").find(type)?.groupValues?.get(1)
            ?: throw StubServer.HttpError(400, "请上传文件")
        val sep = "--$boundary".encodeToByteArray()
        val raw = call.raw
        var start = indexOf(raw, sep, 0)
        while (start >= 0) {
            val next = indexOf(raw, sep, start + sep.size)
            if (next < 0) break
            val part = raw.copyOfRange(start + sep.size + 2, next - 2) // CRLF after the boundary and before the next
            val headEnd = indexOf(part, "\r\n\r\n".encodeToByteArray(), 0)
            if (headEnd > 0) {
                val head = part.copyOfRange(0, headEnd).decodeToString()
                val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                if (filename != null) {
                    val mime = Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
                    val file = File(UUID.randomUUID().toString(), filename.ifBlank { "file" }, mime, part.copyOfRange(headEnd + 4, part.size))
                    files[file.id] = file
                    return file
                }
            }
            start = next
        }
        throw StubServer.HttpError(400, "请上传文件")
    }

    fun route(call: StubServer.Call): Any? {
        if (call.method != "GET" || !call.path.startsWith("files/")) return null
        val file = files[call.path.split('/').getOrNull(1)] ?: throw StubServer.HttpError(404, "文件不存在")
        return MockResponse().setHeader("Content-Type", file.mime).setBody(Buffer().write(file.bytes))
    }

    private fun indexOf(data: ByteArray, what: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - what.size) {
            for (j in what.indices) if (data[i + j] != what[j]) continue@outer
            return i
        }
        return -1
    }
}
