/*
 * Parses sample replies with GsonUtils.parseToGenericObject, passing anonymous GenericType
 * subclasses so the full generic type, HttpResult of BetRed or of a list of BetRed, survives
 * erasure. The test expects the keys code, mes and data to fill getStatus, getMsg and getResult,
 * whether data is an object, an array, absent or an empty string.
 */
package pellera.com.baselibrary.utils.gson;

import org.junit.Test;

import java.util.List;

import cn.rongcloud.im.model.BetRed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Replies as the screens parse them: {"code", "mes", "data"} into status, msg and result. */
public class GsonUtilsTest {

    @Test
    public void objectAndArrayDataAreDecodedIntoTheResultType() {
        // The inner data has its own code key, which must land in BetRed (2), not in the
        // envelope's status (10000).
        HttpResult<BetRed> one = GsonUtils.parseToGenericObject(
                "{\"code\":10000,\"mes\":\"ok\",\"data\":{\"code\":2,\"is_last\":1}}",
                new GenericType<HttpResult<BetRed>>() {
                });
        assertEquals(10000, one.getStatus());
        assertEquals("ok", one.getMsg());
        assertEquals(2, one.getResult().getCode());
        assertEquals(1, one.getResult().getIs_last());

        HttpResult<List<BetRed>> list = GsonUtils.parseToGenericObject(
                "{\"code\":10000,\"mes\":\"\",\"data\":[{\"code\":1},{\"code\":3}]}",
                new GenericType<HttpResult<List<BetRed>>>() {
                });
        assertEquals(2, list.getResult().size());
        assertEquals(3, list.getResult().get(1).getCode());
    }

    @Test
    public void missingDataAndFailureCodeLeaveNoResult() {
        HttpResult<BetRed> noData = GsonUtils.parseToGenericObject("{\"code\":10000,\"mes\":\"ok\"}",
                new GenericType<HttpResult<BetRed>>() {
                });
        assertEquals(10000, noData.getStatus());
        assertNull(noData.getResult());

        // An empty string where data should be an object is expected to leave the result null
        // rather than fail the parse.
        HttpResult<BetRed> failed = GsonUtils.parseToGenericObject(
                "{\"code\":20000,\"mes\":\"请重新登录\",\"data\":\"\"}",
                new GenericType<HttpResult<BetRed>>() {
                });
        assertEquals(20000, failed.getStatus());
        assertEquals("请重新登录", failed.getMsg());
        assertNull(failed.getResult());
    }
}
