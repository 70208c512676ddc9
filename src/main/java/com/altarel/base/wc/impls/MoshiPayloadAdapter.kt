package com.altarel.base.wc.impls

import com.altarel.base.wc.Session
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.komputing.khex.extensions.toNoPrefixHexString

/**
 * WalletConnect v1 payloads: the JSON-RPC message encrypted with AES-256-CBC under the session
 * key, sent as {data, hmac, iv} in hex, where hmac is HMAC-SHA256 of data and iv.
 */
class MoshiPayloadAdapter(moshi: Moshi) : Session.PayloadAdapter {
    private val adapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    override fun parse(payload: String, key: String): Session.MethodCall {
        val encrypted = adapter.fromJson(payload) ?: throw IllegalArgumentException("empty payload")
        val keyBytes = key.hexToBytes()
        val data = (encrypted["data"] as String).hexToBytes()
        val iv = (encrypted["iv"] as String).hexToBytes()
        if (!MessageDigest.isEqual(hmac(keyBytes, data, iv), (encrypted["hmac"] as String).hexToBytes())) {
            throw IllegalArgumentException("invalid hmac")
        }
        val json = String(cipher(Cipher.DECRYPT_MODE, keyBytes, iv).doFinal(data), Charsets.UTF_8)
        return adapter.fromJson(json)?.toMethodCall() ?: throw IllegalArgumentException("empty message")
    }

    override fun prepare(data: Session.MethodCall, key: String): String {
        val keyBytes = key.hexToBytes()
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val encrypted = cipher(Cipher.ENCRYPT_MODE, keyBytes, iv).doFinal(adapter.toJson(data.toMap()).toByteArray())
        return adapter.toJson(
            mapOf(
                "data" to encrypted.toNoPrefixHexString(),
                "hmac" to hmac(keyBytes, encrypted, iv).toNoPrefixHexString(),
                "iv" to iv.toNoPrefixHexString()
            )
        )
    }

    private fun cipher(mode: Int, key: ByteArray, iv: ByteArray) =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }

    private fun hmac(key: ByteArray, data: ByteArray, iv: ByteArray) =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            update(data)
            doFinal(iv)
        }

    private fun String.hexToBytes() = ByteArray(length / 2) { substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    private fun rpc(id: Long, method: String, params: List<*>?) = mapOf("id" to id, "jsonrpc" to "2.0", "method" to method, "params" to params)

    private fun Session.MethodCall.toMap(): Map<String, Any?> = when (this) {
        is Session.MethodCall.SessionRequest -> rpc(id, "wc_sessionRequest", listOf(mapOf("peerId" to peer.id, "peerMeta" to peer.meta?.let {
            mapOf("url" to it.url, "name" to it.name, "description" to it.description, "icons" to it.icons)
        }, "chainId" to chainId)))
        is Session.MethodCall.SessionUpdate -> rpc(id, "wc_sessionUpdate", listOf(mapOf("approved" to approved, "chainId" to chainId, "accounts" to accounts)))
        is Session.MethodCall.PersonalSignMessage -> rpc(id, "personal_sign", listOf(message, address))
        is Session.MethodCall.Custom -> rpc(id, method, params)
        is Session.MethodCall.Response -> mapOf("id" to id, "jsonrpc" to "2.0", "result" to result,
            "error" to error?.let { mapOf("code" to it.code, "message" to it.message) })
    }

    /**
     * A message without a method is a response. Moshi reads every number as a Double.
     */
    private fun Map<String, Any?>.toMethodCall(): Session.MethodCall {
        val id = (this["id"] as Number).toLong()
        val params = this["params"] as? List<*>
        return when (val method = this["method"] as String?) {
            null -> Session.MethodCall.Response(id, this["result"], (this["error"] as? Map<*, *>)?.let {
                Session.MethodCall.Error((it["code"] as? Number)?.toLong() ?: 0, it["message"] as? String ?: "")
            })
            "wc_sessionUpdate" -> (params?.firstOrNull() as? Map<*, *>).let {
                Session.MethodCall.SessionUpdate(id, it?.get("approved") == true, (it?.get("chainId") as? Number)?.toLong(),
                    (it?.get("accounts") as? List<*>)?.map { a -> a.toString() })
            }
            "personal_sign" -> Session.MethodCall.PersonalSignMessage(id, params?.getOrNull(0).toString(), params?.getOrNull(1).toString())
            else -> Session.MethodCall.Custom(id, method, params)
        }
    }
}
