/*
 * Inflates a menu entry made of one icon and one title, and fills both from the icon and title
 * attributes given in XML.
 */
package support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmenia.sosedionline.R;

public class MenuView extends ConstraintLayout {

    AppCompatImageView iconView;
    TextView titleView;

    private Context context;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView(this.context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_menu_so, this);

        iconView = view.findViewById(R.id.menu_image_view);
        titleView = view.findViewById(R.id.menu_text_view);

        setData(attrs);
    }

    /**
     * Reads the attributes through the context stored in the constructor. A missing title yields
     * null, which setText shows as empty text, and a missing icon yields null, leaving no
     * background.
     */
    private void setData(AttributeSet attrs) {

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.MenuView);

        Drawable iconResource;
        String title;
        try {
            iconResource = styledAttributes.getDrawable(R.styleable.MenuView_icon);
            title = styledAttributes.getString(R.styleable.MenuView_title);
        } finally {
            styledAttributes.recycle();
        }

        titleView.setText(title);
        // The drawable is set as the icon view's background, not its image source, so it is
        // stretched to the view's bounds.
        iconView.setBackground(iconResource);
    }
}
