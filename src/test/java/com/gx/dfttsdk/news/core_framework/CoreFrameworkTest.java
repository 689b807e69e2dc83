package com.gx.dfttsdk.news.core_framework;

import android.os.Looper;

import com.gx.dfttsdk.news.core_framework.bus.EventBus2;
import com.gx.dfttsdk.news.core_framework.bus.Subscribe;
import com.gx.dfttsdk.news.core_framework.bus.ThreadMode;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.help.ResponseCommonCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The core framework's rules the news screens rest on: emptiness, text and number helpers, the
 * event bus's delivery, request parameters and the reading of responses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreFrameworkTest {

    @Test
    public void emptinessCoversTextCollectionsAndArrays() {
        assertTrue(ObjectUtils.isEmpty(null));
        assertTrue(ObjectUtils.isEmpty(""));
        assertFalse(ObjectUtils.isEmpty(" "));
        assertTrue(ObjectUtils.isEmpty(Collections.emptyList()));
        assertTrue(ObjectUtils.isEmpty(new int[0]));
        assertFalse(ObjectUtils.isEmpty(new Object()));
    }

    @Test
    public void textHelpersAreNullSafe() {
        assertArrayEquals(new String[]{"1", "2", "3"}, StringUtils2.split("1..2.3.", "."));
        assertNull(StringUtils2.split(null, "."));
        assertEquals("abc", StringUtils2.substring("abcdef", 0, 3));
        assertEquals("ab", StringUtils2.substring("ab", 0, 8));
        assertEquals("", StringUtils2.substringAfterLast("a/b/", "/"));
        assertEquals("b", StringUtils2.substringAfterLast("a/b", "/"));
        assertEquals("x=1&y=2", StringUtils2.replaceEach("__X__&__Y__", new String[]{"__X__", "__Y__"}, new String[]{"x=1", "y=2"}));
        assertTrue(StringUtils2.isSame(" a ", "a"));
        assertTrue(StringUtils2.isSame(null, ""));
        assertEquals("a b", StringUtils2.normalize("  a \n b "));
        assertNull(StringUtils2.trimToNull("   "));
    }

    @Test
    public void numbersFromTextNeverThrow() {
        assertEquals(12, ParseUtils.parseInt(" 12 "));
        assertEquals(3, ParseUtils.parseInt("3.7"));
        assertEquals(0, ParseUtils.parseInt("abc"));
        assertEquals(7L, ParseUtils.toLong("x", 7L));
        assertFalse(ParseUtils.isNumeric("12a"));
        assertFalse(ParseUtils.isNumeric(""));
    }

    @Test
    public void paramsReplaceOrAppendValues() {
        HttpParams params = new HttpParams();
        params.put("k", "1");
        params.put("k", "2");
        assertEquals(Collections.singletonList("2"), params.urlParamsMap.get("k"));
        params.put("k", "3", false);
        assertEquals(Arrays.asList("2", "3"), params.urlParamsMap.get("k"));
        params.put("n", (String) null);
        assertEquals("", params.get("n"));
    }

    public static class Receiver {
        final List<String> got = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onText(String s) {
            got.add("posting:" + s);
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onMain(CharSequence s) {
            got.add("main:" + s);
        }
    }

    @Test
    public void busDeliversBySupertypeAndStopsAfterUnregister() {
        EventBus2 bus = EventBus2.getDefault();
        Receiver r = new Receiver();
        bus.register(r);
        assertTrue(bus.isRegistered(r));
        bus.post("a");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(r.got.contains("posting:a"));
        assertTrue(r.got.contains("main:a"));
        bus.unregister(r);
        bus.post("b");
        assertFalse(r.got.contains("posting:b"));
        bus.postSticky("c");
        Receiver late = new Receiver();
        bus.register(late);
        assertEquals(Collections.singletonList("main:c"), late.got);
        bus.unregister(late);
        bus.removeStickyEvent(String.class);
    }

    static class ListCallback extends ResponseCommonCallback<List<String>> {
        List<String> result;
        String errorCode;

        ListCallback() {
            super(null);
        }

        @Override
        public Type a() {
            return new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType();
        }

        @Override
        public Class<List<String>> b() {
            return null;
        }

        @Override
        public void onSuccess(List<String> r, Call call, Response response) {
            result = r;
        }

        @Override
        public void onError(String code, String message, Call call, Response response, Exception e) {
            errorCode = code;
        }
    }

    @Test
    public void responseDataIsReadOrReportedAsError() {
        ListCallback ok = new ListCallback();
        ok.deliverResponse(null, null, "{\"stat\":0,\"data\":[\"x\",\"y\"]}");
        assertEquals(Arrays.asList("x", "y"), ok.result);

        ListCallback bad = new ListCallback();
        bad.deliverResponse(null, null, "{\"data\":{\"not\":\"a list\"}}");
        assertNull(bad.result);
        assertEquals(ResponseCommonCallback.CODE_PARSE_ERROR, bad.errorCode);
    }
}
