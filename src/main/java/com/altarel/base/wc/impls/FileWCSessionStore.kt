package com.altarel.base.wc.impls

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File

/**
 * The sessions as one JSON object in a file, read once and written on every change.
 */
class FileWCSessionStore(private val file: File, moshi: Moshi) : WCSessionStore {
    private val adapter = moshi.adapter<Map<String, WCSessionStore.State>>(
        Types.newParameterizedType(Map::class.java, String::class.java, WCSessionStore.State::class.java)
    )
    private val states: MutableMap<String, WCSessionStore.State> = HashMap(
        runCatching { adapter.fromJson(file.readText()) }.getOrNull() ?: emptyMap()
    )

    @Synchronized
    override fun load(id: String): WCSessionStore.State? = states[id]

    @Synchronized
    override fun store(id: String, state: WCSessionStore.State) {
        states[id] = state
        file.writeText(adapter.toJson(states))
    }

    @Synchronized
    override fun remove(id: String) {
        if (states.remove(id) != null) file.writeText(adapter.toJson(states))
    }
}
