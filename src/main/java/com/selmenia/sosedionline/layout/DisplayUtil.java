/*
 * Caches display data in static fields: density, display metrics, screen size and status bar
 * height. initMetrics fills them from the context held by ContextHolder. The dp conversions read
 * only density, which is 0 until initMetrics finds a context, so until then every int conversion
 * returns 0.
 */
package com.selmenia.sosedionline.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.core.context.holder.ContextHolder;

public final class DisplayUtil {
    public static final DisplayUtil INSTANCE = new DisplayUtil();
    private static float density;
    /**
     * These objects are final and filled in place by getSize and getMetrics, so any reference to
     * them sees later updates.
     */
    private static final Point screenSize;
    private static int statusBarHeight;
    private static final DisplayMetrics displayMetrics;

    public static int dpToPx(float value) {
        // Adds 0.5 and then truncates, which rounds positive values half up: at density 2.75, 10
        // dp gives 27.5 + 0.5 = 28. Negative input truncates toward zero, so -10 dp gives -27.
        return (int) (density * value + 0.5F);
    }

    public static int dpToPxInt(int value) {
        return (int) (density * value + 0.5F);
    }

    public static float dpToPxFloat(float value) {
        // Not truncated, so the result is 0.5 above the exact product: at density 2, 3 dp gives
        // 6.5.
        return density * value + 0.5F;
    }

    // Reads density, display metrics, screen size and status bar height from the current context
    public static void initMetrics() {
        Context context = ContextHolder.INSTANCE.getContext();
        Resources resources;
        DisplayMetrics metrics;
        if (context != null && (resources = context.getResources()) != null && (metrics = resources.getDisplayMetrics()) != null) {
            density = metrics.density;
        } else {
            // A zero density makes dpToPx return 0 for every input and dpToPxFloat return 0.5.
            density = 0.0F;
        }

        context = ContextHolder.INSTANCE.getContext();
        Object service;
        if (context != null) {
            // "window" is the value of Context.WINDOW_SERVICE.
            service = context.getSystemService("window");
        } else {
            service = null;
        }

        WindowManager windowManager = service instanceof WindowManager ? (WindowManager) service : null;
        Display display;
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(displayMetrics);
            }
        }

        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
            if (display != null) {
                display.getSize(screenSize);
            }
        }

        context = ContextHolder.INSTANCE.getContext();
        int identifier;
        if (context != null && (resources = context.getResources()) != null) {
            // Looks up the platform's status bar dimension; 0 means it was not found.
            identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        } else {
            identifier = 0;
        }

        // When the lookup fails, statusBarHeight keeps its earlier value, which starts at 0.
        if (identifier > 0) {
            int height = 0;
            context = ContextHolder.INSTANCE.getContext();
            if (context != null) {
                resources = context.getResources();
                if (resources != null) {
                    height = resources.getDimensionPixelSize(identifier);
                }
            }
            statusBarHeight = height;
        }

    }

    static {
        statusBarHeight = 0;
        screenSize = new Point();
        displayMetrics = new DisplayMetrics();
    }

    private DisplayUtil() {
    }
}
