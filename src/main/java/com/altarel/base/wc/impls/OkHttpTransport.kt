package com.altarel.base.wc.impls

import android.os.Handler
import android.os.Looper
import com.altarel.base.wc.Session
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The bridge connection as an OkHttp websocket. Messages sent while it connects are queued by
 * OkHttp. Its status changes reach the session on the main thread, so a caller that opens it there
 * has added its callbacks before the first one comes.
 */
class OkHttpTransport(
    private val client: OkHttpClient,
    private val serverUrl: String,
    private val statusHandler: (Session.Status) -> Unit,
    private val messageHandler: (Session.Transport.Message) -> Unit,
    moshi: Moshi
) : WebSocketListener(), Session.Transport {
    private val adapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private var socket: WebSocket? = null
    private val main = Handler(Looper.getMainLooper())

    @Synchronized
    override fun connect(): Boolean {
        if (socket != null) return false
        socket = client.newWebSocket(Request.Builder().url(serverUrl).build(), this)
        return true
    }

    override fun send(message: Session.Transport.Message) {
        connect()
        socket?.send(adapter.toJson(mapOf("topic" to message.topic, "type" to message.type, "payload" to message.payload, "silent" to true)))
    }

    @Synchronized
    override fun close() {
        socket?.close(1000, null)
        socket = null
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        main.post { statusHandler(Session.Status.Connected) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val msg = runCatching { adapter.fromJson(text) }.getOrNull() ?: return
        messageHandler(Session.Transport.Message(msg["topic"] as? String ?: return, msg["type"] as? String ?: "", msg["payload"] as? String ?: ""))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        drop(webSocket)
        main.post { statusHandler(Session.Status.Disconnected) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        drop(webSocket)
        main.post { statusHandler(Session.Status.Error(t)) }
    }

    @Synchronized
    private fun drop(webSocket: WebSocket) {
        if (socket == webSocket) socket = null
    }

    class Builder(private val client: OkHttpClient, private val moshi: Moshi) : Session.Transport.Builder {
        override fun build(url: String, statusHandler: (Session.Status) -> Unit, messageHandler: (Session.Transport.Message) -> Unit): Session.Transport =
            OkHttpTransport(client, url, statusHandler, messageHandler, moshi)
    }
}
