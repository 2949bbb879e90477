/*
 * Routes each ZKResponseEvent that reaches onEventMainThread to a subclass callback, and ignores
 * any other event object. Status 200 goes to onResponseSuccess with the first payload element, or
 * with the message when the payload is null or empty. Any other status goes to onResponseFailed,
 * which by default only calls hideLoading. getResources resets the configuration to defaults on
 * every call.
 */
package com.taldetor.i_tmsbdmanage_android.baseactivity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.taldetor.i_tmsbdmanage_android.activity.PermissionActivity;
import com.taldetor.i_tmsbdmanage_android.http.ZKResponseEvent;

public abstract class BaseActivity extends PermissionActivity {

    /**
     * requestTag tells which request produced obj; obj is either object[0] or the event's message
     * string.
     */
    public abstract void onResponseSuccess(String requestTag, Object obj);

    /**
     * A subclass that overrides this should keep the hideLoading call, or the loading dialog stays
     * up after a failed request.
     */
    public void onResponseFailed(ZKResponseEvent event) {
        hideLoading();
    }

    @Override
    public void onEventMainThread(Object object) {
        if (object instanceof ZKResponseEvent) {
            ZKResponseEvent event = (ZKResponseEvent) object;
            if (event.statusCode == 200) {
                // Only the first payload element is passed on; a payload of length 3 hands over
                // object[0] and drops the rest.
                if (event.object != null && event.object.length > 0) {
                    onResponseSuccess(event.requestTag, event.object[0]);
                } else {
                    onResponseSuccess(event.requestTag, event.message);
                }
            } else {
                onResponseFailed(event);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults resets values such as fontScale to 1.0, so the user's font scale is not
        // applied to this activity's resources.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
