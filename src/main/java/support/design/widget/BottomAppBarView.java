/*
 * Implements a five-tab bottom bar in which each tab is an icon paired with a selector image.
 * Every selection, whether from a tap or from one of the public select methods, goes through
 * onItemClick. That method clears all highlights, highlights the chosen icon, notifies the click
 * listener, notifies the reselect listener when the tab was already current, and then records the
 * tab in selectedView. selectedView is the only selection state, and getCurrentView maps it to an
 * index. The menu tab starts as current and is selected again after a delay once the view is
 * built.
 */
package support.design.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.model.CompanyHolder;
import com.selmenia.sosedionline.data.model.Subscription;
import com.selmenia.sosedionline.data.model.Tenant;

public class BottomAppBarView extends ConstraintLayout {

    /**
     * Tab icons: each one is clickable, and it is tinted dark purple when selected and a light
     * color otherwise.
     */
    AppCompatImageView messagesImageView;
    AppCompatImageView servicesImageView;
    AppCompatImageView menuImageView;
    AppCompatImageView newsImageView;
    AppCompatImageView metersImageView;

    /**
     * Selector images, paired one-to-one with the tab icons; only the selected tab's selector is
     * left visible.
     */
    AppCompatImageView messagesSelectorImageView;
    AppCompatImageView servicesSelectorImageView;
    AppCompatImageView menuSelectorImageView;
    AppCompatImageView newsSelectorImageView;
    AppCompatImageView metersSelectorImageView;

    private OnBottomAppBarClickListener listener;
    private OnTabReselectListener reselectListener;
    /**
     * The tab treated as current; onItemClick compares it by identity with the clicked view to
     * detect a reselect.
     */
    private View selectedView;

    private Context context;

    public BottomAppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView(this.context, attrs);
    }

    /**
     * Inflation fills this view with the layout, so bindViews must come after it or every
     * findViewById would return null.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_bottom_app_bar, this);

        bindViews();

        // This is set before the delayed default selection runs, so that selection counts as a
        // reselect of the menu tab and fires the reselect listener if one is registered by then.
        selectedView = menuImageView;

        // The menu tab is selected shortly after the view is created.
        new Handler().postDelayed(() -> selectDefault(), 500);
    }

    private void onItemClick(View v) {

        // Order matters: all tabs are cleared first and then the chosen one is highlighted, so it
        // is the only highlighted tab afterwards.
        resetColors();

        setCurrentSelector(v);

        if (listener != null) listener.onBottomAppBarClick(v);

        // The check runs before selectedView is updated, so tapping the current tab again reports
        // a reselect after the normal click callback.
        if (reselectListener != null && selectedView == v) {
            reselectListener.onTabReSelected(v);
        }

        selectedView = v;
    }

    private void bindViews() {
        messagesImageView = findViewById(R.id.messages_image_view);
        servicesImageView = findViewById(R.id.services_image_view);
        menuImageView = findViewById(R.id.menu_image_view);
        newsImageView = findViewById(R.id.news_image_view);
        metersImageView = findViewById(R.id.meters_image_view);

        messagesSelectorImageView = findViewById(R.id.messages_selector_image_view);
        servicesSelectorImageView = findViewById(R.id.services_selector_image_view);
        menuSelectorImageView = findViewById(R.id.menu_selector_image_view);
        newsSelectorImageView = findViewById(R.id.news_selector_image_view);
        metersSelectorImageView = findViewById(R.id.meters_selector_image_view);

        messagesImageView.setOnClickListener(l -> onItemClick(l));
        servicesImageView.setOnClickListener(l -> onItemClick(l));
        menuImageView.setOnClickListener(l -> onItemClick(l));
        newsImageView.setOnClickListener(l -> onItemClick(l));
        metersImageView.setOnClickListener(l -> onItemClick(l));
    }

    private void resetColors() {

        messagesSelectorImageView.setVisibility(View.INVISIBLE);
        servicesSelectorImageView.setVisibility(View.INVISIBLE);
        menuSelectorImageView.setVisibility(View.INVISIBLE);
        newsSelectorImageView.setVisibility(View.INVISIBLE);
        metersSelectorImageView.setVisibility(View.INVISIBLE);

        messagesImageView.setColorFilter(ContextCompat.getColor(context, R.color.registration_text_color_light),
                android.graphics.PorterDuff.Mode.SRC_IN);
        servicesImageView.setColorFilter(ContextCompat.getColor(context, R.color.registration_text_color_light),
                android.graphics.PorterDuff.Mode.SRC_IN);
        menuImageView.setColorFilter(ContextCompat.getColor(context, R.color.registration_text_color_light),
                android.graphics.PorterDuff.Mode.SRC_IN);
        newsImageView.setColorFilter(ContextCompat.getColor(context, R.color.registration_text_color_light),
                android.graphics.PorterDuff.Mode.SRC_IN);
        metersImageView.setColorFilter(ContextCompat.getColor(context, R.color.registration_text_color_light),
                android.graphics.PorterDuff.Mode.SRC_IN);

    }

    private void selectDefault() {
        onItemClick(menuImageView);
    }

    /**
     * The method expects one of the five tab icons. The cast fails for any other view type, and a
     * view whose id matches no case only gets the tint, without any selector shown.
     */
    private void setCurrentSelector(View v) {

        AppCompatImageView selector = null;

        AppCompatImageView imageView = (AppCompatImageView) v;

        imageView.setColorFilter(ContextCompat.getColor(context, R.color.dark_purple),
                android.graphics.PorterDuff.Mode.SRC_IN);

        switch (v.getId()) {
            case R.id.messages_image_view:
                selector = messagesSelectorImageView;
                break;
            case R.id.services_image_view:
                selector = servicesSelectorImageView;
                break;
            case R.id.menu_image_view:
                selector = menuSelectorImageView;
                break;
            case R.id.news_image_view:
                selector = newsSelectorImageView;
                break;
            case R.id.meters_image_view:
                selector = metersSelectorImageView;
                break;
        }

        if (selector != null) selector.setVisibility(View.VISIBLE);
    }

    public void selectMessages() {
        onItemClick(messagesImageView);
    }

    public void selectServices() {
        onItemClick(servicesImageView);
    }

    public void selectNews() {
        onItemClick(newsImageView);
    }

    public void selectMenu() {
        onItemClick(menuImageView);
    }

    public void selectMeters() {
        onItemClick(metersImageView);
    }

    /**
     * Returns 0 to 4 in the order messages, services, menu, news, meters; any other selectedView
     * falls back to 2, the menu tab.
     */
    public int getCurrentView() {
        if (messagesImageView.equals(selectedView)) return 0;
        else if (servicesImageView.equals(selectedView)) return 1;
        else if (menuImageView.equals(selectedView)) return 2;
        else if (newsImageView.equals(selectedView)) return 3;
        else if (metersImageView.equals(selectedView)) return 4;
        else return 2;
    }

    /**
     * Looks in the selected company's subscription for the tenant whose id equals the
     * subscription's own id, and returns null when no tenant matches.
     */
    public Tenant getUserTenant() {
        Subscription subscription = CompanyHolder.get.getSelectedCompany();

        for (Tenant each : subscription.tenants) {
            if (each.id == subscription.id) {
                return each;
            }
        }

        return null;
    }

    public void setListener(OnBottomAppBarClickListener listener) {
        this.listener = listener;
    }

    public void setReselectListener(OnTabReselectListener listener) {
        reselectListener = listener;
    }

    public interface OnBottomAppBarClickListener {
        void onBottomAppBarClick(View view);
    }

    public interface OnTabReselectListener {
        void onTabReSelected(View view);
    }
}
