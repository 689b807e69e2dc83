/*
 * Hands out service interfaces for four backends, each built by the shared BuildFactory instance
 * from the interface class and its own base address. Every getter asks the factory again, so any
 * reuse of instances depends on BuildFactory.
 */
package com.lornelia.cloudpcsdk.cloudpc.network.httpClient;

import com.lornelia.cloudpcsdk.cloudpc.network.api.Api;
import com.lornelia.cloudpcsdk.cloudpc.network.api.LogApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.OpenApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.YunApi;

/**
 *  Description :请求入口
 */
public class HttpClient {
    public static class Builder {
        public static Api getApi() {
            return BuildFactory.getInstance().create(Api.class, "http://api.example/");
        }

        public static OpenApi getOpenApi() {
            return BuildFactory.getInstance().create(OpenApi.class, "http://open-api.example/");
        }

        public static LogApi getLogApi() {
            // The log backend is the only one whose base address names an explicit port.
            return BuildFactory.getInstance().create(LogApi.class, "http://log.example:1024/");
        }

        public static YunApi getYunApi() {
            return BuildFactory.getInstance().create(YunApi.class, "http://gateway.example/");
        }
    }
}
