package com.altarel.base.wc.impls

import com.altarel.base.wc.Session
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The dapp side of a WalletConnect v1 session. It listens on its own client topic, sends the
 * session request to the handshake topic, and after approval talks to the wallet's peer topic.
 */
class WCSession(
    private val config: Session.FullyQualifiedConfig,
    private val payloadAdapter: Session.PayloadAdapter,
    private val sessionStore: WCSessionStore,
    transportBuilder: Session.Transport.Builder,
    private val clientMeta: Session.PeerMeta
) : Session {
    private val callbacks: MutableSet<Session.Callback> = Collections.newSetFromMap(ConcurrentHashMap())
    private val requests = ConcurrentHashMap<Long, (Session.MethodCall.Response) -> Unit>()
    private val transport = transportBuilder.build(config.bridge, ::propagate, ::handleMessage)

    private var clientId = UUID.randomUUID().toString()
    private var peerId: String? = null
    private var accounts: List<String>? = null
    private var chainId: Long? = null

    init {
        sessionStore.load(config.handshakeTopic)?.let {
            clientId = it.clientId
            peerId = it.peerId
            accounts = it.approvedAccounts
            chainId = it.chainId
        }
    }

    override fun offer() {
        if (transport.connect()) {
            transport.send(Session.Transport.Message(clientId, "sub", ""))
        }
        if (peerId != null) return
        send(Session.MethodCall.SessionRequest(System.currentTimeMillis(), Session.PeerData(clientId, clientMeta), null), config.handshakeTopic) { response ->
            @Suppress("UNCHECKED_CAST")
            val result = response.result as? Map<String, Any?>
            val peer = result?.get("peerId") as? String
            if (result?.get("approved") == true && peer != null) {
                peerId = peer
                accounts = (result["accounts"] as? List<*>)?.map { it.toString() }
                chainId = (result["chainId"] as? Number)?.toLong()
                sessionStore.store(config.handshakeTopic, WCSessionStore.State(config, clientId, peer, accounts, chainId))
                propagate(Session.Status.Approved)
            } else {
                endSession()
            }
        }
    }

    override fun approvedAccounts(): List<String>? = accounts

    override fun performMethodCall(call: Session.MethodCall, callback: ((Session.MethodCall.Response) -> Unit)?) {
        send(call, peerId ?: config.handshakeTopic, callback)
    }

    override fun addCallback(cb: Session.Callback) {
        callbacks.add(cb)
    }

    override fun clearCallbacks() {
        callbacks.clear()
    }

    private fun send(call: Session.MethodCall, topic: String, callback: ((Session.MethodCall.Response) -> Unit)?) {
        callback?.let { requests[call.id] = it }
        transport.send(Session.Transport.Message(topic, "pub", payloadAdapter.prepare(call, config.key)))
    }

    private fun handleMessage(message: Session.Transport.Message) {
        if (message.type != "pub" || message.topic != clientId) return
        val call = try {
            payloadAdapter.parse(message.payload, config.key)
        } catch (e: Exception) {
            propagate(Session.Status.Error(e))
            return
        }
        when (call) {
            is Session.MethodCall.Response -> requests.remove(call.id)?.invoke(call)
            is Session.MethodCall.SessionUpdate -> if (call.approved) {
                accounts = call.accounts ?: accounts
                chainId = call.chainId ?: chainId
            } else {
                endSession()
            }
            else -> callbacks.forEach { it.onMethodCall(call) }
        }
    }

    private fun endSession() {
        sessionStore.remove(config.handshakeTopic)
        peerId = null
        accounts = null
        requests.clear()
        propagate(Session.Status.Closed)
        transport.close()
    }

    private fun propagate(status: Session.Status) {
        callbacks.forEach { it.onStatus(status) }
    }
}
