package com.gx.dfttsdk.news.core_framework.net.okhttputils.e;

import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;

import java.util.List;

/**
 * A request as the callbacks see it before it is sent: they add parameters and headers to it.
 */
public abstract class b_2 {

    /** Adds a parameter (see {@link HttpParams#put(String, String, boolean...)}). */
    public abstract b_2 a(String key, String value, boolean... isReplace);

    /** Adds a header. */
    public abstract b_2 b(String key, String value);

    /** Whether the parameters go in the url (GET) rather than in the body. */
    public abstract boolean d();

    /** The keys the url itself already carries in its query. */
    public abstract List<String> e();

    /** The request's parameters. */
    public abstract HttpParams h();
}
