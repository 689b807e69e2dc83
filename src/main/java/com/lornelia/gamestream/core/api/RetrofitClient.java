/*
 * Keeps one Retrofit builder for each base address and builds one Retrofit instance for each
 * lazily, on first use. All instances share the OkHttp client from OkHttpManager and a Gson
 * converter. Each create method returns a new service proxy from its cached instance, so a service
 * interface's relative paths are resolved against the base URL of the factory that created it.
 */
package com.lornelia.gamestream.core.api;

import com.lornelia.base.communication.http.okhttp.OkHttpManager;
import com.lornelia.base.util.GsonHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * The builders are public and mutable, but changing one after its Retrofit instance has been
     * built does not affect the cached instance.
     */
    public static Retrofit.Builder mBuilder = new Retrofit.Builder()
            .baseUrl(BaseApi.BASE_ADDRESS)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()));
    public static Retrofit.Builder mPostDelayTimeBuilder = new Retrofit.Builder()
            .baseUrl(BaseApi.BASE_POST_DELAY_TIME_ADDRESS)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()));
    public static Retrofit.Builder mBuilderYun = new Retrofit.Builder()
            .baseUrl(BaseApi.BASE_ADDRESS_YUN)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()));
    static Retrofit.Builder mBuilderGW = new Retrofit.Builder()
            .baseUrl(BaseApi.BASE_GW_ADDRESS)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()));

    private static Retrofit retrofitPostDelayTime;
    private static Retrofit retrofit;
    private static Retrofit retrofitGW;

    private static Retrofit retrofitYun;

    public static <S> S createPostDelayTimeService(Class<S> service) {
        if (retrofitPostDelayTime == null) {
            // Built on the first call, so OkHttpManager must be ready by then. Later calls reuse
            // this instance and do not pick up a new client.
            retrofitPostDelayTime = mPostDelayTimeBuilder.client(OkHttpManager.getInstance().getOkHttpClient()).build();
        }
        return retrofitPostDelayTime.create(service);
    }

    public static <S> S createService(Class<S> service) {
        if (retrofit == null) {
            retrofit = mBuilder.client(OkHttpManager.getInstance().getOkHttpClient()).build();
        }
        return retrofit.create(service);
    }

    public static <S> S createServiceGW(Class<S> service) {
        if (retrofitGW == null) {
            retrofitGW = mBuilderGW.client(OkHttpManager.getInstance().getOkHttpClient()).build();
        }
        return retrofitGW.create(service);
    }
    public static <S> S createServiceYun(Class<S> service) {
        if (retrofitYun == null) {
            retrofitYun = mBuilderYun.client(OkHttpManager.getInstance().getOkHttpClient()).build();
        }
        return retrofitYun.create(service);
    }
}
