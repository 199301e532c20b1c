/*
 * Activity handler that, when the activity is created, keeps a reference to it and adds a
 * back-press listener to the activity's list; that listener returns false on every call. As a
 * touch listener it returns true for every event, consuming the touch. Save, pause, resume and
 * activity-event callbacks do nothing, and onDestroy removes this handler from ViewRegistry's
 * shared map.
 */
package app.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.AudienceNetworkActivity$e;

import rewardedvideo.AdActivityHandler;

public final class AudienceNetworkHandler extends ListenerRegistry implements android.view.View.OnTouchListener, AdActivityHandler
{
	public AudienceNetworkActivity activity;
	
	public AudienceNetworkActivity.f_2 backPressListener = new AudienceNetworkActivity.f_2() {
		@Override
		public final boolean a() {
		    return false;
		}
	};
	
	@Override
	@TargetApi(value=17)
    public final void onActivityCreated(Intent intent, Bundle bundle, AudienceNetworkActivity audienceadNetworkActivity) 
	{
		activity = audienceadNetworkActivity;
		AudienceNetworkActivity.f_2 backpresslistener = backPressListener;
        audienceadNetworkActivity.i.add(backpresslistener);
        int currentnetworkorient = activity.getResources().getConfiguration().orientation;
	}
	
	@Override
	public final void onSaveInstanceState(Bundle bundle)
	{
	}
	
    @Override
    public final void onPause()
    {
    }
    
    @Override
    public final void onActivityEvent(AudienceNetworkActivity$e a1)
    {
    }
    
    @Override
    public final void onResume()
    {
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
    
    @Override
    public final void onDestroy()
    {
    	// Removes every map entry whose value is this exact handler object, compared by identity
    	// rather than equals.
    	ViewRegistry.unregister(this);
    }
}
