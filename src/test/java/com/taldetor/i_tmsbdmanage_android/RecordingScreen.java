/*
 * MainActivity subclass for tests that stores what BaseActivity delivers: the success tag and
 * object, the failure event, the back-page count, and the thread that handles a work message.
 */
package com.taldetor.i_tmsbdmanage_android;

import android.os.Message;

import com.taldetor.i_tmsbdmanage_android.activity.MainActivity;
import com.taldetor.i_tmsbdmanage_android.http.ZKResponseEvent;

import java.util.concurrent.CountDownLatch;

/**
 * 测试用页面：记录 BaseActivity 回调到的结果
 */
public class RecordingScreen extends MainActivity {

    public String successTag;
    public Object successObject;
    public ZKResponseEvent failedEvent;
    public int processBackCount;
    public Thread asynThread;
    /**
     * Counted down once, so await returns after the first work message; the latch also makes
     * asynThread, written on the work thread, visible to the waiting test.
     */
    public final CountDownLatch asynDone = new CountDownLatch(1);

    @Override
    public void onResponseSuccess(String requestTag, Object obj) {
        successTag = requestTag;
        successObject = obj;
    }

    @Override
    public void onResponseFailed(ZKResponseEvent event) {
        // super runs first, so the base failure handling still happens before the event is stored.
        super.onResponseFailed(event);
        failedEvent = event;
    }

    @Override
    public void processBackPage() {
        processBackCount++;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        asynThread = Thread.currentThread();
        asynDone.countDown();
        return true;
    }
}
