/*
 * Holds the details of one failure. The type is fixed by the constructor and the time is stamped
 * there too, while tag, class, function, url and throwable are filled in later through setters, so
 * any of them may still be null.
 */
package com.lornelia.base.io;

/**
 * Record of one failed request: where it failed (class, function, url, tag), of which kind, and
 * the throwable that callers turn into a message with DLException.getException.
 */
public class DLFailLog {

    private int type;
    private String tag;
    private String className;
    private String functionName;
    private String url;
    private Throwable throwable;
    private long time;

    public DLFailLog(int type) {
        this.type = type;
        // Milliseconds since the epoch at construction, not when the throwable was set.
        this.time = System.currentTimeMillis();
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Prints every field, with nulls shown as the word null; this is the only reader of
        // functionName, which has no getter.
        return "DLFailLog{type=" + type + ", tag=" + tag + ", class=" + className + ", function=" + functionName
                + ", url=" + url + ", throwable=" + throwable + ", time=" + time + "}";
    }
}
