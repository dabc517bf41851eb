/*
 * Text view whose typeface and text size come from two integer XML attributes, fontType and
 * fontSize, which TypographyUtils turns into a font asset path and a pixel size. The value -1
 * marks an attribute as absent, and applyFont skips each setting that is absent.
 */
package support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.utils.views.TypographyUtils;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {

        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet,
                R.styleable.CustomFontTextView);

        int font;
        int fontSize;
        try {
            font = styledAttributes.getInt(R.styleable.CustomFontTextView_fontType, -1);
            fontSize = styledAttributes.getInt(R.styleable.CustomFontTextView_fontSize, -1);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws; both ints are
            // copied out beforehand.
            styledAttributes.recycle();
        }

        applyFont(context, font, fontSize);
    }

    public void applyFont(Context context, int font, int fontSize) {

        setIncludeFontPadding(false);

        try {
            if (fontSize != -1) {
                setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, TypographyUtils.getTextSize(context, fontSize));
            }

            if (font != -1) {
                String fontAsset = TypographyUtils.getFontAsset(font);
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), fontAsset);
                setTypeface(tf);
            }
        } catch (RuntimeException exception) {
            Log.d("TAG", exception.getMessage());
        }
    }
}
