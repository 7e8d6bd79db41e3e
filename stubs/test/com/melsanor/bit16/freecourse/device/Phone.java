// Stand-in for the phone (a device) under Robolectric (see the class comment below).
package com.melsanor.bit16.freecourse.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.umeng.socialize.ShareAction;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Device stand-in: does the phone's part for the app under Robolectric and no more. It starts
 * activities the app asks for (honouring singleTask / singleTop with onNewIntent), pauses and
 * stops the one below, destroys finished ones and resumes the one under them, lets the main
 * looper and real time run so animations, countdowns and network replies arrive, finds a view
 * by its id name, and describes or captures what the screen shows. A tap on a disabled view does
 * nothing; what leaves the app (an intent for another app, a share) is told in news(). An
 * exception that nothing in the app caught ends the app, as on a phone: run() then fails.
 */
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** What happened since the last news(): ignored taps, intents that left the app. */
    private final List<String> news = new ArrayList<>();
    private int toastsSeen = ShadowToast.shownToastCount();
    private int sharesSeen = ShareAction.SHARED.size();
    private volatile Throwable crash;

    public Phone() {
        // A phone kills the process at once on an uncaught exception; here the exception is only
        // kept, and the app runs on until the next run() step throws it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity as Android does for a tap on the app's icon. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            ActivityInfo info = app().getPackageManager().getActivityInfo(component, 0);
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                // Only singleTask, and singleTop on top, reuse an instance; a phone also reuses
                // singleInstance activities and honours intent flags such as
                // FLAG_ACTIVITY_CLEAR_TOP, all ignored here.
                if (c.get().getClass().getName().equals(component.getClassName())
                        && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                        || (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1))) {
                    boolean wasTop = i == stack.size() - 1;
                    while (stack.size() - 1 > i) {
                        stack.get(stack.size() - 1).get().finish();
                        removeTop();
                    }
                    if (wasTop) {
                        c.pause().newIntent(intent).resume();
                    } else {
                        c.newIntent(intent).restart().resume();
                    }
                    return c.get();
                }
            }
            if (!stack.isEmpty()) {
                // A phone stops the old activity only after the new one has resumed; here it is
                // stopped before the new one is created.
                top().pause().stop();
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("no activity for " + intent, e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void removeTop() {
        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
        c.pause().stop().destroy();
    }

    /** The activity in front, or null once the app has closed its last screen. */
    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Lets the app run for a while: real time for its threads, looper time for its UI. */
    public void run(Duration time) {
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            try {
                // Each step sleeps 10 ms but moves the looper 100 ms, so the app's threads get a
                // tenth of the UI's time; on a phone both clocks run together.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (crash != null) {
                throw new AssertionError("the app crashed", crash);
            }
            follow();
        }
    }

    /** Lets the app settle after a step. */
    public void settle() {
        run(Duration.ofMillis(1500));
    }

    /** Starts what the app asked to start and closes what it finished. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // The shadow hands out the newest start first; a phone starts them in the order asked.
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                // Any intent without a component counts as leaving the app, even an implicit one
                // that the app's own activities would answer on a phone.
                if (next.getComponent() != null) {
                    start(next);
                    changed = true;
                } else {
                    news.add("left the app: " + next.getAction() + " " + next.getDataString());
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> c = stack.remove(i);
                    if (!activity.isDestroyed()) {
                        if (wasTop) {
                            c.pause().stop();
                        }
                        c.destroy();
                    }
                    if (wasTop && !stack.isEmpty()) {
                        top().restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    /** The newest dialog showing over the activity in front. */
    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == current()) {
                return dialog;
            }
        }
        return null;
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
    }

    /** The visible view with this id name, looked up in the dialog first, then the screen. */
    public View find(String idName) {
        return find(idName, null);
    }

    /** As find(idName), but only a view whose text holds the given text (e.g. one row of a list). */
    public View find(String idName, String text) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        View view = null;
        Dialog dialog = dialog();
        if (dialog != null) {
            view = visible(dialog.getWindow().getDecorView(), id, text);
        }
        if (view == null && current() != null) {
            view = visible(current().getWindow().getDecorView(), id, text);
        }
        if (view == null) {
            throw new IllegalArgumentException("no visible view " + idName + " on " + describe());
        }
        return view;
    }

    private static View visible(View root, int id, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the visibility flags count: a view scrolled out of sight, of zero size or covered
        // is still found, though a person could not reach it.
        if (root.getId() == id && (text == null
                || root instanceof TextView && ((TextView) root).getText().toString().contains(text))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visible(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void tap(String idName) {
        tap(idName, null);
    }

    /** Taps the visible view with this id name whose text holds the text (any, if null). */
    public void tap(String idName, String text) {
        View view = find(idName, text);
        // a touch that a view does not take goes on to the parent that does (e.g. a list row)
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            news.add("tap: " + idName + " is disabled, the tap did nothing");
        } else if (!view.performClick()) {
            view.callOnClick();
        }
    }

    /** Scrolls a list or scroll view by dy pixels, as a swipe would. */
    public void scroll(String idName, int dy) {
        // A swipe sends touch events and may fling; scrollBy moves the scroll offset by dy at
        // once, with no touch events.
        find(idName).scrollBy(0, dy);
    }

    /**
     * Types the text a key at a time, as a person would, after clearing the field with the delete
     * key: pressed until a press changes nothing on the screen (a field may show its text elsewhere).
     */
    public void type(String idName, String text) {
        TextView field = (TextView) find(idName);
        for (String before = null, now = describe(); !now.equals(before); now = describe()) {
            before = now;
            pressDelete(field);
        }
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    /** Presses the delete key once on the view, as the soft keyboard sends it. */
    public void pressDelete(View view) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /** What a person would read: the screen or dialog, each visible id and text. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("screen: ").append(activity == null ? "(closed)" : activity.getClass().getSimpleName()).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            describe(dialog.getWindow().getDecorView(), out, "  ");
        } else if (activity != null) {
            describe(activity.getWindow().getDecorView(), out, "  ");
        }
        return out.toString();
    }

    /** What happened since the last call: a new toast, ignored taps, what left the app, shares. */
    public String news() {
        StringBuilder out = new StringBuilder();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        toastsSeen = ShadowToast.shownToastCount();
        for (String line : news) {
            out.append(line).append('\n');
        }
        news.clear();
        for (; sharesSeen < ShareAction.SHARED.size(); sharesSeen++) {
            ShareAction.Record share = ShareAction.SHARED.get(sharesSeen);
            out.append("shared: ").append(share.platform).append(' ')
                    .append(share.title == null ? "image" : share.title + " " + share.path).append('\n');
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = null;
        if (view.getId() > 0) {
            try {
                name = app().getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                name = null;
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (name != null && view.getResources().getResourcePackageName(view.getId()).equals(app().getPackageName())
                || text != null && text.length() > 0) {
            out.append(indent).append(name == null ? view.getClass().getSimpleName() : name);
            if (text != null && text.length() > 0) {
                out.append(": ").append(text.toString().replace('\n', ' '));
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, indent);
            }
        }
    }

    /** Saves what the screen shows, with a dialog drawn over it, as a PNG. */
    public void shot(String file) throws IOException {
        View screen = current().getWindow().getDecorView();
        int width = Math.max(1, screen.getWidth());
        int height = Math.max(1, screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // A phone places and dims a dialog by its window's gravity and dim amount; here it is
            // always centred under a fixed dim.
            canvas.drawARGB(96, 0, 0, 0);
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
