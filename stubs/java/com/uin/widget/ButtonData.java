// Stand-in for the ButtonData class of AllAngleExpandableButton (library not served by the
// registry): one round button of the expandable button, an icon with padding around it.
package com.uin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ButtonData {

    private Drawable icon;
    private float iconPaddingDp;

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        ButtonData buttonData = new ButtonData();
        buttonData.iconPaddingDp = iconPaddingDp;
        buttonData.setIconResId(context, iconResId);
        return buttonData;
    }

    public void setIconResId(Context context, int iconResId) {
        icon = ContextCompat.getDrawable(context, iconResId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getIconPaddingDp() {
        return iconPaddingDp;
    }
}
