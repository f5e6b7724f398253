/*
 * Feeds MyGsonResponseBodyConverter JSON in the backend's code, msg and object envelope. Code "0"
 * yields the object node, decoded through the VersionVo adapter. Code "101" raises ApiException
 * holding that code and msg.
 */
package com.pelvinia.rooshi.httprequest;

import com.google.gson.Gson;
import com.pelvinia.rooshi.entity.VersionVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class MyGsonResponseBodyConverterTest {

    private final Gson gson = new Gson();
    private final MyGsonResponseBodyConverter<VersionVo> converter =
            new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(VersionVo.class));

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void codeZeroGivesTheObjectNode() throws Exception {
        // Only object is decoded, so versioncode 7 comes from the nested node.
        VersionVo vo = converter.convert(body("{\"code\":\"0\",\"msg\":\"ok\",\"object\":{\"versioncode\":7}}"));
        assertEquals(7, vo.getVersioncode());
    }

    @Test
    public void otherCodeThrowsApiExceptionWithCodeAndMsg() throws Exception {
        try {
            converter.convert(body("{\"code\":\"101\",\"msg\":\"token失效\",\"object\":null}"));
            // Reached only if convert returns instead of throwing.
            fail();
        } catch (ApiException e) {
            assertEquals("101", e.getErrorCode());
            assertEquals("token失效", e.getMessage());
        }
    }
}
