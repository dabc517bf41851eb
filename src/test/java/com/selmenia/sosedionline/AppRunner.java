package com.selmenia.sosedionline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selmenia.sosedionline.data.api.ServerUrl;
import com.selmenia.sosedionline.stubserver.StubServer;
import com.selmenia.sosedionline.ui.splash.SplashActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app from SplashActivity under Robolectric against the server stand-in, doing the
 * Android system's part and no more: it starts the activities the app asks for, ends those that
 * finish, and runs the main looper until the app settles.
 */
public class AppRunner {
    public final StubServer server;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The intents the app handed over to other apps (browser, dialer...), oldest first. */
    public final List<Intent> handedOver = new ArrayList<>();

    /** Starts the stand-in on a free port and points the app at it. */
    public AppRunner() throws IOException {
        server = new StubServer().start(0);
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    public void stop() throws IOException {
        for (ActivityController<? extends Activity> c : started) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        System.clearProperty(ServerUrl.PROPERTY);
        // the process ends here: its socket must not go on reconnecting to a stopped server in later tests
        BoilerplateApplication.getInstance(RuntimeEnvironment.getApplication()).getComponent().getProfileRepository().disconnect();
        server.stop();
    }

    /** Saves the seed user's session as a signed-in app keeps it. */
    public void signIn(String phone, String password) {
        BoilerplateApplication.getInstance(RuntimeEnvironment.getApplication()).getComponent()
                .getRepository().login(phone, password).blockingGet();
    }

    /** The launcher's start: SplashActivity, then whatever the app opens. */
    public Activity launch() {
        return start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** Starts the activity the intent names (as the system does, e.g. for a tapped notification), then settles. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            started.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Runs the main looper (and lets the app's background threads answer) until nothing changes. */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        int quietSteps = 0; // delayed posts (e.g. 500 ms) need some looper time too, however slow the steps
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return start(next);
            if (next != null) handedOver.add(next);
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            quietSteps = busy ? 0 : quietSteps + 1;
            if (busy) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() - quietSince > 1500 && quietSteps >= 10) break;
            try { Thread.sleep(25); } catch (InterruptedException e) { break; }
        }
        for (ActivityController<? extends Activity> c : started) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        return current();
    }

    /** Settles until the condition holds (something the server or a socket brings); fails after 15 s. */
    public void waitFor(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not within 15 s: " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        settle();
    }

    /**
     * Ends the top activity as the system does when it ends the process in the background, and
     * starts it again from its saved state, which goes through a parcel as it does then.
     */
    public Activity recreateFromSavedState() {
        ActivityController<? extends Activity> top = started.get(started.size() - 1);
        Bundle state = new Bundle();
        top.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        started.add(Robolectric.buildActivity(top.get().getClass(), top.get().getIntent()).setup(restored));
        return settle();
    }

    /** The activity on top. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** The fragment shown in the top activity's container, if any. */
    public Fragment fragment(int containerId) {
        return ((FragmentActivity) current()).getSupportFragmentManager().findFragmentById(containerId);
    }

    public void type(int id, String text) {
        View field = root().findViewById(id); // the shown dialog's field, else the activity's
        ((EditText) (field != null ? field : current().findViewById(id))).setText(text);
        settle();
    }

    public Activity click(int id) {
        View view = root().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + id + " on " + current());
        view.performClick();
        return settle();
    }

    /** Taps the shown view whose text is the given one (waiting for it to load), or its nearest clickable parent. */
    public Activity clickText(String text) {
        if (find(root(), text) == null) waitFor("the text '" + text + "'", () -> find(root(), text) != null);
        View view = find(root(), text);
        if (view == null) throw new IllegalArgumentException("no text '" + text + "' in " + texts());
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // a row of a ListView / drop-down list: the list reports the tap
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return settle();
            }
            view = (View) view.getParent();
        }
        view.performClick();
        return settle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row at the given position of a list. */
    public Activity clickItem(int listId, int position) {
        RecyclerView list = root().findViewById(listId);
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return settle();
    }

    /** Taps the view with the given id in the shown row of a list that shows the text (a row's button). */
    public Activity clickInRow(int listId, String text, int viewId) {
        RecyclerView list = root().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) == null) continue;
            list.getChildAt(i).findViewById(viewId).performClick();
            return settle();
        }
        throw new IllegalArgumentException("no row with '" + text + "' in " + texts());
    }

    /** Settles until the full-screen viewer on top shows its picture (a drawee with its image). */
    public void waitForFullImage() {
        waitFor("the full-screen image", () -> hasImage(root()));
    }

    private static boolean hasImage(View view) {
        if (view instanceof SimpleDraweeView) return ((SimpleDraweeView) view).getHierarchy().hasImage();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasImage(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    /** The top window's views: the latest popup or dialog while it shows, else the activity. */
    public View root() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView().getRootView();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs(); // the latest one still showing (a progress shown later may be gone)
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing()) return dialogs.get(i).getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    /** The texts a user sees on the top window, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    /** The texts a user sees in one view (a list, a bar) of the top window. */
    public List<String> texts(int viewId) {
        List<String> out = new ArrayList<>();
        collect(root().findViewById(viewId), out);
        return out;
    }

    /** The texts a user sees in the given view (e.g. one page of a pager whose pages share ids). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** A PNG of the top window, drawn by Robolectric's native graphics. */
    public void screenshot(String file) throws IOException {
        View view = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
