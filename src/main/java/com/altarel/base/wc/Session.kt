package com.altarel.base.wc

import java.net.URLEncoder

/**
 * A WalletConnect v1 session as seen by the dapp: it offers itself through a bridge, the wallet
 * approves it with its accounts, then method calls go to the wallet and responses come back.
 */
interface Session {
    fun offer()
    fun approvedAccounts(): List<String>?
    fun performMethodCall(call: MethodCall, callback: ((MethodCall.Response) -> Unit)? = null)
    fun addCallback(cb: Callback)
    fun clearCallbacks()

    /**
     * handshakeTopic is where the wallet reads the session request; key is the hex AES-256 key.
     */
    data class FullyQualifiedConfig(
        val handshakeTopic: String,
        val bridge: String,
        val key: String,
        val protocol: String = "wc",
        val version: Int = 1
    ) {
        fun toWCUri() = "$protocol:$handshakeTopic@$version?bridge=${URLEncoder.encode(bridge, "UTF-8")}&key=$key"
    }

    data class PeerMeta(
        val url: String? = null,
        val name: String? = null,
        val description: String? = null,
        val icons: List<String>? = null
    )

    data class PeerData(val id: String, val meta: PeerMeta?)

    interface Callback {
        fun onStatus(status: Status)
        fun onMethodCall(call: MethodCall)
    }

    sealed class Status {
        data object Connected : Status()
        data object Disconnected : Status()
        data object Approved : Status()
        data object Closed : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    sealed class MethodCall {
        abstract val id: Long

        data class SessionRequest(override val id: Long, val peer: PeerData, val chainId: Long?) : MethodCall()
        data class SessionUpdate(override val id: Long, val approved: Boolean, val chainId: Long?, val accounts: List<String>?) : MethodCall()
        data class PersonalSignMessage(override val id: Long, val message: String, val address: String) : MethodCall()
        data class Custom(override val id: Long, val method: String, val params: List<*>?) : MethodCall()
        data class Response(override val id: Long, val result: Any?, val error: Error? = null) : MethodCall()
        data class Error(val code: Long, val message: String)
    }

    /**
     * Turns calls into the encrypted payloads a bridge carries, and back.
     */
    interface PayloadAdapter {
        fun parse(payload: String, key: String): MethodCall
        fun prepare(data: MethodCall, key: String): String
    }

    interface Transport {
        fun connect(): Boolean
        fun send(message: Message)
        fun close()

        /**
         * type is "pub" (deliver to the topic's subscribers) or "sub" (subscribe to the topic).
         */
        data class Message(val topic: String, val type: String, val payload: String)

        interface Builder {
            fun build(url: String, statusHandler: (Status) -> Unit, messageHandler: (Message) -> Unit): Transport
        }
    }
}
