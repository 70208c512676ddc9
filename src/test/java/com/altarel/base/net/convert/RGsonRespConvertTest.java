package com.altarel.base.net.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.altarel.base.net.common.BaseResponse;
import com.altarel.base.net.exception.BizException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** The envelope every request of the app goes through: code 200 gives the payload, any other code a BizException. */
@RunWith(RobolectricTestRunner.class)
public class RGsonRespConvertTest {

    private final Gson gson = new Gson();

    private BaseResponse<Map<String, String>> convert(String json) throws Exception {
        TypeToken<BaseResponse<Map<String, String>>> type = new TypeToken<BaseResponse<Map<String, String>>>() {};
        RGsonRespConvert<BaseResponse<Map<String, String>>> c = new RGsonRespConvert<>(gson, gson.getAdapter(type));
        return c.convert(ResponseBody.create(json, MediaType.get("application/json")));
    }

    @Test
    public void successGivesThePayload() throws Exception {
        BaseResponse<Map<String, String>> r = convert("{\"code\":200,\"data\":{\"name\":\"ann\"}}");
        assertEquals("ann", r.data.get("name"));
    }

    @Test
    public void otherCodesThrowWithTheServerMessageOrTheCodesText() throws Exception {
        try {
            convert("{\"code\":200001,\"err_msg\":\"wrong code\",\"has_token\":false}");
            fail();
        } catch (BizException e) {
            assertEquals(BizException.CODE_VALID_CODE_ERROR, e.errorCode);
            assertEquals("wrong code", e.errorMsg);
            assertFalse(e.hasToken);
        }
        try {
            convert("{\"code\":401}");
            fail();
        } catch (BizException e) {
            assertEquals("unauthorizied", e.errorMsg);
        }
        try {
            convert("{\"data\":{}}");
            fail();
        } catch (BizException e) {
            assertEquals("Something went wrong.", e.errorMsg);
        }
    }
}
