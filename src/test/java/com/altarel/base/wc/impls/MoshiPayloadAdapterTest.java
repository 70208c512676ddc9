package com.altarel.base.wc.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.altarel.base.wc.Session;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/** The session's payloads: what the peer sent under the session key comes back whole; anything altered is refused. */
public class MoshiPayloadAdapterTest {
    private static final String KEY = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";
    private final MoshiPayloadAdapter adapter = new MoshiPayloadAdapter(new Moshi.Builder().build());

    @Test
    public void payloadsAreAuthenticated() {
        Session.MethodCall call = new Session.MethodCall.PersonalSignMessage(7L, "hello", "0x5eed000000000000000000000000000000000001");
        String payload = adapter.prepare(call, KEY);
        assertEquals(call, adapter.parse(payload, KEY));
        String data = payload.replaceAll(".*\"data\":\"([0-9a-f]+)\".*", "$1");
        String altered = payload.replace(data, (data.charAt(0) == '0' ? "1" : "0") + data.substring(1));
        assertThrows(IllegalArgumentException.class, () -> adapter.parse(altered, KEY));
        assertThrows(IllegalArgumentException.class, () -> adapter.parse(payload, KEY.replace('0', '1')));
    }
}
