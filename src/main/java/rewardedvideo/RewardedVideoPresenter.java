/*
 * Runs a full-screen rewarded video ad inside the hosting activity. The constructor builds the
 * root layout, toolbar and close plugins, end card manager, viewability tracker and event
 * reporter, then registers five event-bus subscribers on the video view. Playback starts when the
 * progress subscriber fires, which also starts impression tracking. A later completion event swaps
 * the video for an end card, and an error releases the player. The activity lifecycle calls
 * onCreate to attach plugins, onPause and onBackground to resume or pause, and onDestroy to
 * release everything and null the shared videoView, context and listener that the subscribers
 * check before acting.
 */
package rewardedvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.AudienceNetworkActivity$b;
import com.facebook.ads.AudienceNetworkActivity$e;

import app.config.AdConfig;
import app.endcard.AdDetailsView;
import app.endcard.CarouselAdapter;
import app.endcard.EndCardManager;
import app.endcard.EndCardPingCallback;
import app.endcard.EndCardWebViewListener;
import app.event.AdCompleteEvent;
import app.event.AdLoadEvent;
import app.event.AdPauseEvent;
import app.event.AdViewEvent;
import app.event.EventTypeMapper;
import app.event.TouchEvent;
import app.eventbus.Event;
import app.info.InfoCardView;
import app.logging.AdEventLogger;
import app.logging.AdEventLoggerImpl;
import app.logging.LoggedEvent;
import app.net.PingTask;
import app.net.UrlUtils;
import app.player.PlayerState;
import app.player.VideoPlayer;
import app.plugin.CloseButtonPlugin;
import app.plugin.EndCardClickPlugin;
import app.plugin.EndCardPlugin;
import app.plugin.OverlayPlugin;
import app.plugin.ToolbarPlugin;
import app.ui.AdWebView;
import app.ui.LayoutTask;
import app.util.ScreenUtils;
import app.util.TouchDataFormatter;
import app.util.TouchTracker;
import app.video.VideoAdView;
import app.video.VideoEventReporter;
import app.viewability.ViewabilityTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedVideoPresenter implements AdEventListener {
    public static final int BAR_HEIGHT;
    public static final int LARGE_SIZE;
    public static final RelativeLayout.LayoutParams FULL_SCREEN_PARAMS;
    public static final int PADDING;
    public static final int SMALL_PADDING;

    public final AdEventLogger eventLogger;
    public final RelativeLayout rootLayout;
    public final CloseButtonPlugin closeButton;
    public final ToolbarPlugin toolbar;
    public final VideoEventReporter eventRegistrar;
    public final AdConfig adConfig;
    public final TouchTracker touchTracker;
    /**
     * Assigned only in onCreate, so it stays null if onCreate returned early because no callback
     * was attached.
     */
    public EndCardPlugin endCardView;

    public Context context;
    public EndCardManager endCardManager;
    /**
     * Nulled in onDestroy; every subscriber and lifecycle method that talks to the host checks it
     * first, so events arriving after teardown are dropped.
     */
    public AdEventListener.AdEventCallback listener;
    public VideoAdView videoView;
    public final ViewabilityTracker impressionTracker;
    public final EventTypeMapper errorListener;
    public final EventTypeMapper completedListener;
    public final EventTypeMapper pauseListener;
    public final EventTypeMapper sessionListener;
    public final EventTypeMapper progressListener;

    /**
     * Holds the player's readiness as sampled when playback starts; the toolbar is shown only
     * while this is true.
     */
    public final AtomicBoolean videoReady = new AtomicBoolean(false);
    public boolean endCardShown = false;

    static {
        // Converts fixed dp sizes to pixels once per class load, truncating toward zero. At
        // density 2.0 this gives PADDING 32, LARGE_SIZE 144, BAR_HEIGHT 112 and SMALL_PADDING 40;
        // at 1.5, PADDING is 24 and LARGE_SIZE 108.
        float density = ScreenUtils.density;
        PADDING = (int) (16.0F * density);
        LARGE_SIZE = (int) (72.0F * density);
        BAR_HEIGHT = (int) (56.0F * density);
        SMALL_PADDING = (int) (20.0F * density);
        // Both -1 values are MATCH_PARENT, so views added with this instance fill the root layout.
        // The one instance is shared by every full-screen add.
        FULL_SCREEN_PARAMS = new RelativeLayout.LayoutParams(-1, -1);
    }

    public RewardedVideoPresenter(Context context, AdEventLoggerImpl eventLogger, VideoAdView videoView, AudienceNetworkActivity$b adEventCallback, AdConfig config) {
        new AudienceNetworkActivity.f_2() {
            @Override
            public final boolean a() {
                return !RewardedVideoPresenter.this.endCardShown;
            }
        };
        // Records each touch event against the video view. The collected data is what gets
        // formatted into the "touch" parameter elsewhere.
        sessionListener = new EventTypeMapper(6) {
            @Override
            public final void onEvent(Event event) {
                TouchEvent touchEvent = (TouchEvent) event;
                touchTracker.recordTouch(touchEvent.motionEvent, RewardedVideoPresenter.this.videoView, touchEvent.view);
            }
        };
        // Starts playback and the viewability tracker together, so impression timing begins only
        // once the video plays. The event object is cast but not otherwise used.
        progressListener = new EventTypeMapper(4) {
            @Override
            public final void onEvent(Event event) {
                AdCompleteEvent adCompleteEvent = (AdCompleteEvent) event;
                // videoView is null after onDestroy, so a late event does nothing rather than
                // restarting a released player.
                if (RewardedVideoPresenter.this.videoView != null) {
                    RewardedVideoPresenter.this.videoView.play();
                    impressionTracker.start();
                    videoReady.set(((VideoPlayer) RewardedVideoPresenter.this.videoView.player).isReady());
                    // Shows the toolbar with VISIBLE or hides it with GONE according to readiness.
                    // GONE also removes its space from the layout, not just its pixels.
                    toolbar.setVisibility(videoReady.get() ? View.VISIBLE : View.GONE);
                }
            }
        };
        // Replaces the video with the end card when the completion event arrives, then reports
        // completion carrying the original event. Nothing happens unless a callback is still
        // attached.
        completedListener = new EventTypeMapper(0) {
            @Override
            public final void onEvent(Event event) {
                AdLoadEvent loadEvent = (AdLoadEvent) event;
                if (listener != null) {
                    EndCardManager manager = endCardManager;
                    if (!TextUtils.isEmpty(null)) {
                        HashMap<String, String> pingData = new HashMap<>();
                        PingTask pingTask = new PingTask(manager.context, pingData);
                        pingTask.callback = new EndCardPingCallback(manager);
                        pingTask.executeOnExecutor(manager.executor, new String[]{null});
                    }
                    // Set before any view changes, so code reading the flag during the transition
                    // already sees the end card state.
                    endCardShown = true;
                    // The backdrop is inserted at index 0, so it sits beneath every view already
                    // in the root layout; it is skipped once onDestroy has cleared context.
                    if (RewardedVideoPresenter.this.context != null) {
                        View v = new FrameLayout(RewardedVideoPresenter.this.context);
                        v.setLayoutParams(RewardedVideoPresenter.FULL_SCREEN_PARAMS);
                        v.setBackground(new ColorDrawable(-1509949440));
                        rootLayout.addView(v, 0);
                    }

                    // beginDelayedTransition snapshots the current layout, so it must run before
                    // the removals and additions below for them to animate over 200 ms with
                    // ease-in-out timing.
                    TransitionSet set = new AutoTransition();
                    set.setDuration(200L);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    TransitionManager.beginDelayedTransition(rootLayout, set);

                    // Plugins are stripped and the video hidden before detaching, so no overlay
                    // keeps reacting to a view that is leaving the hierarchy.
                    if (RewardedVideoPresenter.this.videoView != null) {
                        RewardedVideoPresenter.this.videoView.removePlugins();
                        RewardedVideoPresenter.this.videoView.setVisibility(View.INVISIBLE);
                    }

                    // Detach the video and its controls before the end card is shown.
                    View[] viewsToRemove = new View[]{RewardedVideoPresenter.this.videoView, null, toolbar, closeButton};
                    // Detaches each view from whatever parent currently holds it; null entries,
                    // and views with no parent, are skipped, so running this twice is harmless.
                    for (int i = 0; i < viewsToRemove.length; i++) {
                        View view = viewsToRemove[i];
                        if (view != null) {
                            ViewGroup parent = (ViewGroup) view.getParent();
                            if (parent != null) {
                                parent.removeView(view);
                            }
                        }
                    }

                    // Builds the end card view for the manager's type. WEBVIEW loads the manager's
                    // HTML as a full page, CAROUSEL builds a horizontal list, and any other type
                    // gets an info card. The resulting pair carries the type into the placement
                    // switch.
                    EndCardManager.Type type = manager.getType();
                    Pair<EndCardManager.Type, View> pair;
                    switch (type) {
                        case WEBVIEW: {
                            // The web view is kept on the manager so onDestroy can blank it and
                            // clear its cache.
                            EndCardWebViewListener webViewListener = new EndCardWebViewListener(manager);
                            (manager.webView = new AdWebView(manager.context, webViewListener))
                                    .loadDataWithBaseURL(UrlUtils.getBaseUrl(), manager.html, "text/html", "utf-8", null);
                            pair = new Pair<>(type, manager.webView);
                            break;
                        }
                        case CAROUSEL: {
                            RecyclerView carousel = new RecyclerView(manager.context);
                            carousel.setLayoutManager(new LinearLayoutManager(manager.context, RecyclerView.HORIZONTAL, false));
                            List list = Collections.unmodifiableList(null);
                            carousel.setAdapter(new CarouselAdapter(list, EndCardManager.ITEM_SPACING));
                            pair = new Pair<>(type, carousel);
                            break;
                        }
                        default:
                            pair = new Pair<>(type, new InfoCardView(manager.context, false));
                            break;
                    }

                    // Chooses layout rules by type. WEBVIEW fills the root. INFO fills it below a
                    // top margin of BAR_HEIGHT, for example 112 px at density 2. CAROUSEL spans
                    // the width at its own height, vertically centred with PADDING on each side.
                    // Any other type leaves the view unattached.
                    switch (pair.first) {
                        case WEBVIEW: {
                            View[] viewsToRemove2 = new View[]{null};
                            for (int i = 0; i < viewsToRemove2.length; i++) {
                                View r = viewsToRemove2[i];
                                if (r != null) {
                                    ViewGroup p = (ViewGroup) r.getParent();
                                    if (p != null) {
                                        p.removeView(r);
                                    }
                                }
                            }
                            rootLayout.addView(pair.second, RewardedVideoPresenter.FULL_SCREEN_PARAMS);
                            break;
                        }
                        case INFO: {
                            RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(-1, -1);
                            infoParams.setMargins(0, BAR_HEIGHT, 0, 0);
                            rootLayout.addView(pair.second, infoParams);
                            break;
                        }
                        case CAROUSEL: {
                            View[] viewsToRemove2 = new View[]{null};
                            for (int i = 0; i < viewsToRemove2.length; i++) {
                                View r = viewsToRemove2[i];
                                if (r != null) {
                                    ViewGroup p = (ViewGroup) r.getParent();
                                    if (p != null) {
                                        p.removeView(r);
                                    }
                                }
                            }
                            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(-1, -2);
                            p2.addRule(RelativeLayout.CENTER_VERTICAL);
                            p2.setMargins(PADDING, PADDING, PADDING, PADDING);
                            rootLayout.addView(pair.second, p2);
                            break;
                        }
                        default:
                            break;
                    }

                    // Sent only after the end card is attached, so the host receives completion
                    // with the end card already on screen.
                    listener.sendEventWithData("com.facebook.ads.rewarded_video.completed", loadEvent);
                }
            }
        };
        // Reports the error, then stops, unhooks and releases the player and stops viewability
        // tracking. Unlike onDestroy, it leaves the subscribers registered and the fields set.
        errorListener = new EventTypeMapper(1) {
            @Override
            public final void onEvent(Event event) {
                AdViewEvent e = (AdViewEvent) event;
                AdEventListener.AdEventCallback listener_ = listener;
                if (listener_ != null) {
                    listener_.sendEvent("com.facebook.ads.rewarded_video.error");
                }
                if (RewardedVideoPresenter.this.videoView != null) {
                    ((VideoPlayer) RewardedVideoPresenter.this.videoView.player).stop();
                    ((VideoPlayer) RewardedVideoPresenter.this.videoView.player).setVideoStateChangeListener(null);
                    ((VideoPlayer) RewardedVideoPresenter.this.videoView.player).release();
                }
                if (impressionTracker != null) {
                    impressionTracker.stop();
                }
            }
        };
        // Receives pause events but takes no action on them.
        pauseListener = new EventTypeMapper(5) {
            @Override
            public final void onEvent(Event event) {
                AdPauseEvent e = (AdPauseEvent) event;
            }
        };
        // Created first because the touch subscriber and the impression listener built below both
        // read this tracker.
        touchTracker = new TouchTracker();
        this.context = context;
        this.listener = adEventCallback;
        this.videoView = videoView;
        this.eventLogger = eventLogger;
        this.adConfig = config;
        this.adConfig.getClass();
        new RelativeLayout(context);
        this.rootLayout = new RelativeLayout(context);
        this.closeButton = new CloseButtonPlugin(this.context);
        this.toolbar = new ToolbarPlugin(this.context);
        // The manager receives the callback as it is at construction; nulling listener in
        // onDestroy does not clear the manager's copy.
        this.endCardManager = new EndCardManager(this.context, eventLogger, config, this.listener);
        // Runs on the shared thread pool, so it completes independently of the constructor
        // returning.
        new LayoutTask(rootLayout, RewardedVideoPresenter.SMALL_PADDING).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null});
        // Passes this presenter before construction ends; the impression listener reads
        // touchTracker, impressionTracker and listener, all of which are set by the time tracking
        // can start from the progress subscriber.
        this.impressionTracker = new ViewabilityTracker(this.videoView, new ImpressionListener(this));
        this.impressionTracker.initialDelay = 250;
        this.eventRegistrar = new VideoEventReporter(this.context, eventLogger, this.videoView);
        ((VideoPlayer) this.videoView.player).initialize();
        this.videoView.setIsFullScreen(true);
        this.videoView.setBackgroundColor(-16777216);
        // Registered last, after every field a subscriber touches has been assigned. onDestroy
        // unregisters exactly these five.
        this.videoView.getEventBus().register(this.completedListener, this.errorListener, this.progressListener, this.sessionListener, this.pauseListener);
    }

    @Override
    public final void onPause() {
        VideoAdView videoView = this.videoView;
        if (videoView != null) {
            // Acts only when the player is already paused: it seeks to the current position and
            // restarts playback. It does nothing when no callback is attached.
            if (videoView.getState() != PlayerState.PAUSED) return;
            VideoAdView player = videoView;
            if (player != null && this.listener != null) {
                int position = player.getCurrentPosition();
                ((VideoPlayer) player.player).seekTo(position);
                player.play();
            }
        }
    }

    @Override
    public final void onCreate(Intent intent, Bundle bundle, AudienceNetworkActivity activity) {
        VideoAdView videoView = this.videoView;
        if (videoView != null) {
            // Without a callback the video keeps whatever plugins it had and no end card plugin is
            // created.
            if (this.listener == null) return;

            // Clearing first keeps a repeated onCreate from stacking duplicate plugins. The order
            // added here is the order the video view receives them.
            videoView.removePlugins();
            this.videoView.addPlugin(new OverlayPlugin(this.context));
            this.videoView.addPlugin(toolbar);
            this.videoView.addPlugin(closeButton);
            endCardView = new EndCardPlugin(this.context);
            EndCardClickPlugin endCardClickHandler = new EndCardClickPlugin(endCardView);
            this.videoView.addPlugin(endCardView);
            this.videoView.addPlugin(endCardClickHandler);

            new AdDetailsView(this.context, RewardedVideoPresenter.LARGE_SIZE,
                    endCardManager.getType() == EndCardManager.Type.INFO,
                    endCardManager.getType() == EndCardManager.Type.INFO);
        }
    }

    @Override
    public final void onBackground() {
        VideoAdView videoView = this.videoView;
        if (videoView != null) {
            ((VideoPlayer) videoView.player).pause(true);
        }
    }

    @Override
    public final void onDestroy() {
        VideoAdView videoView = this.videoView;
        if (videoView != null) {
            ((VideoPlayer) videoView.player).stop();
            ((VideoPlayer) videoView.player).setVideoStateChangeListener(null);
            ((VideoPlayer) videoView.player).release();
        }

        if (impressionTracker != null) {
            impressionTracker.stop();
        }

        if (this.videoView != null) {
            // Must precede nulling videoView, because the event bus is reached through it.
            // Afterwards no presenter subscriber fires.
            this.videoView.getEventBus().unregister(this.completedListener, this.errorListener, this.progressListener, this.sessionListener, this.pauseListener);
        }

        adConfig.getClass();
        if (!TextUtils.isEmpty(null)) {
            HashMap<String, String> data = new HashMap<>();
            impressionTracker.addParams(data);
            data.put("touch", TouchDataFormatter.format(touchTracker.getTouchData()));
            AdEventLoggerImpl logger = (AdEventLoggerImpl) eventLogger;
            if (!TextUtils.isEmpty(null)) {
                logger.log(new LoggedEvent(null, AdEventLoggerImpl.sessionTime, AdEventLoggerImpl.sessionId, data, 2, 3));
            }
        }

        VideoEventReporter reporter = this.eventRegistrar;
        // The reporter's ten subscribers are unregistered through its own videoView reference,
        // which this method does not clear.
        reporter.videoView.getEventBus().unregister(reporter.playSubscriber, reporter.pauseSubscriber, reporter.completeSubscriber,
                reporter.errorSubscriber, reporter.seekSubscriber, reporter.volumeSubscriber, reporter.fullscreenSubscriber,
                reporter.stopSubscriber, reporter.skipSubscriber, reporter.progressSubscriber);
        this.videoView = null;

        EndCardManager manager = endCardManager;
        WebView webView = manager.webView;
        if (webView != null) {
            // Loading a blank page and clearing the cache drops the end card content. The
            // manager's reference is then cleared so the view can be collected.
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            manager.webView = null;
        }
        // Clearing context and listener makes any late event handler skip its view and callback
        // work.
        this.context = null;
        this.listener = null;
        CloseButtonPlugin button = this.closeButton;
        // The close button is destroyed and its click listener and callback cleared, so it holds
        // no reference back to the host after teardown.
        button.destroy();
        button.clickListener = null;
        button.callback = null;
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        // No-op
    }

    @Override
    public final void onBroadcast(AudienceNetworkActivity$e e) {
        // No-op
    }
}
