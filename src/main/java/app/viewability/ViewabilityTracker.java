package app.viewability;

import app.chat.util.AccountConfig;
import app.chat.util.Analytics;
import app.common.ErrorCodes;
import app.config.RemoteFlags;
import app.contact.ErrorReporter;
import app.util.WeakRunnable;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Track the viewability of an ad.
 */
public final class ViewabilityTracker {


  /**
   * A class extends ImpressionListener if it wants to get the callback that the ad became viewable.
   */
  public static abstract class ImpressionListener{
    /**
     * Called by a ViewabilityTracker when the ad became viewable on screen.
     */
    public abstract void onImpression();
  }



  /**
   * Handler() binds to the looper of the constructing thread, and every check runs on it.
   */
  public final Handler handler = new Handler();
  public final View view;
  public final int checkMode;
  public final boolean repeating;
  public final int maxConsecutiveCount;
  public final ImpressionListener listener;

  // Internal mutable state.
  public CheckTask pendingCheck;
  public int initialDelay = 0;
  public int pollIntervalMs = 1000;
  public boolean paused = true;
  public CheckResult lastResult = new CheckResult(NOT_VIEWABLE_UNKNOWN);
  public HashMap<String, Integer> viewabilityCounts = new HashMap<>();
  public long startTimeMillis = 0;
  public int consecutiveViewableCount = 0;


  public ViewabilityTracker(View view, ImpressionListener listener) {
    this.view = view;

    // The top-activity check finds the view by its id and is skipped for NO_ID, so the view must
    // have an id.
    if(this.view.getId() == View.NO_ID){
      this.view.setId(View.generateViewId());    // api >=17
    }

    // With checkMode 1, notViewablePercentage is 99, so a 200 px tall view may be up to 198 px off
    // the top or bottom edge before the offscreen checks fail.
    this.checkMode = 1;
    this.listener = listener;

    // When not repeating, run returns after the first impression without reposting. Polling then
    // ends even though paused stays false.
    this.repeating = false;
    this.maxConsecutiveCount = 0;
  }



  public final void getParams(HashMap<String, String> params) {
    // The result's own params are added last, so they override any same-named keys. "vt" is the
    // last impression time in seconds, or 0 if no impression has fired since construction.
    params.put("vrc", String.valueOf(ErrorCodes.describe(lastResult.code)));
    params.put("vp", String.valueOf(lastResult.visiblePercent));
    params.put("vh", new JSONObject(viewabilityCounts).toString());
    params.put("vt", Analytics.format(startTimeMillis / 1000.0D));
    params.putAll(lastResult.params);
  }



  /**
   * Holds the tracker through a weak reference. Once the tracker is collected, run returns and the
   * chain of posts ends.
   */
  public static final class CheckTask extends WeakRunnable<ViewabilityTracker> {
    public CheckTask(ViewabilityTracker viewabilityTracker) {
      super(viewabilityTracker);
    }

    @Override
    public final void run() {
      ViewabilityTracker viewabilityTracker = this.reference.get();
      if(viewabilityTracker == null){
        return;   // abort because the tracker is already garbage collected.
      }

      final View view = viewabilityTracker.view;
      final ImpressionListener listener = viewabilityTracker.listener;
      if(view == null || listener == null){
        return;    // abort if there is no view to check or nobody to inform.
      }

      final CheckResult checkResult = checkViewability(viewabilityTracker.checkMode, view);
      final int currentCode = checkResult.code;
      final boolean isCurrentViewable = (currentCode == CODE_VIEWABLE);

      if(isCurrentViewable){
        viewabilityTracker.consecutiveViewableCount++;
      }else{
        viewabilityTracker.consecutiveViewableCount = 0;
      }

      // The comparison is strictly greater, so maxConsecutiveCount + 1 viewable checks in a row
      // are needed. With 0, a single viewable check qualifies.
      final boolean isConsecutiveViewableFrameCountFull =   // just a condition abbreviation
        (viewabilityTracker.consecutiveViewableCount > viewabilityTracker.maxConsecutiveCount);

      // This is read before lastResult is replaced below, so it reflects the previously recorded
      // result. While lastResult stays viewable, further viewable checks never fire again until a
      // non-viewable result has been recorded.
      final boolean isLastViewable =   // just a condition abbreviation
        viewabilityTracker.lastResult != null && viewabilityTracker.lastResult.code == CODE_VIEWABLE;

      // Only update lastResult if either
      // the criteria for a good impression has been met or if the ad is currently not viewable
      if(isConsecutiveViewableFrameCountFull || !isCurrentViewable){
        // During a viewable streak that is still too short, lastResult keeps its old value. This
        // keeps isLastViewable false until the impression actually fires.
        viewabilityTracker.lastResult = checkResult;
      }

      // Increment counts for viewability.
      final String codeString = String.valueOf(ErrorCodes.describe(currentCode));
      synchronized (viewabilityTracker){
        int oldCodeCount = viewabilityTracker.viewabilityCounts.containsKey(codeString)
          ? viewabilityTracker.viewabilityCounts.get(codeString)
          : 0;
        viewabilityTracker.viewabilityCounts.put(codeString, oldCodeCount + 1);
      }

      // Fire the impression if the criteria have been met and we haven't fired the impression yet.
      if(isConsecutiveViewableFrameCountFull    // fully qualified impression
        && !isLastViewable)                     // has not been sent before
      {
        // The wall-clock time of the latest impression, reported by getParams as "vt".
        viewabilityTracker.startTimeMillis = System.currentTimeMillis();   // reset start time

        listener.onImpression();

        if(!viewabilityTracker.repeating){
          return;     // nothing else to do any more
        }
      }

      // Continue checking unless stop had been called (paused true) before.
      if(!viewabilityTracker.paused
        && viewabilityTracker.pendingCheck != null)        // just to make sure Handler will not crash.
      {
        // Reposting here is the only thing that keeps polling alive. stop() sets paused and nulls
        // pendingCheck, so a run already in progress does not reschedule.
        viewabilityTracker.handler.postDelayed(
          viewabilityTracker.pendingCheck,
          viewabilityTracker.pollIntervalMs);
      }

    }// method run
  }


  public static final int CODE_VIEWABLE = 2;
  public static final int NOT_VIEWABLE_UNKNOWN = 1;
  public static final int NOT_VIEWABLE_NO_PARENT = 4;
  public static final int NOT_VIEWABLE_NO_WINDOW = 3;
  public static final int NOT_VIEWABLE_HIDDEN = 5;
  public static final int NOT_VIEWABLE_NO_AREA = 6;
  public static final int NOT_VIEWABLE_NO_SIZE = 7;
  public static final int NOT_VIEWABLE_TRANSPARENT = 8;
  public static final int NOT_VIEWABLE_OFFSCREEN_LEFT = 10;
  public static final int NOT_VIEWABLE_OFFSCREEN_TOP = 11;
  public static final int NOT_VIEWABLE_OFFSCREEN_BOTTOM = 12;
  public static final int NOT_VIEWABLE_POWER_SAVE = 13;
  public static final int NOT_VIEWABLE_SMALL_AREA = 14;
  public static final int NOT_VIEWABLE_KEYGUARD_OBSCURED = 16;
  public static final int NOT_VIEWABLE_LOCKSCREEN = 17;
  public static final int NOT_VIEWABLE_INVISIBLE_TOP_ACTIVITY = 18;


  /**
   * Check viewability of view.
   *
   * @param checkMode    How much of the view is required to count as being viewable.
   * @param view         The view to check.
   * @return the result of the check
   */
  public static CheckResult checkViewability(final int checkMode, final View view) {
    // Checks run from cheapest to most expensive. The first failing check decides the code, so
    // later codes appear only when all earlier checks pass.
    if(view == null){
      return new CheckResult(NOT_VIEWABLE_NO_WINDOW);
    }
    if(view.getParent() == null){
      return new CheckResult(NOT_VIEWABLE_NO_PARENT);
    }
    if(!view.isShown()){
      // A view that is not shown is reported with the same code as a missing parent.
      return new CheckResult(NOT_VIEWABLE_NO_PARENT);
    }
    if(view.getWindowVisibility() != View.VISIBLE){
      return new CheckResult(NOT_VIEWABLE_HIDDEN);
    }
    if(view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0){
      view.getMeasuredWidth();
      view.getMeasuredHeight();
      return new CheckResult(NOT_VIEWABLE_NO_SIZE);
    }
    // 0.9 itself still passes.
    if(view.getAlpha() < 0.9f){
      return new CheckResult(NOT_VIEWABLE_TRANSPARENT);
    }
    int adviewWidth = view.getWidth();
    int adViewHeight = view.getHeight();

    int[] location = new int[2];
    try {
      view.getLocationOnScreen(location);
    } catch (NullPointerException e) {
      return new CheckResult(NOT_VIEWABLE_NO_SIZE);
    }

    Rect mainRect = new Rect();
    if(!view.getGlobalVisibleRect(mainRect)){
      return new CheckResult(NOT_VIEWABLE_NO_AREA);
    }
    Context context = view.getContext();
    Display display = ((WindowManager)(context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getRealMetrics(metrics);  //Give us the screen size with System UI ie navigation

      float viewableRatio;    // from 0.0 (no ratio of adView is viewable) to 1.0 (everything is viewable)
      if(RemoteFlags.getInstance(context).getBoolean(WEBVIEW_MEASUREMENT_METHOD_FLAG)){
        // Part of the adview's bounds that lies on the screen.
        Rect screenRect = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);

        // intersect shrinks screenRect to the overlap. For example, on a 1080x1920 screen, a
        // 1080x240 view at y=1800 overlaps 1080x120, giving a ratio of 0.5.
        if(!screenRect.intersect(location[0], location[1],
          location[0] + adviewWidth, location[1] + adViewHeight))
        {
          // No intersection found.
          viewableRatio = 0;
        }else{
          int viewableWidth = screenRect.width();
          viewableRatio =   // from 0.0 (nothing) to 1.0 (the entire adview)
            screenRect.height() * viewableWidth * 1f / (adviewWidth * adViewHeight);
        }
      }else{
        // Get all rectangles that may occlude the view.
        final Vector<Rect> rects = getOccludingRects(view);
        // The growth in computed area from adding mainRect is taken as the view's uncovered part.
        // For example, 5000 then 10000 over a 100x100 view gives 0.5.
        int areaBefore = computeVisibleArea(rects);
        rects.add(mainRect);
        int areaAfter = computeVisibleArea(rects);
        int addedArea = areaAfter - areaBefore;

          // from 0.0 (fully covered) to 1.0 (not covered)
          float displayedAreaPercent = addedArea * 1f / (view.getMeasuredHeight() * view.getMeasuredWidth());
          viewableRatio = displayedAreaPercent;
      }

    boolean flagEnabled = RemoteFlags.getInstance(context).getBoolean(VISIBLE_AREA_CHECK_ENABLED_FLAG);
    // The percentage is divided by 100, so 50 becomes 0.5, meaning half of the view must be
    // visible.
    float minShowPercentage = ((float) RemoteFlags.getInstance(context).getInt(DEFAULT_MINIMUM_SHOW_PERCENTAGE, AREA_PERCENTAGE_FLAG)) / 100f;
    Float visibleAreaPercentage = null;
    // With this flag on, the edge checks below are skipped entirely. With it off, viewableRatio is
    // only reported and never compared.
    if(flagEnabled){
      if(viewableRatio < minShowPercentage){
        String msg = String.format(Locale.US,
            "adView visible area is too small [%.2f%% visible, current threshold %.2f%%]",
          viewableRatio, minShowPercentage);
        return new CheckResult(NOT_VIEWABLE_SMALL_AREA, viewableRatio, null);
      }
    }else{

      // Starting left of the screen and reaching past the right edge are both reported as
      // OFFSCREEN_LEFT.
      if(location[0] < 0 || (metrics.widthPixels - location[0] < adviewWidth)){
        return new CheckResult(NOT_VIEWABLE_OFFSCREEN_LEFT, viewableRatio, null);
      }

      //If a view is off screen below the top, it shouldn't count as "viewable", even if the top half is.
      //This calculation uses checkMode (which represents the percent of the view that should be considered viewable), but subtracts that percentage from 100
      //since it is actually checking how much of the view should be considered not viewable. Then, it falsifies the view if the violating edge is offscreen.
      final int notViewablePercentage = 100 - checkMode;
      final int adViewHeightToCheck = (int) (adViewHeight * (double) notViewablePercentage / 100);
      if(location[1] < 0 && Math.abs(location[1]) > adViewHeightToCheck){
        return new CheckResult(NOT_VIEWABLE_OFFSCREEN_TOP, viewableRatio, null);
      }
      // The overhang is measured in pixels past the bottom of the real screen height.
      if((location[1] + adViewHeight) - metrics.heightPixels > adViewHeightToCheck){
        return new CheckResult(NOT_VIEWABLE_OFFSCREEN_BOTTOM, viewableRatio, null);
      }
    }

    // Detect whether the screen is currently on or off (e.g., device is in sleep mode).
    // If off, the ad won't be considered viewable.
    // On an exception the screen is assumed to be interactive.
    boolean screenInteractive;
    try{
      screenInteractive = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }catch(Exception e){
      Log.e("a", "Exception in screen interactive check, assuming interactive.", e);
      ErrorReporter.report(e, context);
      // A failing power check must not block viewability, so the screen counts as interactive.
      screenInteractive = true;
    }
    if(!screenInteractive){   // Failed check
      return new CheckResult(NOT_VIEWABLE_POWER_SAVE, viewableRatio, null);
    }


    // Collect keyguard and window information.
    final HashMap<String, String> params = new HashMap<>();
    // "kgr" is put first whenever no exception occurs. The window keys exist only for an Activity
    // context with a window, so params is empty only when an exception came before "kgr".
    try {
      KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
      params.put("kgr", String.valueOf(keyguard != null && keyguard.inKeyguardRestrictedInputMode()));

      if(context instanceof Activity){
        Window currentWindow = ((Activity) context).getWindow();
        if(currentWindow != null){

          int windowFlags = currentWindow.getAttributes().flags;
          params.put("wt", Integer.toString(currentWindow.getAttributes().type));
          params.put("wfdkg", ((windowFlags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) > 0) ? "1" : "0");
          params.put("wfswl", ((windowFlags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) > 0) ? "1" : "0");
        }else{
          Log.v("b", "Invalid window in window interactive check, assuming interactive.");
        }
      }else{
        Log.v("b", "Invalid Activity context in window interactive check, assuming interactive.");
      }
    }catch(Exception e){
      Log.e("b", "Exception in window info check", e);
      ErrorReporter.report(e, context);
    }

    // The view is obscured by the keyguard if the keyguard is active and the window
    // neither dismisses it nor shows itself when locked.
    boolean windowKeyguard;
    if(params.isEmpty()){
      Log.v("w3", "Invalid Window info in window interactive check, assuming not obstructed by Keyguard.");
      windowKeyguard = false;
    }else{
      String dismissString = params.get("wfdkg");
      String windowShowString = params.get("wfswl");
      if((dismissString == null || !dismissString.equals("1")) &&
          (windowShowString == null || !windowShowString.equals("1"))){
        String keyguardString = params.get("kgr");
        windowKeyguard = keyguardString != null && keyguardString.equals("true");
      }else{
        windowKeyguard = false;
      }
    }


      if(windowKeyguard){   // Failed check. User can not interact with adView
        return new CheckResult(NOT_VIEWABLE_KEYGUARD_OBSCURED, viewableRatio, null);
      }

      if(RemoteFlags.getInstance(context).getBoolean(BLOCK_LOCKSCREEN_FLAG)){
        // The window is shown on the lockscreen while the keyguard is active.
        boolean screenLocked;
        if(params.isEmpty()){
          Log.v("w3", "Invalid Window info in window interactive check, assuming is not a Lockscreen.");
          screenLocked = false;
        }else{
          String dismissString = params.get("wfdkg");
          String windowShowString = params.get("wfswl");
          String keyguardString = params.get("kgr");
          screenLocked = dismissString != null && dismissString.equals("1")
            && windowShowString != null && windowShowString.equals("1")
            && keyguardString != null && keyguardString.equals("true");
        }
        if(screenLocked){   // User can't interact with screens behind lockscreen.
          // Only results from this point on carry params. getParams later merges them through
          // lastResult.params.
          return new CheckResult(NOT_VIEWABLE_LOCKSCREEN, viewableRatio, params);
        }
      }

    // Check whether the view belongs to the current top activity and how much of it is not covered.
      if(RemoteFlags.getInstance(context).getBoolean(TOP_VIEWABILITY_ACTIVITY_FLAG)){
        Activity lastResumedActivity = null;
        try {
            lastResumedActivity = AccountConfig.getCurrentActivity();
        } catch(Exception ex) {
            // No activity available; the check is skipped.
        }

        if (lastResumedActivity != null) {
          View content = lastResumedActivity.findViewById(android.R.id.content);
          if (content == null) {
            content = lastResumedActivity.getWindow().getDecorView().findViewById(android.R.id.content);
          }

          if (content != null && view.getId() != View.NO_ID) {

            // -1 marks a view missing from the top activity's content and is handled as
            // INVISIBLE_TOP_ACTIVITY below.
            if (content.findViewById(view.getId()) == null) {
              visibleAreaPercentage = -1f;
            } else if (view.getVisibility() != View.VISIBLE) {
              visibleAreaPercentage = 0f;
            } else {
              //check occlusion ratio
              //put opaque items that intersect with the adview into linked list (excluding the adview itself)
              final LinkedList<View> occluders = new LinkedList<>();
              final Stack<View> stack = new Stack<>();
              stack.push(content);
              boolean weReachedAdview = false;
              // This is a depth-first walk in which children are pushed in reverse, so they pop in
              // child index order, index 0 first. Everything popped after the ad view counts as an
              // occluder. Earlier views count only with a higher Z. ViewGroups are never occluders
              // themselves, only their leaves are. The ad view's own children and the subtrees of
              // non-visible groups are never visited.
              while (!stack.empty()) {
                View curParent = stack.pop();
                // Filter out non-visible items
                if (curParent.getVisibility() != View.VISIBLE) continue;

                if (curParent == view) {
                  // weReachedAdview means things that are "higher" than this adview (in terms
                  //  of z-index) will be scored and things that are "lower" will be ignored.
                  weReachedAdview = true;
                  continue;
                }

                //If item is a view group, push its children to the stack
                if(curParent instanceof ViewGroup) {
                  android.view.ViewGroup nestedParent = (android.view.ViewGroup) curParent;
                  for (int i = nestedParent.getChildCount() - 1; i >= 0; i--) {
                    stack.push(nestedParent.getChildAt(i));
                  }
                  continue;
                }

                //If item is higher than ad, put it in the occluders, otherwise ignore
                if (weReachedAdview || curParent.getZ() > view.getZ()) {
                  occluders.add(curParent);
                }
              }

              if (occluders.isEmpty()) {
                visibleAreaPercentage = 1f;
              } else {
                final Rect adviewRect = new Rect();
                if(!view.getGlobalVisibleRect(adviewRect)) {
                  // off view
                  visibleAreaPercentage = 0f;
                } else {
                  // The total is the on-screen part of the view, not its full size, so the ratio
                  // is relative to what is on screen.
                  final int viewableAreaTotal = adviewRect.width() * adviewRect.height();
                  HashSet<Rect> diffRects = new HashSet<>();
                  diffRects.add(adviewRect);
                  for(View occluder: occluders) {
                    final Rect curOccluderRect = new Rect();

                    boolean isValidOccluder = occluder.getGlobalVisibleRect(curOccluderRect);
                    if (!isValidOccluder) {
                      continue;
                    }

                    // Subtract the occluder from every remaining visible piece
                    HashSet<Rect> diffRectsTemp = new HashSet<>();

                    for (Rect ogRect: diffRects) {
                      HashSet<Rect> newSets = new HashSet<>();

                      // The four pieces are full-height left and right strips plus top and bottom
                      // strips between them, so they never overlap and their areas add up exactly.
                      // For example, piece (0,0,100,100) with occluder (25,25,75,75) gives
                      // 2500+1250+2500+1250 = 7500, which is 10000 minus the 2500 covered.
                      final Rect overlap = new Rect(curOccluderRect);
                      if(!overlap.intersect(ogRect)) {
                        // outside the original rect
                        newSets.add(ogRect);
                      } else {
                        // Left, top, right and bottom parts of ogRect around the overlap
                        newSets.add(
                            new Rect(ogRect.left, ogRect.top, overlap.left, ogRect.bottom));
                        newSets.add(
                            new Rect(overlap.left, ogRect.top, overlap.right, overlap.top));
                        newSets.add(
                            new Rect(overlap.right, ogRect.top, ogRect.right, ogRect.bottom));
                        newSets.add(
                            new Rect(overlap.left, overlap.bottom, overlap.right, ogRect.bottom));

                        // Filter out invalid rects (e.g. 2 pixels high, 0 pixels wide)
                        HashSet<Rect> filtered = new HashSet<>();
                        for (Rect r: newSets) {
                          // Drops empty pieces, which occur when the overlap touches an edge of
                          // the piece.
                          if (r.width() > 0 && r.height() > 0) {
                            filtered.add(r);
                          }
                        }
                        newSets = filtered;
                      }
                      diffRectsTemp.addAll(newSets);
                    } // end for big rect loop
                    // Each occluder is subtracted from the pieces left by the previous ones, so
                    // occluders that overlap are not counted twice.
                    diffRects = diffRectsTemp;
                  } // end for occluder
                  int viewableAreaRemaining = 0;
                  for(Rect r: diffRects) {
                    viewableAreaRemaining += r.width() * r.height();
                  }

                  // number between 0 and 1
                  visibleAreaPercentage =
                      (float) viewableAreaRemaining / viewableAreaTotal;
                }
              }
            }
          }
        }
      }

    // visibleAreaPercentage should be a number between 0 and 1 unless it means an error occurred
    // with value either -1 or 0
    if(visibleAreaPercentage != null) {
      // These are exact comparisons against the sentinels. A computed ratio of exactly 0 also ends
      // here as NO_AREA.
      if(visibleAreaPercentage == -1.0f) {
        // Not visible: the top activity doesn't have the adview
        return new CheckResult(NOT_VIEWABLE_INVISIBLE_TOP_ACTIVITY);
      } else if(visibleAreaPercentage == 0.0f) {
        return new CheckResult(NOT_VIEWABLE_NO_AREA);
      }
    }

    // Compares the top-activity ratio against the same threshold, but the result reports
    // viewableRatio.
    if(RemoteFlags.getInstance(context).getBoolean(ENHANCED_CHECK_FLAG)
        && visibleAreaPercentage != null
        && visibleAreaPercentage < minShowPercentage) {
      String msg = String.format(Locale.US,
          "adView visible area is too small [%.2f%% visible, current threshold %.2f%%]",
          visibleAreaPercentage, minShowPercentage);
      return new CheckResult(NOT_VIEWABLE_SMALL_AREA, viewableRatio, params);
    }



    return new CheckResult(CODE_VIEWABLE, viewableRatio, params);
  } // def checkViewability



  /**
   * @param view  The view whose occluding rectangles should be returned.
   * @return all rectangles of views following the passed-in view, up the hierarchy (excluding that view).
   */
  public static Vector<Rect> getOccludingRects(View view) {
      Vector<Rect> rects = new Vector<>();

      // This collects siblings drawn after the view at every level up the tree. It stops when the
      // parent is not a ViewGroup.
      if(!(view.getParent() instanceof ViewGroup)){
        return rects;
      }

      ViewGroup parent = ((ViewGroup)(view.getParent()));
      final int childCount = parent.getChildCount();
      final int firstIndex = parent.indexOfChild(view);

      // Get all visible rects following our view in document order.
      for(int i = (firstIndex + 1); i < childCount; ++i) {
          View child = parent.getChildAt(i);
          rects.addAll(getVisibleRects(child));
      }
      rects.addAll(getOccludingRects(parent));

      return rects;
  }



  /**
   * @param v  Finds the set of all rectangles covered by the view.
   * @return the set of all rectangles covered by the view passed in.
   */
  public static Vector<Rect> getVisibleRects(View v) {
        Vector<Rect> rects = new Vector<>();

        // Hidden or fully transparent views add nothing.
        if(!v.isShown() || v.getAlpha() <= 0) return rects;

        // true when the children of the view are counted instead of the view itself,
        // i.e. for a view group without a visible background
        boolean parentNeedsReportingOnly =
                !(
                        ( (v instanceof ViewGroup) && v.getBackground() != null && v.getBackground().getAlpha() > 0)

                );

        // A ViewGroup with a visible background counts as one rectangle. Any other group is
        // represented by its children, and a plain view by its own visible rect.
        if (v instanceof ViewGroup && parentNeedsReportingOnly) {
          ViewGroup viewGroup = (ViewGroup)v;
          final int childCount = viewGroup.getChildCount();
          for(int i = 0; i < childCount ; i++) {
            View child = viewGroup.getChildAt(i);
            rects.addAll(getVisibleRects(child));
          }
        } else {
          Rect rectIShow = new Rect();
          if(v.getGlobalVisibleRect(rectIShow)) {
            rects.add(rectIShow);
          }
        }

        return rects;
    }



  /**
   * Compute the area covered by the union of the given rectangles.
   *
   * @param rects List of rectangles.
   */
  public static int computeVisibleArea(Vector<Rect> rects) {
      int total = 0;
      int nRects = rects.size();
      // Each rectangle adds two x and two y values, so the arrays hold 2n entries. An empty list
      // yields empty arrays and a total of 0.
      final int folderSize = nRects * 2;
      int[] leftXs = new int[folderSize];
      int[] rightXs = new int[folderSize];
      boolean[][] grid = new boolean[folderSize][folderSize];
      int x = 0, y = 0;

      // Numbers to fill the arrays.
      for(int i = 0; i < nRects; i++) {
          Rect r = rects.elementAt(i);
          leftXs[x++] = r.left;
          rightXs[y++] = r.bottom;
          leftXs[x++] = r.right;
          rightXs[y++] = r.top;
      }
      Arrays.sort(leftXs);
      Arrays.sort(rightXs);

      for(int i = 0; i < nRects; i++) {
          Rect r = rects.elementAt(i);
        int r1 = findSortedIndex(leftXs, r.left);
        int r2 = findSortedIndex(leftXs, r.right);
        int row = findSortedIndex(rightXs, r.top);
        int col = findSortedIndex(rightXs, r.bottom);

          for(int j = r1 + 1; j <= r2; j++) {
              for(int k = row + 1; k <= col; k++) {
                  grid[j][k] = true;
              }
          }
      }

      for(int i = 0; i < folderSize; i++) {
          for(int j = 0; j < folderSize; j++) {
              if(grid[i][j]) {
                  int this_x = leftXs[i] - leftXs[i - 1];
                  int this_y = rightXs[j] - rightXs[j - 1];
                  total += this_x * this_y;
              }
          }
      }

      return total;
  }


    // Used for calculating sizes during area coverage/viewability check
  public static int findSortedIndex(int[] arr, int cmp_id) {
      // This is a binary search that returns the index of some element equal to cmp_id, or -1 if
      // there is none. With duplicates it may not be the first match. For example, in
      // {0,10,10,20}, searching for 10 returns 1 or 2.
      int low = 0;
      int hi = arr.length;

      while(low < hi) {
          int mid = low + ((hi - low) / 2);

          if(arr[mid] == cmp_id) {
              return mid;
          }

          if(arr[mid] > cmp_id) {
              hi = mid;
          } else {
              low = mid + 1;
          }
      }

      return -1;
  }



  /**
   * If start runs on the handler's thread, the reset below completes before the first check
   * executes.
   */
  public final void start() {
    if(pendingCheck != null){
      stop();     // just in case
    }

    pendingCheck = new CheckTask(this);

    handler.postDelayed(pendingCheck, initialDelay);

    // set internal tracker states
    paused = false;
    consecutiveViewableCount = 0;
    lastResult = new CheckResult(NOT_VIEWABLE_UNKNOWN);
    // Counts are cleared only here. stop() keeps them so getParams still reports after stopping.
    viewabilityCounts = new HashMap<>();
  }// method start




  /**
   * lastResult and viewabilityCounts survive stop and are replaced on the next start.
   */
  public final void stop() {
    handler.removeCallbacks(pendingCheck);    // Cancel the pending check
    pendingCheck = null;    // remove own reference to old checkTask

    paused = true;
    consecutiveViewableCount = 0;
  }// method stop



  // Remote flag keys used in checkViewability
  public static final String WEBVIEW_MEASUREMENT_METHOD_FLAG = "adnw_measurement_method";

  private static final String VISIBLE_AREA_CHECK_ENABLED_FLAG = "visible_area_check_enabled";
  private static final String AREA_PERCENTAGE_FLAG = "visible_area_percentage";
  private static final int DEFAULT_MINIMUM_SHOW_PERCENTAGE = 50; // percentage, divided by 100 before comparing

  public static final String ENHANCED_CHECK_FLAG = "adnw_enhanced_viewability_area_check";


  public static final String BLOCK_LOCKSCREEN_FLAG = "adnw_block_lockscreen";
  public static final String TOP_VIEWABILITY_ACTIVITY_FLAG = "adnw_top_activity_viewability";

}
