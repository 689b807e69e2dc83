/*
 * Prepares each outgoing request before handing it to ResponseCommonCallback: depending on the
 * inherited flags w and z it adds the stored login token and user id, then signs the request with
 * a timestamp kept in preferences. That timestamp is a stored epoch-seconds value advanced by how
 * far elapsedRealtime has moved since a stored reading, so after seeding it does not follow the
 * device clock. Values given to setExtra or setCode serve only the next request, because a()
 * clears both, and subclasses add their own parameters in onBuildParams afterwards.
 */
package com.gx.dfttsdk.news.core_framework.common.net.help;

import android.content.Context;
import android.os.SystemClock;

import com.gx.dfttsdk.news.core_framework.common.net.DefaultParameter;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.e.b_2;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.help.ResponseCommonCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.SignUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 公共的回调
 */
public abstract class CommonCallback<T> extends ResponseCommonCallback<T> {

    private Context context;
    /**
     * One-shot value sent under the empty key instead of the computed request time; cleared after
     * each request.
     */
    private String extra;
    /**
     * One-shot value sent as code instead of the computed sign; cleared after each request.
     */
    private String code;
    /**
     * When false, no computed sign is added as code, though an explicit code from setCode is still
     * sent.
     */
    private boolean needSign = true;
    private final static String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyz";
    private final static Random RANDOM = new Random();

    private String randomString(int len) {
        StringBuilder builder = new StringBuilder();
        for (int idx = 0; idx < len; ++idx) {
            builder.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return builder.toString();
    }

    private Map<String, List<String>> sortParams(LinkedHashMap<String, List<String>> maps) {
        Comparator byKey = new Comparator() {
            public int compareKeys(String o1, String o2) {
                return o1.compareTo(o2);
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareKeys((String) o1, (String) o2);
            }
        };

        TreeMap<String, List<String>> sorts = new TreeMap<>(byKey);
        for (Map.Entry<String, List<String>> e : maps.entrySet()) {
            sorts.put(e.getKey(), e.getValue());
        }

        return sorts;
    }


    public CommonCallback(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * 统一的成重前置监听，不需要再加sign，等头参数
     */
    @Override
    public void a(b_2 request) {
        // The token is passed through both b and a of the request, read fresh from preferences
        // each time.
        if (w) {
            // 传token
            request.b("SEM_LOGIN_TOKEN", PrefsUtils.getToken(context));
            request.a("SEM_LOGIN_TOKEN", PrefsUtils.getToken(context), new boolean[0]);
        }

        if (z) {
            // 传userId
            String userId = PrefsUtils.getUserId(context);
            request.a("ttaccid", userId, new boolean[]{true});
            Logger.debug("userId>>" + userId);
        }


        // 时间处理
        String time = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_core_new_request_url_time");
        long timeDiff = 0;
        if (ParseUtils.toLong(StringUtils2.nullToEmpty(time), 0L) <= 0) {
            time = "" + System.currentTimeMillis() / 1000;
            PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_core_new_request_url_time", time);
        }
        // An elapsedRealtime reading in milliseconds, stored once and used as the reference point
        // for advancing the base time.
        String bootTime = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_core_new_request_system_up_time");
        if (ParseUtils.toLong(StringUtils2.nullToEmpty(bootTime), 0L) <= 0) {
            bootTime = "" + SystemClock.elapsedRealtime();
            PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_core_new_request_system_up_time", bootTime);
        }
        // If no positive digit count is stored, "8" is saved for later requests while this request
        // keeps the empty string.
        String subNumber = PrefsUtils.getString(context, "com_gx_dfttsdk_components_config_core_new_request_subnumber");
        if (ParseUtils.toLong(StringUtils2.nullToEmpty(subNumber), 0L) <= 0) {
            subNumber = "";
            PrefsUtils.putString(context, "com_gx_dfttsdk_components_config_core_new_request_subnumber", "8");
        }
        DefaultParameter defaultParameter = DefaultParameter.getInstance();
        // Signing happens only with a parameter instance, a positive base time and non-empty ime,
        // qid and key; otherwise neither the time nor any code, even one from setCode, is added.
        if (!ObjectUtils.isNull(defaultParameter)) {
            long times = ParseUtils.toLong(time, -1L);
            if (times > 0
                    && !StringUtils2.isEmpty((CharSequence) defaultParameter.getIme())
                    && !StringUtils2.isEmpty((CharSequence) defaultParameter.getAppQid())
                    && !StringUtils2.isEmpty((CharSequence) defaultParameter.getAppKey())) {
                // 时间戳 = 服务器返回的时间戳 + （当前开机时间 - 服务器返回的开机时间）
                // System.currentTimeMillis() = time + (elapsedRealtime() - bootTime)
                // 保证时间戳无误
                long bootSystemTime = ParseUtils.parseLong(bootTime);
                int subNum = ParseUtils.parseInt(subNumber);
                // Example: base 1234567890 s, stored reading 50000 ms and elapsed now 80000 ms
                // give timeDiff 30000 ms and realRequestTime 1234567920; the division drops any
                // sub-second remainder.
                timeDiff = (SystemClock.elapsedRealtime() - bootSystemTime);
                long realRequestTime = times + timeDiff / 1000;
                Logger.debug("distance(ms)>>" + timeDiff + "\nserverTime(s)>>" + times + "\ntime(s)>>" + realRequestTime);
                // 防止长度不够
                String subTime = StringUtils2.substring(String.valueOf(realRequestTime), 0, subNum);
                String sign = SignUtils.sign(defaultParameter.getIme(), defaultParameter.getAppQid(), defaultParameter.getAppKey(), subTime);
                boolean urlFlag = request.d();
                List<String> lists = request.e();
                if (!StringUtils2.isEmpty((CharSequence) StringUtils2.nullToEmpty(extra))) {
                    request.a("", extra, new boolean[]{true});
                } else {
                    // Reduces to urlFlag || !b_2.a(lists, ""); the time goes under the empty key
                    // only in those cases.
                    if (urlFlag || (!urlFlag && !com.gx.dfttsdk.news.core_framework.net.okhttputils.f.b_2.a(lists, ""))) {
                        request.a("", String.valueOf(realRequestTime), new boolean[]{true});
                    }
                }
                // An explicit code always wins; the computed sign is the fallback, gated by
                // needSign and the same urlFlag test against the "code" key.
                if (!StringUtils2.isEmpty((CharSequence) StringUtils2.nullToEmpty(code))) {
                    request.a("code", code, new boolean[]{true});
                } else {
                    if (needSign && (urlFlag || (!urlFlag && !com.gx.dfttsdk.news.core_framework.net.okhttputils.f.b_2.a(lists, "code")))) {
                        request.a("code", sign, new boolean[]{true});
                    }
                }
            }
        }
        // Cleared even when signing was skipped, so a reused callback does not resend them on its
        // next request.
        extra = "";
        code = "";
        // The hook runs after token, user id, time and code are added, so subclasses receive those
        // params before the parent handling in super.a.
        onBuildParams(request, request.h());
        Logger.debug(request.h());
        super.a(request);
    }

    protected void onBuildParams(b_2 request, HttpParams value) {
    }

    /** The request's time sign, sent as its extra. */
    public CommonCallback setTimeSign(String timeSign) {
        return setExtra(timeSign);
    }

    public CommonCallback setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Overrides the computed sign for the next request only, even when needSign is false.
     */
    public CommonCallback setCode(String code) {
        this.code = code;
        return this;
    }

    /** Whether a request without its own code gets the default signature as code. */
    public CommonCallback setNeedSign(boolean needSign) {
        this.needSign = needSign;
        return this;
    }
}
