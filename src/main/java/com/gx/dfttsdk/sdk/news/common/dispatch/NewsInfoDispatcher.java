/*
 * Fans out news-detail page events to three lists of registered host callbacks: detail clicks,
 * downloads and page lifecycle. One lazily created instance holds the lists, so every caller of
 * getInstance shares the same registrations. Callers add listeners with the add methods and take
 * them out with remove or clear. Each notify method walks one list in registration order, skips
 * null entries and forwards its arguments unchanged. dispatchOperate is the one path that derives
 * data: from a News item it builds a JSON string and then a query-style string, and sends both to
 * the click listeners.
 */
package com.gx.dfttsdk.sdk.news.common.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.bean.News;
import com.gx.dfttsdk.sdk.news.bean.StatisticsLog;
import com.gx.dfttsdk.sdk.news.business.open.enums.PicMode;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.listener.info.OnNewsInfoDetailsClickListener;
import com.gx.dfttsdk.sdk.news.listener.info.OnNewsInfoDetailsDownloadListener;
import com.gx.dfttsdk.sdk.news.listener.info.OnNewsInfoPageListener;
import com.gx.dfttsdk.sdk.news.listener.info._enum.ShareOperateEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 操作分发类
 */
public class NewsInfoDispatcher {
	/**
	 * Copy-on-write lists copy their backing array on each add or remove. Add makes no duplicate
	 * check, so a listener registered twice is called twice per event and needs two removes.
	 */
	private CopyOnWriteArrayList<OnNewsInfoDetailsClickListener> detailsClickListeners = new CopyOnWriteArrayList<>();
	private CopyOnWriteArrayList<OnNewsInfoDetailsDownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
	private CopyOnWriteArrayList<OnNewsInfoPageListener> pageListeners = new CopyOnWriteArrayList<>();
	/**
	 * Stays null until the first getInstance call creates the dispatcher.
	 */
	private static NewsInfoDispatcher instance = null;

	/**
	 * Looked up once, when the dispatcher is built. The skin, font-size and no-image notifications
	 * call markAllFlagsSet on it.
	 */
	private NewsMemoryConfig config = NewsMemoryConfig.getInstance();

	/**
	 * Private, so getInstance is the only way to obtain the dispatcher.
	 */
	private NewsInfoDispatcher()
	{

	}

	/**
	 * Double-checked locking: the outer test skips the class lock once the instance exists, and
	 * the inner test stops two first callers from each creating one.
	 */
	public static NewsInfoDispatcher getInstance() 
	{
		if (instance == null) 
		{
			synchronized (NewsInfoDispatcher.class) 
			{
				if (instance == null) 
				{
					instance = new NewsInfoDispatcher();
				}
			}
		}
		return instance;
	}

	/**
	 * Delivers a query-style operate string, such as the one appendOperateUrl builds, to each
	 * click listener.
	 */
	public void notifyNewsCollectionClick(Activity activity,String newsId,String newsTitle,String operateUrl)
	{
		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		for(int index = 0;index<detailsClickListeners.size();index++)
		{
			OnNewsInfoDetailsClickListener listener = detailsClickListeners.get(index);
			// A null entry is skipped instead of ending the loop, so later listeners still receive
			// the event.
			if(null == listener) continue;
			
			listener.onNewsCollectionClick(activity, newsId, newsTitle, operateUrl);
		}
	}
	
	/**
	 * Unlike the click notifications, this does nothing when the activity is empty; the lifecycle
	 * notifications below follow the same rule.
	 */
	public void notifyActivityResult(Activity activity,
                                     int requestCode, int resultCode, Intent data)
	{
		if(ObjectUtils.isEmpty(pageListeners) || ObjectUtils.isEmpty(activity)) return;
		for(int index = 0;index<pageListeners.size();index++)
		{
			OnNewsInfoPageListener listener = pageListeners.get(index);
			if(null == listener) continue;
			
			listener.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
	
	/**
	 * markAllFlagsSet runs before the empty-list check, so the config is marked even when no
	 * listener is registered.
	 */
	public void notifyStyleSkinModeClick(Activity activity,boolean isOpen)
	{
		config.markAllFlagsSet();
		
		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		for(int index = 0;index<detailsClickListeners.size();index++)
		{
			OnNewsInfoDetailsClickListener listener = detailsClickListeners.get(index);
			if(null == listener) continue;
			
			listener.onStyleSkinModeClick(activity, isOpen);
		}
	}
	
	/**
	 * Listeners receive the numeric mode and the zoom derived from it; the fontSize string is only
	 * written to the log.
	 */
	public void notifyFontSizeChanged(Activity activity,String fontSize,int fontSizeMode)
	{
		// The zoom comes from the WebView font-size setting in DFTTSdkNewsConfig, looked up by
		// fontSizeMode.
		int fontSizeModeZoom = DFTTSdkNewsConfig.getInstance().getWebViewFontSize().getCurrentFontSizeZoom(fontSizeMode);

		Logger.info("fontSize>>"+fontSize+"\nfontSizeMode>>"+fontSizeMode+"\nfontSizeModeZoom>>"+fontSizeModeZoom);
		
		// As with the skin change, the flags are set even if no listener will hear the event.
		config.markAllFlagsSet();
		
		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		for(int index = 0;index<detailsClickListeners.size();index++)
		{
			OnNewsInfoDetailsClickListener listener = detailsClickListeners.get(index);
			if(null == listener) continue;
			
			listener.onFontSizeChanged(activity, fontSizeMode,fontSizeModeZoom);
		}
	}
	
	/**
	 * Reports one operation on a news item twice to the click listeners: first as JSON through
	 * onNewsCollectionJsonClick, then as a query-style string through onNewsCollectionClick. Both
	 * steps dereference statisticsBean without a null check, so callers must pass a non-null News.
	 */
	public void dispatchOperate(Activity activity,String operate,String operateInfo,News statisticsBean)
	{
		// Listeners that handle both callbacks always receive the JSON form first.
		buildOperateJson(activity,operate,operateInfo,statisticsBean);
		appendOperateUrl(activity,operate,operateInfo,statisticsBean);
	}
	
	
	/**
	 * Starts from operate and appends each field as &key=value only when its trimmed text is
	 * non-empty. The untrimmed value is appended without URL encoding, and an ampersand is used
	 * even when operate has no query part. Example: operate "op?id=1", operateInfo "video", title
	 * "T", type "news" and no StatisticsLog give
	 * "op?id=1&sdkNType=video&sdkNTitle=T&sdkNewsType=news".
	 */
	private void appendOperateUrl(Activity activity,String operate,String operateInfo,News statisticsBean)
	{
		String operateUrl = operate;
		
		if(!StringUtils2.isEmpty(StringUtils2.trim(operateInfo))) operateUrl+="&sdkNType="+operateInfo;
		
		if(!StringUtils2.isEmpty(StringUtils2.trim(statisticsBean.getTitle()))) operateUrl+="&sdkNTitle="+statisticsBean.getTitle();
		
		if(!StringUtils2.isEmpty(StringUtils2.trim(statisticsBean.getType()))) operateUrl+="&sdkNewsType="+statisticsBean.getType();
		
		// The batch id and batch index are appended only when the item carries a StatisticsLog.
		StatisticsLog statisticsLog = statisticsBean.getStatisticsLog();
		if(!ObjectUtils.isEmpty(statisticsLog))
		{	
			if(!StringUtils2.isEmpty(StringUtils2.trim(statisticsLog.getBatchId()))) operateUrl+="&sdkNewsBatchId="+statisticsLog.getBatchId();
			
			if(!StringUtils2.isEmpty(StringUtils2.trim(statisticsLog.getBatchIndex()))) operateUrl+="&sdkNewsBatchIdx="+statisticsLog.getBatchIndex();
		}
		
		Logger.debug("operateUrl>>"+operateUrl);
		
		this.notifyNewsCollectionClick(activity, statisticsBean.getId(), statisticsBean.getTitle(), operateUrl);
	}
	
	/**
	 * Uses the same fields as appendOperateUrl, with operate stored under sdkNewsUrl. There are no
	 * blank checks, so empty values still appear as keys. Key order in the JSON follows the
	 * HashMap, not insertion order.
	 */
	private void buildOperateJson(Activity activity,String operate,String operateInfo,News statisticsBean)
	{
		Map<String,String> map=new HashMap<String,String>();
		
		map.put("sdkNewsUrl", operate);
		map.put("sdkNType", operateInfo);
		map.put("sdkNTitle", statisticsBean.getTitle());
		map.put("sdkNewsType", statisticsBean.getType());
		
		StatisticsLog statisticsLog = statisticsBean.getStatisticsLog();
		// Without a StatisticsLog the batch keys are left out of the JSON entirely.
		if(!ObjectUtils.isEmpty(statisticsLog))
		{	
			map.put("sdkNewsBatchId", statisticsLog.getBatchId());
			map.put("sdkNewsBatchIdx", statisticsLog.getBatchIndex());
		}
		
		// Serialised with org.json and handed to listeners as a plain string.
		String operateUrl = new JSONObject(map).toString();
		
		Logger.debug("operateUrl>>"+operateUrl);
		
		this.notifyNewsCollectionJsonClick(activity, statisticsBean.getId(), statisticsBean.getTitle(), operateUrl);
	}
	
	/**
	 * Delivers the JSON form of an operation to each click listener in registration order.
	 */
	public void notifyNewsCollectionJsonClick(Activity activity,String newsId,String newsTitle,String statisticsJsonUrl)
	{
		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		for(int index = 0;index<detailsClickListeners.size();index++)
		{
			OnNewsInfoDetailsClickListener listener = detailsClickListeners.get(index);
			if(null == listener) continue;
			
			listener.onNewsCollectionJsonClick(activity, newsId, newsTitle, statisticsJsonUrl);
		}
	}

	/**
	 * Marks the config flags first, then passes the new picture mode to each click listener.
	 */
	public void notifyNoImageMode(Activity activity,PicMode noImageMode)
	{
		config.markAllFlagsSet();

		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		for(int index = 0;index<detailsClickListeners.size();index++)
		{
			OnNewsInfoDetailsClickListener listener = detailsClickListeners.get(index);
			if(null == listener) continue;
			
			listener.onNoImageModeClick(activity, noImageMode);
		}
	
	}

	/** 下载相关*/
	public void notifyDownloadClick(Activity activity,String url,String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		// The download request fields go to each download listener unchanged; no activity check is
		// made here.
		if(ObjectUtils.isEmpty(downloadListeners)) return;
		for(int index = 0;index<downloadListeners.size();index++)
		{
			OnNewsInfoDetailsDownloadListener listener = downloadListeners.get(index);
			if(null == listener) continue;
			
			listener.onDownloadClick(activity, url, userAgent, contentDisposition, mimetype, contentLength);
		}
	}

	/**
	 * The long-press type and content are passed through to download listeners without being
	 * interpreted.
	 */
	public void notifyDownloadLongClick(Activity activity,int type,String content) {

		if(ObjectUtils.isEmpty(downloadListeners)) return;
		for(int index = 0;index<downloadListeners.size();index++)
		{
			OnNewsInfoDetailsDownloadListener listener = downloadListeners.get(index);
			if(null == listener) continue;

			listener.onDownloadLongClick(activity, type, content);
		}

	}

	/** webview广告拦截*/
	public void notifyAdBlock(Activity activity,WebView webView,String blockUrl) {
		// The WebView is handed to click listeners together with the blocked URL.
		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		for(int index = 0;index<detailsClickListeners.size();index++)
		{
			OnNewsInfoDetailsClickListener listener = detailsClickListeners.get(index);
			if(null == listener) continue;

			listener.onAdBlock(activity,webView, blockUrl);
		}
	}

	/** 分享相关*/
	public void notifyShareClick(Activity activity, ShareOperateEnum shareOperateEnum, String shareContentUrl, String shareTitle, String shareDesc)
	{
		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		for(int index = 0;index<detailsClickListeners.size();index++)
		{
			OnNewsInfoDetailsClickListener listener = detailsClickListeners.get(index);
			if(null == listener) continue;
			
			listener.onShareClick(activity, shareOperateEnum, shareContentUrl, shareTitle, shareDesc);
		}
	}

	/** 调用需要登录*/
	public void notifyUserLoginRequest(Activity activity){
		// Asks the click listeners to handle a login request; nothing happens when none are
		// registered.
		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		for(int index = 0;index<detailsClickListeners.size();index++)
		{
			OnNewsInfoDetailsClickListener listener = detailsClickListeners.get(index);
			if(null == listener) continue;

			listener.onUserLoginRequest(activity);
		}
	}

	/**
	 * Empty arguments are ignored. Unlike SkinManager.addListener, there is no duplicate check.
	 */
	public void addDetailsClickListener(OnNewsInfoDetailsClickListener detailsClickListener)
	{
		if(ObjectUtils.isEmpty(detailsClickListener)) return;
		detailsClickListeners.add(detailsClickListener);
	}

	public void addDownloadListener(OnNewsInfoDetailsDownloadListener downloadListener)
	{
		if(ObjectUtils.isEmpty(downloadListener)) return;
		downloadListeners.add(downloadListener);
	}

	public void addPageListener(OnNewsInfoPageListener pageListener)
	{
		if(ObjectUtils.isEmpty(pageListener)) return;
		pageListeners.add(pageListener);
	}
	
	/**
	 * List.remove drops only the first matching entry, so a listener added twice stays registered
	 * once.
	 */
	public void removeDetailsClickListener(OnNewsInfoDetailsClickListener detailsClickListener)
	{
		if(ObjectUtils.isEmpty(detailsClickListeners) || ObjectUtils.isEmpty(detailsClickListener)) return;
		detailsClickListeners.remove(detailsClickListener);
	}

	public void removeDownloadListener(OnNewsInfoDetailsDownloadListener downloadListener)
	{
		if(ObjectUtils.isEmpty(downloadListeners) || ObjectUtils.isEmpty(downloadListener)) return;
		downloadListeners.remove(downloadListener);
	}

	public void removePageListener(OnNewsInfoPageListener pageListener)
	{
		if(ObjectUtils.isEmpty(pageListeners) || ObjectUtils.isEmpty(pageListener)) return;
		pageListeners.remove(pageListener);
	}

	/**
	 * Clears only the click listeners; the download and page lists are left as they are.
	 */
	public void clearDetailsClickListeners()
	{
		if(ObjectUtils.isEmpty(detailsClickListeners)) return;
		detailsClickListeners.clear();
	}

	public void clearPageListeners()
	{
		if(ObjectUtils.isEmpty(pageListeners)) return;
		pageListeners.clear();
	}

	public void clearDownloadListeners()
	{
		if(ObjectUtils.isEmpty(downloadListeners)) return;
		downloadListeners.clear();
	}
	
	/**
	 * Each lifecycle notification does nothing when the activity is empty. Otherwise it calls the
	 * matching page-listener method in registration order.
	 */
	public void notifyNewsInfoCreate(Activity activity) 
	{
		if(ObjectUtils.isEmpty(pageListeners) || ObjectUtils.isEmpty(activity)) return;
		for(int index = 0;index<pageListeners.size();index++)
		{
			OnNewsInfoPageListener listener = pageListeners.get(index);
			if(null == listener) continue;

			listener.onNewsInfoCreate(activity);
		}
	}

	public void notifyNewsInfoResume(Activity activity) 
	{
		if(ObjectUtils.isEmpty(pageListeners) || ObjectUtils.isEmpty(activity)) return;
		for(int index = 0;index<pageListeners.size();index++)
		{
			OnNewsInfoPageListener listener = pageListeners.get(index);
			if(null == listener) continue;

			listener.onNewsInfoResume(activity);
		}
	}

	public void notifyNewsInfoPause(Activity activity) 
	{
		if(ObjectUtils.isEmpty(pageListeners) || ObjectUtils.isEmpty(activity)) return;
		for(int index = 0;index<pageListeners.size();index++)
		{
			OnNewsInfoPageListener listener = pageListeners.get(index);
			if(null == listener) continue;

			listener.onNewsInfoPause(activity);
		}
	}

	/**
	 * Destroy unregisters nothing; page listeners stay listed until removePageListener or
	 * clearPageListeners runs.
	 */
	public void notifyNewsInfoDestroy(Activity activity) 
	{
		if(ObjectUtils.isEmpty(pageListeners) || ObjectUtils.isEmpty(activity)) return;
		for(int index = 0;index<pageListeners.size();index++)
		{
			OnNewsInfoPageListener listener = pageListeners.get(index);
			if(null == listener) continue;

			listener.onNewsInfoDestroy(activity);
		}
	}

}
