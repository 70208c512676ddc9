// Stand-in for khex's ByteArray extension (library not served): lower-case hex digits, no "0x" prefix.
package org.komputing.khex.extensions

fun ByteArray.toNoPrefixHexString(): String = joinToString("") { "%02x".format(it) }
