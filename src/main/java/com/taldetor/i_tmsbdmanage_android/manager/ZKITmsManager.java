/*
 * Handles app start-up and sends HTTP requests through the shared ZKHttpUtil, with one lazily
 * created instance. init prepares the folders on external storage. The request methods read the
 * saved token, user id and app version from ZKShareFileUtil, add them as headers, then pass the
 * call to ZKHttpUtil with a request tag. Delete builds its own ZKResponseHandler carrying that
 * tag, while requestRemoteData takes one from the caller.
 */
package com.taldetor.i_tmsbdmanage_android.manager;

import android.content.Context;
import android.os.Environment;

import com.loopj.android.http.RequestParams;
import com.taldetor.i_tmsbdmanage_android.Constants;
import com.taldetor.i_tmsbdmanage_android.http.ZKResponseHandler;
import com.taldetor.i_tmsbdmanage_android.utils.ZKFileUtils;
import com.taldetor.i_tmsbdmanage_android.utils.ZKHttpUtil;
import com.taldetor.i_tmsbdmanage_android.utils.ZKShareFileUtil;

import org.apache.http.entity.ByteArrayEntity;

/**
 * @attention: 管理类
 */
public class ZKITmsManager
{
	private static ZKITmsManager instance;

	/**
	 * The first call creates the instance, and every later call returns that same one.
	 */
	public static ZKITmsManager getInstance()
	{
		if (instance == null)
			instance = new ZKITmsManager();
		return instance;
	}

	private ZKITmsManager()
	{

	}

	/**
	 * The context is not used, so init only creates the folders.
	 */
	public void init(Context context)
	{
		createAppDir();
	}

	/**
	 * 初始化应用程序在SD卡上的目录
	 */
	public void createAppDir()
	{
		// Folders are made only when external storage is mounted and its root is writable.
		// Otherwise nothing is created and no error is reported.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite())
		{
			ZKFileUtils.createDir(Constants.APP_DIR);
			ZKFileUtils.createDir(Constants.IMAGE_DIR);
			ZKFileUtils.createDir(Constants.GUIDE_DIR);
			ZKFileUtils.createDir(Constants.MUSIC_DIR);
			ZKFileUtils.createDir(Constants.VIDEO_DIR);
			ZKFileUtils.createDir(Constants.CACHE_DIR);
			ZKFileUtils.createDir(Constants.APK_DIR);
			ZKFileUtils.createDir(Constants.DB_DIR);

		}
	}

	/**
	 * post请求
	 *
	 * @param url    请求
	 * @param params 参数
	 */
	public void makePostRequest(String url, RequestParams params, String requestTag)
	{
		System.out.println("=====当前网络请求的url=====" + url);
		System.out.println("=====当前网络请求所携带的参数=====" + params.getParamString());
		// The token defaults to an empty string and is added even when empty. The delete and get
		// methods skip an empty one.
		ZKHttpUtil.getInstance().addHeaderToken(ZKShareFileUtil.getInstance().getString("TOKEN", ""));
		// Every tag except UPDATE_HEAD gets a JSON content type. A null requestTag throws a
		// NullPointerException here.
		if (!requestTag.equals("UPDATE_HEAD"))
			ZKHttpUtil.getInstance().addContentType("application/json");
		ZKHttpUtil.getInstance().post(url, params, requestTag);
	}

	/**
	 * 登录请求
	 *
	 * @param url
	 * @param params
	 * @param requestTag
	 */
	public void makeLoginPostRequest(String url, RequestParams params, String requestTag)
	{
		System.out.println("=====登录的url=====" + url);
		System.out.println("=====当前网络请求携带的参数=====" + params.getParamString());
		// The default -1 means no user id is saved, so no user header is added. A saved id of 42
		// would be sent as the string "42".
		int userId = ZKShareFileUtil.getInstance().getInt("USER_ID", -1);
		if (userId != -1)
		{
			ZKHttpUtil.getInstance().addHeader("" + userId);
		}
		System.out.println("=====当前用户UID=====" + userId);
		if (!requestTag.equals("UPDATE_HEAD"))
			ZKHttpUtil.getInstance().addContentType("application/json");
		ZKHttpUtil.getInstance().post(url, params, requestTag);
	}

	/**
	 * 删除
	 *
	 * @param url
	 * @param params
	 * @param requestTag
	 */
	public void makeDeleteRequest(String url, RequestParams params, String requestTag)
	{
		String token = ZKShareFileUtil.getInstance().getString("TOKEN", "");
		if (!token.equals(""))
		{
			ZKHttpUtil.getInstance().addHeaderToken(token);
		}
		int userId = ZKShareFileUtil.getInstance().getInt("USER_ID", -1);
		if (userId != -1)
		{
			ZKHttpUtil.getInstance().addHeader("" + userId);
		}
		if (!requestTag.equals("UPDATE_HEAD"))
			ZKHttpUtil.getInstance().addContentType("application/json");
		// The version is read twice, and only the second read feeds the header. An empty version
		// means the header is skipped.
		System.out.println("=====版本号=====" + ZKShareFileUtil.getInstance().getString("APPVERSION", ""));
		String version = ZKShareFileUtil.getInstance().getString("APPVERSION", "");
		if (!version.equals(""))
		{
			ZKHttpUtil.getInstance().addHeaderVersion(version);
		}
		// Unlike post and get, delete gives ZKHttpUtil a handler object, and the tag travels on
		// it.
		ZKResponseHandler responseHandler = new ZKResponseHandler();
		responseHandler.setRequestTag(requestTag);

		ZKHttpUtil.getInstance().delete(url, params, responseHandler);
	}

	/**
	 * get请求
	 *
	 * @param url    请求
	 * @param params 参数
	 */
	public void makeGetRequest(String url, RequestParams params, String requestTag)
	{
		System.out.println("=====当前网络请求的url=====" + url);
		System.out.println("=====当前网络请求携带的参数params=====" + params);
		String token = ZKShareFileUtil.getInstance().getString("TOKEN", "");
		// The log shows only whether a token exists, never its value.
		System.out.println("=====当前用户添加的Token=====" + (token.equals("") ? "" : "***"));
		if (!token.equals(""))
		{
			ZKHttpUtil.getInstance().addHeaderToken(token);
		}
		int userId = ZKShareFileUtil.getInstance().getInt("USER_ID", -1);
		System.out.println("=====当前用户UID=====" + userId);
		if (userId != -1)
		{
			ZKHttpUtil.getInstance().addHeader("" + userId);
		}
		System.out.println("=====当前版本号======" + ZKShareFileUtil.getInstance().getString("APPVERSION", ""));
		String version = ZKShareFileUtil.getInstance().getString("APPVERSION", "");
		if (!version.equals(""))
		{
			ZKHttpUtil.getInstance().addHeaderVersion(version);
		}
		ZKHttpUtil.getInstance().get(url, params, requestTag);
		System.out.println("======网络请求的url====" + url + "=====参数====" + params + "=====请求标记====" + requestTag);
	}

	public void requestRemoteData(Context context, String url, String jsonString, ZKResponseHandler responseHandler)
	{
		ZKHttpUtil.getInstance().addContentType("application/json");

		ByteArrayEntity entity = null;
		try
		{
			// If encoding fails, the stack trace is printed and entity stays null, but it is still
			// passed to post. A null jsonString ends the same way, because its
			// NullPointerException is caught here too.
			entity = new ByteArrayEntity(jsonString.getBytes("UTF-8"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		ZKHttpUtil.getInstance().post(context, url, entity, "application/json", responseHandler);

	}
}
