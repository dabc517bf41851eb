/*
 * Translates small integer indexes into typography values: a font asset path under fonts/, and a
 * text size read from dimension resources. Indexes outside the known range fall back to a default,
 * so any int yields a value and never an exception.
 */
package com.selmenia.sosedionline.utils.views;

import android.content.Context;

import com.selmenia.sosedionline.R;

public abstract class TypographyUtils {

    // Maps a font index to its asset path
    public static String getFontAsset(int metadata) {
        String fontAsset;
        // Indexes 0 and 1 select Montserrat regular and semi-bold, and 2 selects Oswald medium.
        switch (metadata) {
            case 0:
                fontAsset = "fonts/montserrat-regular.ttf";
                break;
            case 1:
                fontAsset = "fonts/montserrat-semi-bold.ttf";
                break;
            case 2:
                fontAsset = "fonts/oswald-medium.ttf";
                break;
            // Any index other than 0–2 uses the regular font, the same as index 0.
            default:
                fontAsset = "fonts/montserrat-regular.ttf";
                break;
        }
        return fontAsset;
    }

    // Maps a text size index to its dimension
    public static float getTextSize(Context context, int metadata) {
        float textSize;
        // Indexes 0–9 map to dimensions in ascending order from text_size_10 to text_size_32, so 4
        // gives text_size_18. getDimension returns the value already converted to pixels for the
        // current display metrics.
        switch (metadata) {
            case 0:
                textSize = context.getResources().getDimension(R.dimen.text_size_10);
                break;
            case 1:
                textSize = context.getResources().getDimension(R.dimen.text_size_12);
                break;
            case 2:
                textSize = context.getResources().getDimension(R.dimen.text_size_14);
                break;
            case 3:
                textSize = context.getResources().getDimension(R.dimen.text_size_16);
                break;
            case 4:
                textSize = context.getResources().getDimension(R.dimen.text_size_18);
                break;
            case 5:
                textSize = context.getResources().getDimension(R.dimen.text_size_20);
                break;
            case 6:
                textSize = context.getResources().getDimension(R.dimen.text_size_22);
                break;
            case 7:
                textSize = context.getResources().getDimension(R.dimen.text_size_24);
                break;
            case 8:
                textSize = context.getResources().getDimension(R.dimen.text_size_28);
                break;
            case 9:
                textSize = context.getResources().getDimension(R.dimen.text_size_32);
                break;
            // Indexes outside 0–9 fall back to text_size_14, the same size as index 2.
            default:
                textSize = context.getResources().getDimension(R.dimen.text_size_14);
                break;
        }
        return textSize;
    }
}
