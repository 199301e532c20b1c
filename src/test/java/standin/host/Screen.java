package standin.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/**
 * The one check through which tests tap and read, as a user would on a 480x800 phone: the view's window is
 * laid out at 480x800 (a dialog's window at its own size within it), and the check fails unless the view is
 * shown, non-zero, on the screen and topmost: nothing drawn or tappable in its window lies over its middle,
 * and no modal window (a dialog) stays open above its window (a loading dialog is waited for, as a user waits).
 */
public final class Screen {

    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    private Screen() {
    }

    /** The view, once it is seen to be shown, non-zero, on screen and topmost. */
    public static <V extends View> V shown(V view) {
        assertTrue("no such view", view != null);
        View root = view.getRootView();
        waitForWindowsAboveToClose(root);
        layOut(root);
        String name = describe(view);
        for (View later : windowsAbove(root)) {
            assertFalse(name + " is under the open window " + dump(later), isModal(later));
        }
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        Rect seen = onScreen(view);
        assertTrue(name + " lies outside the screen", !seen.isEmpty()
                && seen.width() >= Math.min(view.getWidth(), WIDTH) / 2
                && seen.height() >= Math.min(view.getHeight(), HEIGHT) / 2);
        View top = topmostAt(root, seen.centerX(), seen.centerY());
        assertTrue(name + " is covered by " + describe(top), top == null || isSelfOrInside(top, view) || isSelfOrInside(view, top));
        return view;
    }

    public static <V extends View> V shown(Activity activity, int id) {
        return shown(activity.<V>findViewById(id));
    }

    /** Taps the view, as a finger would: only a shown, enabled view takes the tap. */
    public static void tap(View view) {
        shown(view);
        assertTrue(describe(view) + " is disabled", view.isEnabled());
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            // a list's row with no click of its own: the touch goes through the list to its item listener
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    public static void tap(Activity activity, int id) {
        tap(shown(activity, id));
    }

    /** Scrolls the view's page, as a finger does, until the view is on screen. */
    public static <V extends View> V scrolledTo(V view) {
        layOut(view.getRootView());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** The words a user reads on the view. */
    public static String text(View view) {
        return ((TextView) shown(view)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(shown(activity, id));
    }

    /** Types into a shown field, replacing what it holds. */
    public static void type(View field, String words) {
        ((EditText) shown(field)).setText(words);
    }

    public static void type(Activity activity, int id, String words) {
        type(shown(activity, id), words);
    }

    /** Lays the window out: an activity's at 480x800, another window (a dialog) at its own size within it. */
    public static void layOut(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        int width = WIDTH;
        int height = HEIGHT;
        if (params instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) params).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
            width = spec(params.width, WIDTH);
            height = spec(params.height, HEIGHT);
        } else {
            width = View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY);
            height = View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY);
        }
        root.measure(width, height);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY);
    }

    // The deepest view under the point that a user sees or touches (it takes taps, or draws a background,
    // words or an image), the last drawn on top.
    private static View topmostAt(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view).contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View best = null;
            float bestZ = -Float.MAX_VALUE;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View hit = topmostAt(child, x, y);
                if (hit != null && child.getZ() >= bestZ) {
                    best = hit;
                    bestZ = child.getZ();
                }
            }
            if (best != null) return best;
        }
        return seenOrTouched(view) ? view : null;
    }

    private static boolean seenOrTouched(View view) {
        return view.isClickable() || view.isLongClickable() || view.getBackground() != null
                || (view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null);
    }

    private static boolean isSelfOrInside(View view, View container) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == container) return true;
        }
        return false;
    }

    private static List<View> windowsAbove(View root) {
        List<View> above = new ArrayList<>();
        List<View> roots = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        int at = roots.indexOf(root);
        for (int i = 0; at >= 0 && i < roots.size(); i++) {
            // later activities lie above; an activity's dialogs lie just above its own window, added before it or after
            View window = roots.get(i);
            int place = placeOf(roots, window), rootPlace = placeOf(roots, root);
            if (window != root && window.isShown() && !isFinishing(window) && (place != rootPlace ? place > rootPlace
                    : !isActivityWindow(window) && (isActivityWindow(root) || i > at))) {
                above.add(window);
            }
        }
        return above;
    }

    // where a window lies: an activity's window where it was added, a dialog with its activity's window
    private static int placeOf(List<View> roots, View window) {
        for (int i = 0; !isActivityWindow(window) && i < roots.size(); i++) {
            if (isActivityWindow(roots.get(i)) && tokenOf(roots.get(i)) == tokenOf(window)) return i;
        }
        return roots.indexOf(window);
    }

    private static boolean isActivityWindow(View root) {
        return !(root.getLayoutParams() instanceof WindowManager.LayoutParams)
                || ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
    }

    // a finished activity's window, which Robolectric keeps until the activity is destroyed, is gone for a user
    private static boolean isFinishing(View window) {
        Object phoneWindow = window.getClass().getName().endsWith("DecorView") ? ReflectionHelpers.getField(window, "mWindow") : null;
        Object owner = phoneWindow == null ? null : ((android.view.Window) phoneWindow).getContext();
        return owner instanceof Activity && ((Activity) owner).isFinishing();
    }

    // an activity's window and its dialogs share the activity's token
    private static Object tokenOf(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).token : null;
    }

    // The part of the view inside every parent and the window's 480x800, in the window's coordinates.
    private static Rect onScreen(View view) {
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            r.offset(v.getLeft() + Math.round(v.getTranslationX()) - parent.getScrollX(),
                    v.getTop() + Math.round(v.getTranslationY()) - parent.getScrollY());
            if (!r.intersect(0, 0, parent.getWidth(), parent.getHeight())) return new Rect();
        }
        return r.intersect(0, 0, WIDTH, HEIGHT) ? r : new Rect();
    }

    private static boolean isModal(View window) {
        if (!(window.getLayoutParams() instanceof WindowManager.LayoutParams)) return false;
        int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
        return (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
    }

    // As a user waits for a loading dialog to close (as SignedInUser.pumpUntil); one that stays fails the check after it.
    private static void waitForWindowsAboveToClose(View root) {
        try {
            SignedInUser.pumped(() -> windowsAbove(root).stream().noneMatch(Screen::isModal));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // the window's views and words, to tell which window it is
    private static String dump(View v) {
        StringBuilder b = new StringBuilder(describe(v));
        if (v instanceof TextView) b.append("'").append(((TextView) v).getText()).append("'");
        if (v instanceof ViewGroup) { b.append("["); for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i))).append(","); b.append("]"); }
        return b.toString();
    }

    private static String describe(View view) {
        if (view == null) return "nothing";
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            id = " #" + view.getId();
        }
        return view.getClass().getSimpleName() + id;
    }
}
