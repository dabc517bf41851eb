/*
 * Inflates the layout from getLayoutId and gives each screen a dependency component that survives
 * configuration changes. A static cache maps an activity id to its ComponentBuilder. The id is
 * saved in onSaveInstanceState and read back in onCreate, so a recreated activity finds the same
 * builder. onDestroy drops the cache entry only when the destroy is not part of a configuration
 * change. The class also implements BaseView's progress, error and message display through dialogs
 * and a custom toast.
 */
package com.selmenia.sosedionline.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selmenia.sosedionline.BoilerplateApplication;
import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.data.AppRepository;
import com.selmenia.sosedionline.common.DensityUtils;
import com.selmenia.sosedionline.component.ComponentBuilder;
import com.selmenia.sosedionline.component.AppComponentImpl;
import com.selmenia.sosedionline.component.UiInjector;
import com.selmenia.sosedionline.di.module.AppModule;
import com.selmenia.sosedionline.ui.dialogs.ActivityIndicatorDialog;
import com.selmenia.sosedionline.ui.dialogs.AlertDialog;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseActivity extends AppCompatActivity
        implements BaseView, com.selmenia.sosedionline.utils.Marker {

    protected abstract int getLayoutId();

    /**
     * Static so that builders outlive individual activity instances; keyed by activityId.
     */
    private static final androidx.collection.LongSparseArray<ComponentBuilder> componentCache = new androidx.collection.LongSparseArray<>();
    /**
     * Hands out ids for new activities, starting at 0 and counting up for the life of the process.
     */
    private static final AtomicLong idGenerator = new AtomicLong(0);

    private UiInjector component;
    private long activityId;
    private ActivityIndicatorDialog progressDialog;

    @Override
    public boolean isConnected() {
        // Always reports a connection; no network check is made here.
        return true;
    }

    @Override
    public void showProgress() {
        // The dialog is made on the first call and reused afterwards.
        if (progressDialog == null)
            progressDialog = new ActivityIndicatorDialog(this);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Create the ConfigPersistentComponent if necessary
        activityId = savedInstanceState != null ?
                savedInstanceState.getLong("KEY_ACTIVITY_ID") : idGenerator.getAndIncrement();
        // A restored id finds the builder kept across the configuration change; a new id, or one
        // whose entry was removed, misses, and a builder is built and cached.
        ComponentBuilder componentBuilder = componentCache.get(activityId, null);
        if (componentBuilder == null) {
            timber.log.Timber.i("Creating new ConfigPersistentComponent id=%d", activityId);
            componentBuilder = AppComponentImpl.builder().appModule(BoilerplateApplication.getInstance(this).getComponent()).build();
            componentCache.put(activityId, componentBuilder);
        }
        // The cached builder is reused, while a new AppModule is made from this instance on every
        // creation.
        component = componentBuilder.setModule(new AppModule(this));
    }

    @Override
    protected void onDestroy() {
        // During a rotation the entry stays, so the recreated activity can pick it up with the
        // saved id.
        if (!isChangingConfigurations()) {
            timber.log.Timber.i("Clearing ConfigPersistentComponent id=%d", activityId);
            componentCache.remove(activityId);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must match the key read in onCreate, or a recreated activity would get a new id and lose
        // its cached builder.
        outState.putLong("KEY_ACTIVITY_ID", activityId);
    }

    @Override
    public void showDefaultError() {
        new AlertDialog(this,
                getString(R.string.general_error_message)).show();
    }

    @Override
    public void showError(String error) {
        View keyView = (
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            ).inflate(R.layout.sign_in_error_dialog, null);
        TextView body = keyView.findViewById(R.id.details);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
                new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_Dialog);
        // A null or empty message falls back to the generic unknown-error text.
        if (TextUtils.isEmpty(error)) {
            body.setText(getString(R.string.error_unknown));
        } else {
            body.setText(error);
        }
        dialogBuilder.setView(keyView);
        final androidx.appcompat.app.AlertDialog keyDialog = dialogBuilder.create();
        // The dialog's own OK view closes it; the dialog is created first so the listener can
        // capture it.
        keyView.findViewById(R.id.ok).setOnClickListener((v) -> dismissDialog(keyDialog, v));
        keyDialog.show();
    }

    private static void dismissDialog(androidx.appcompat.app.AlertDialog dialog, View view) { dialog.dismiss(); }

    @Override
    public void showMessage(int resId) { showError(getString(resId)); }

    protected void showToast(int messageId, boolean showShort) {
        // Places the toast at the bottom, horizontally centred and 68 dp up from the edge.
        showToastAt(
                messageId,
                showShort,
                Gravity.BOTTOM,
                0,
                DensityUtils.dpToPx(68)
        );
    }

    protected void showToastAt(int messageId, boolean showShort, int gravity, int x, int y) {
        Toast toast = new Toast(this);
        toast.setGravity(gravity, x, y);
        int TOAST_DURATION = 0;
        // 0 and 1 are Toast's short and long durations.
        if(!showShort) TOAST_DURATION = 1;
        LayoutInflater inflater = getLayoutInflater();
        // The custom layout supplies the toast view, and its text is set from the resource id.
        View layout = inflater.inflate(R.layout.view_custom_toast, findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(getString(messageId));
        toast.setDuration(TOAST_DURATION);
        toast.setView(layout);
        toast.show();
    }

    public UiInjector getComponent() {
        return component;
    }

    /**
     * Package-private so that BaseActivity_MembersInjector can assign it.
     */
    AppRepository dataManager;
}
