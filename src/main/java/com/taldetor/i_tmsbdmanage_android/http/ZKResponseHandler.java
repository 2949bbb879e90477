/*
 * Turns JSON HTTP callbacks into ZKResponseEvent objects posted on the default EventBus, so
 * subscribers can match results by the request tag stored on the handler. A success sends the
 * parsed JSON, and the two failure forms send the error JSON or the throwable, each as a
 * one-element payload array with "success" or "failure".
 */
package com.taldetor.i_tmsbdmanage_android.http;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @attention:
 * json 请求结果处理，结果通过 EventBus 发送
 */
public class ZKResponseHandler extends JsonHttpResponseHandler
{
	/**
	 * Must be set before the request is sent. Until then it is null, and a null tag is posted as
	 * is in every event.
	 */
	private String requestTag;

	public void setRequestTag(String requestTag)
	{
		this.requestTag = requestTag;
	}

	public String getRequestTag()
	{
		return requestTag;
	}

	@Override
	public void onSuccess(ResponseHandlerInterface handler, int statusCode, Header[] headers, JSONObject jsonObject)
	{
		// The tag is read from the handler argument, not from this instance. If that argument is
		// not a ZKResponseHandler, no event is posted at all.
		if (handler instanceof ZKResponseHandler)
		{
			ZKResponseHandler responseHandler = (ZKResponseHandler) handler;
			EventBus.getDefault().post(new ZKResponseEvent(responseHandler.getRequestTag(), statusCode, "success", new Object[] { jsonObject }));
		}
	}

	@Override
	public void onFailure(ResponseHandlerInterface handler, int statusCode, Header[] headers, Throwable throwableError, JSONObject errorResponse)
	{
		if (handler instanceof ZKResponseHandler)
		{
			ZKResponseHandler responseHandler = (ZKResponseHandler) handler;
			EventBus.getDefault().post(new ZKResponseEvent(responseHandler.getRequestTag(), statusCode, "failure", new Object[] { errorResponse }));
		}
	}

	@Override
	public void onFailure(ResponseHandlerInterface handler, int statusCode, Header[] headers, String responseString, Throwable throwable)
	{
		if (handler instanceof ZKResponseHandler)
		{
			ZKResponseHandler responseHandler = (ZKResponseHandler) handler;
			// The raw response string is dropped, so subscribers only see the throwable in the
			// payload.
			EventBus.getDefault().post(new ZKResponseEvent(responseHandler.getRequestTag(), statusCode, "failure", new Object[] { throwable }));
		}
	}
}
