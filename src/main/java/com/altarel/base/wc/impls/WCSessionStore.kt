package com.altarel.base.wc.impls

import com.altarel.base.wc.Session

/**
 * Keeps approved sessions by handshake topic, so a session can pick up where it was.
 */
interface WCSessionStore {
    fun load(id: String): State?
    fun store(id: String, state: State)
    fun remove(id: String)

    data class State(
        val config: Session.FullyQualifiedConfig,
        val clientId: String,
        val peerId: String,
        val approvedAccounts: List<String>?,
        val chainId: Long?
    )
}
