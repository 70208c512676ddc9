package com.altarel.base.wc

import android.util.Base64
import com.altarel.base.log.RLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * A local WalletConnect v1 bridge: a websocket relay on the device. A "sub" message subscribes its
 * socket to a topic, a "pub" message goes to the topic's subscribers, or waits in the cache until
 * one subscribes.
 */
class BridgeServer(private val moshi: Moshi, address: InetSocketAddress) : Thread("BridgeServer") {

    companion object {
        private const val TAG = "BridgeServer"
        private const val MAX_FRAME = 1 shl 20

        @JvmStatic
        fun getRandomPort(): Int = ServerSocket(0).use { it.localPort }
    }

    private val server = ServerSocket().apply { reuseAddress = true; bind(address) }
    private val subscribers = ConcurrentHashMap<String, MutableSet<Peer>>()
    private val cache = ConcurrentHashMap<String, MutableList<String>>()
    private val adapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    val port: Int get() = server.localPort

    init {
        isDaemon = true
    }

    fun clearCache() {
        cache.clear()
    }

    override fun run() {
        while (!server.isClosed) {
            val socket = try {
                server.accept()
            } catch (e: IOException) {
                break
            }
            thread(isDaemon = true) { Peer(socket).serve() }
        }
    }

    private fun onText(peer: Peer, text: String) {
        val msg = try {
            adapter.fromJson(text)
        } catch (e: IOException) {
            null
        } ?: return
        val topic = msg["topic"] as? String ?: return
        when (msg["type"]) {
            "sub" -> {
                subscribers.getOrPut(topic) { Collections.newSetFromMap(ConcurrentHashMap()) }.add(peer)
                cache.remove(topic)?.forEach { peer.send(1, it.toByteArray()) }
            }
            "pub" -> {
                val subs = subscribers[topic]
                if (subs.isNullOrEmpty()) {
                    cache.getOrPut(topic) { Collections.synchronizedList(ArrayList()) }.add(text)
                } else {
                    subs.forEach { it.send(1, text.toByteArray()) }
                }
            }
        }
    }

    private inner class Peer(private val socket: Socket) {
        private val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        private val output = DataOutputStream(socket.getOutputStream())

        fun serve() {
            try {
                handshake()
                while (true) {
                    val message = readMessage() ?: break
                    if (message.first == 1) onText(this, String(message.second, Charsets.UTF_8))
                }
            } catch (e: IOException) {
                RLog.d(TAG, "peer closed: $e")
            } finally {
                subscribers.values.forEach { it.remove(this) }
                try {
                    socket.close()
                } catch (ignored: IOException) {
                }
            }
        }

        private fun handshake() {
            var key: String? = null
            while (true) {
                val line = readLine()
                if (line.isEmpty()) break
                if (line.startsWith("Sec-WebSocket-Key:", true)) key = line.substringAfter(':').trim()
            }
            if (key == null) throw IOException("not a websocket request")
            val sha1 = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            val accept = Base64.encodeToString(sha1, Base64.NO_WRAP)
            synchronized(this) {
                output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
                output.flush()
            }
        }

        private fun readLine(): String {
            val line = ByteArrayOutputStream()
            while (true) {
                val b = input.read()
                if (b < 0) throw IOException("closed during handshake")
                if (b == '\n'.code) return line.toString("UTF-8").trimEnd('\r')
                line.write(b)
            }
        }

        /**
         * The next whole data message as (opcode, bytes), answering pings on the way; null on close.
         */
        private fun readMessage(): Pair<Int, ByteArray>? {
            var opcode = 0
            val data = ByteArrayOutputStream()
            while (true) {
                val b0 = input.read()
                if (b0 < 0) return null
                val b1 = input.readUnsignedByte()
                val len = when (val l = b1 and 0x7f) {
                    126 -> input.readUnsignedShort().toLong()
                    127 -> input.readLong()
                    else -> l.toLong()
                }
                if (len < 0 || len + data.size() > MAX_FRAME) throw IOException("frame too large")
                val mask = if (b1 and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
                val payload = ByteArray(len.toInt()).also { input.readFully(it) }
                if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (val op = b0 and 0x0f) {
                    8 -> return null
                    9 -> send(10, payload)
                    10 -> {}
                    else -> {
                        if (op != 0) opcode = op
                        data.write(payload)
                        if (b0 and 0x80 != 0) return opcode to data.toByteArray()
                    }
                }
            }
        }

        fun send(opcode: Int, payload: ByteArray) = synchronized(this) {
            try {
                output.write(0x80 or opcode)
                when {
                    payload.size < 126 -> output.write(payload.size)
                    payload.size < 65536 -> {
                        output.write(126)
                        output.writeShort(payload.size)
                    }
                    else -> {
                        output.write(127)
                        output.writeLong(payload.size.toLong())
                    }
                }
                output.write(payload)
                output.flush()
            } catch (e: IOException) {
                RLog.d(TAG, "send failed: $e")
            }
        }
    }
}
