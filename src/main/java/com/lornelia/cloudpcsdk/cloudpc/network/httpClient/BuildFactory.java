/*
 * Hands out Retrofit service proxies, one per known base URL, building each lazily and reusing it
 * afterwards. getInstance returns one shared instance. create matches the URL against the base URL
 * constants of DLRetrofitUtil, asks DLRetrofitUtil for a Retrofit on that URL, and creates the
 * service from it. All ten cached proxies are guarded by the same lock, BuildFactory.class, so
 * building one proxy briefly blocks the building of any other.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.httpClient;

public class BuildFactory {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BuildFactory instance;

    /**
     * Each of these fields caches the proxy for exactly one base URL. It is typed as Object
     * because callers may ask for any service interface, and it stays null until the first create
     * call for its URL.
     */
    private Object api_release;
    private Object api_pre;
    private Object api_test;

    private Object yunapi_release;
    private Object yunapi_pre;
    private Object yunapi_test;

    private Object openapi_release;
    private Object openapi_pre;
    private Object openapi_test;

    private Object logapi_release;

    /**
     * The first null check runs without the lock, which covers the common case cheaply. The second
     * check runs inside the lock, so two threads racing on the first call do not both construct an
     * instance.
     */
    public static BuildFactory getInstance() {
        if (instance == null) {
            synchronized (BuildFactory.class) {
                if (instance == null) {
                    instance = new BuildFactory();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service, String url) {
        switch (url) {
            // Every case follows the same pattern: build on first use under the class lock, then
            // return the cached object. The proxy is cached by URL alone, so a later call with the
            // same URL but a different service class gets the object built for the first class,
            // and the unchecked cast to T does not check this here.
            case DLRetrofitUtil.API_RELEASE:
                if (api_release == null) {
                    synchronized (BuildFactory.class) {
                        if (api_release == null) {
                            api_release = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) api_release;
            case DLRetrofitUtil.API_PRE:
                if (api_pre == null) {
                    synchronized (BuildFactory.class) {
                        if (api_pre == null) {
                            api_pre = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) api_pre;
            case DLRetrofitUtil.API_TEST:
                if (api_test == null) {
                    synchronized (BuildFactory.class) {
                        if (api_test == null) {
                            api_test = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) api_test;
            case DLRetrofitUtil.YUNAPI_RELEASE:
                if (yunapi_release == null) {
                    synchronized (BuildFactory.class) {
                        if (yunapi_release == null) {
                            yunapi_release = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) yunapi_release;
            case DLRetrofitUtil.YUNAPI_PRE:
                if (yunapi_pre == null) {
                    synchronized (BuildFactory.class) {
                        if (yunapi_pre == null) {
                            yunapi_pre = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) yunapi_pre;
            case DLRetrofitUtil.YUNAPI_TEST:
                if (yunapi_test == null) {
                    synchronized (BuildFactory.class) {
                        if (yunapi_test == null) {
                            yunapi_test = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) yunapi_test;
            case DLRetrofitUtil.OPENAPI_RELEASE:
                if (openapi_release == null) {
                    synchronized (BuildFactory.class) {
                        if (openapi_release == null) {
                            openapi_release = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) openapi_release;
            case DLRetrofitUtil.OPENAPI_PRE:
                if (openapi_pre == null) {
                    synchronized (BuildFactory.class) {
                        if (openapi_pre == null) {
                            openapi_pre = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) openapi_pre;
            case DLRetrofitUtil.OPENAPI_TEST:
                if (openapi_test == null) {
                    synchronized (BuildFactory.class) {
                        if (openapi_test == null) {
                            openapi_test = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) openapi_test;
            case DLRetrofitUtil.LOGAPI_RELEASE:
                if (logapi_release == null) {
                    synchronized (BuildFactory.class) {
                        if (logapi_release == null) {
                            logapi_release = DLRetrofitUtil.getInstance().builder(url).create(service);
                        }
                    }
                }
                return (T) logapi_release;
            // An unrecognised base URL creates nothing, and the caller receives null.
            default:
                return null;
        }
    }

}
