/*
 * Builds and holds one OkHttpClient shared through a lazily created singleton. The client gets a
 * 10 MiB disk cache, the system's default certificate checks, 10-second timeouts without retries
 * and, in debug builds, a logging interceptor. init(context) must run before getOkHttpClient(),
 * which returns null until then, and a later init replaces the held client.
 */
package com.lornelia.base.communication.http.okhttp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lornelia.base.communication.http.okhttp.log.LoggerInterceptor;
import com.lornelia.gamestream.core.utils.GSLog;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpManager {

	private static final String TAG = "OkHttpManager";

	private OkHttpClient mOkHttpClient;
	// Http 缓存大小为10M
	private static final long SIZE_OF_HTTP_CACHE = 10 * 1024 * 1024;


	/**
	 * Loading the holder class on the first getInstance() call makes the instance lazy, and the
	 * JVM creates it once even with concurrent callers.
	 */
	private static final class OkHttpManagerHolder {
		private static final OkHttpManager INSTANCE = new OkHttpManager();
	}


	public static OkHttpManager getInstance(){
		return OkHttpManagerHolder.INSTANCE;
	}

	private void initHttpClient(@NonNull Context context) {

		OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

		File cacheDirectory = context.getCacheDir();

		Cache cache = null;

		// On failure cache stays null, and builder.cache(null) below leaves the client without a
		// cache rather than failing init.
		try {
			cache = new Cache(cacheDirectory, SIZE_OF_HTTP_CACHE);
		} catch (Exception e) {
			Log.e(TAG, "Could not create http cache", e);
		}

		SSLContext sslContext = null;
		X509TrustManager trustManager = null;
		try {
			// 使用系统默认的证书校验
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore selects the system's trusted certificates. OkHttp needs the
			// X509TrustManager itself next to the socket factory, and the empty KeyManager array
			// means no client certificate is offered.
			trustManagerFactory.init((KeyStore) null);
			for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					trustManager = (X509TrustManager) manager;
					break;
				}
			}
			if (trustManager != null) {
				sslContext = SSLContext.getInstance("TLS");
				sslContext.init(new KeyManager[0], new TrustManager[]{trustManager}, new SecureRandom());
			}
		} catch (Exception e) {
			e.printStackTrace();
			sslContext = null;
		}
		// If any TLS step above failed, sslContext is null and OkHttp keeps its own default TLS
		// setup.
		if(sslContext !=null){
			builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
		}

		builder.cache(cache);
		builder.retryOnConnectionFailure(false);
		builder.connectTimeout(10, TimeUnit.SECONDS);
		builder.readTimeout(10, TimeUnit.SECONDS);
		builder.writeTimeout(10, TimeUnit.SECONDS);

		if(GSLog.mIsDebug){
			builder.addInterceptor(new LoggerInterceptor(TAG,true));
		}

		mOkHttpClient = builder.build();

	}

	public OkHttpClient getOkHttpClient(){
		return mOkHttpClient;
	}


	public void init(@NonNull Context context) {
		Log.d(TAG, "init OkHttpManager");
		initHttpClient(context);
	}

}
