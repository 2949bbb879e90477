/*
 * Holds one request's outcome: the tag it was sent with, the HTTP status, a message and the
 * payload objects, all as public mutable fields.
 */
package com.taldetor.i_tmsbdmanage_android.http;

/**
 * @attention:
 * 网络请求结果事件，由 ZKResponseHandler 通过 EventBus 发送
 */
public class ZKResponseEvent
{
	public String requestTag;
	public int statusCode;
	public String message;
	public Object[] object;

	public ZKResponseEvent(String requestTag, int statusCode, String message, Object[] object)
	{
		this.requestTag = requestTag;
		this.statusCode = statusCode;
		this.message = message;
		this.object = object;
	}
}
