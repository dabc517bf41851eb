// Stand-in for com.uin.widget.AllAngleExpandableButton (library not served by the registry): a round
// main button (button 0) that, when tapped, opens the other buttons in a row above it; tapping one
// of them reports its index and closes the row, as does a tap outside or on the main button.
package com.uin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AllAngleExpandableButton extends View {

    private List<ButtonData> buttonDatas = new ArrayList<>();
    private ButtonEventListener buttonEventListener;
    private PopupWindow popup;

    public AllAngleExpandableButton(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View here; the library reads its own layout and animation settings
     * from them, such as angles and sizes, and this stub reads none.
     */
    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        this.buttonDatas = buttonDatas;
        invalidate();
    }

    public List<ButtonData> getButtonDatas() {
        return buttonDatas;
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        buttonEventListener = listener;
    }

    public boolean isExpanded() {
        return popup != null && popup.isShowing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getX() <= getWidth()
                && event.getY() >= 0 && event.getY() <= getHeight()) {
            if (isExpanded()) collapse();
            else expand();
        }
        return true;
    }

    /**
     * Sub-buttons appear at once in a straight popup row with no animation, where the library fans
     * them out along an arc between its configured angles.
     */
    private void expand() {
        if (buttonDatas.size() < 2) return;
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = Math.max(getWidth(), getHeight());
        for (int i = 1; i < buttonDatas.size(); i++) {
            final int index = i;
            ButtonData data = buttonDatas.get(i);
            ImageView button = new ImageView(getContext());
            int padding = dp(data.getIconPaddingDp());
            button.setPadding(padding, padding, padding, padding);
            button.setImageDrawable(data.getIcon());
            button.setOnClickListener(v -> onSubButtonClick(index));
            row.addView(button, new LinearLayout.LayoutParams(size, size));
        }
        popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(this::onCollapsed);
        int rowWidth = size * (buttonDatas.size() - 1);
        // Centred above the main button.
        popup.showAsDropDown(this, (getWidth() - rowWidth) / 2, -getHeight() - size);
        if (buttonEventListener != null) buttonEventListener.onExpand();
        invalidate();
    }

    private void collapse() {
        if (popup != null) popup.dismiss();
    }

    private void onCollapsed() {
        popup = null;
        if (buttonEventListener != null) buttonEventListener.onCollapse();
        invalidate();
    }

    private void onSubButtonClick(int index) {
        collapse();
        if (buttonEventListener != null) buttonEventListener.onButtonClicked(index);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Only the main button's icon is drawn, with no round coloured background or shadow, unlike
     * the library, which paints each button as a filled circle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buttonDatas.isEmpty()) return;
        ButtonData main = buttonDatas.get(0);
        Drawable icon = main.getIcon();
        if (icon == null) return;
        int padding = dp(main.getIconPaddingDp());
        int side = Math.min(getWidth(), getHeight()) - 2 * padding;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        icon.setBounds(left, top, left + side, top + side);
        icon.draw(canvas);
    }
}
