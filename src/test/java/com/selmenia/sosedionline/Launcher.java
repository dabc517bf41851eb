package com.selmenia.sosedionline;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server stand-in and the app from SplashActivity in its host
 * here, Robolectric. Shows the screen the app settles on as a PNG and as its visible texts; given
 * -Dphone and -Dpassword, types them into the login screen, taps sign in and shows what follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    /**
     * The qualifiers fix the screen at 360 by 640 dp at xhdpi (2×), so screenshots are at most 720
     * by 1280 pixels.
     */
    @Test
    public void run() throws Exception {
        AppRunner app = new AppRunner();
        try {
            show(app, app.launch().getClass().getSimpleName(), "start");
            String phone = System.getProperty("phone"), password = System.getProperty("password");
            if (phone != null && password != null) {
                // The picker adds its own country code, so a phone given with that prefix has it
                // removed. Code "44" and phone "441234567890" give "1234567890".
                String code = ((CountryCodePicker) app.current().findViewById(R.id.countryCode)).getSelectedCountryCode();
                app.type(R.id.phoneNumberEditText, phone.startsWith(code) ? phone.substring(code.length()) : phone);
                app.type(R.id.password, password);
                show(app, app.click(R.id.sign_in).getClass().getSimpleName(), "signed-in");
            }
        } finally {
            // In finally, so the server and the app's socket end even when a step fails.
            app.stop();
        }
    }

    private static void show(AppRunner app, String screen, String name) throws Exception {
        // Writes to the "target" folder unless -Dscreens names another.
        String file = System.getProperty("screens", "target") + "/screen-" + name + ".png";
        app.screenshot(file);
        System.out.println("== " + screen + " (" + file + ")");
        for (String text : app.texts()) System.out.println("   " + text);
    }
}
