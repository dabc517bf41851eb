/*
 * Lets the user pick any subset of the offered market adverts and returns the chosen ids to a
 * completion callback. The adverts arrive as an array at construction, and the selection lives in
 * selectedIds, which starts empty. onViewReady wires the cancel and next labels and draws the
 * list. Each tap on a row toggles that advert's id and redraws the entire list from scratch, so
 * the check marks always mirror selectedIds. Cancel closes without calling back, while next closes
 * and passes the selection.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.gdk.api.model.MarketAdvert;
import com.selmenia.sosedionline.gdk.ui.components.BaseItemView;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CartConfigDialog extends BaseDialog {
    private final Function1<ArrayList<Integer>, Unit> completion;
    @BindView(R.id.cancelTextView)
    public TextView cancelButton;
    /**
     * Never changed after construction. The same array drives every rebuild, so row order follows
     * array order.
     */
    private final MarketAdvert[] items;
    @BindView(R.id.options_holder)
    public LinearLayout optionsLinearLayout;
    @BindView(R.id.nextTextView)
    public TextView nextTextView;
    /**
     * Holds ids in the order they were selected. Each id appears at most once, because it is only
     * added when absent.
     */
    private ArrayList<Integer> selectedIds;

    /**
     * One row of the list: a check icon, a title and a price, with its views bound from the layout
     * it reports.
     */
    public static final class CheckItem extends BaseItemView {
        @BindView(R.id.checkItem)
        public ImageView checkItemImageView;
        @BindView(R.id.price)
        public TextView priceTextView;
        @BindView(R.id.titleTextView)
        public TextView titleTextView;

        /**
         * Title and price must not be null, so an advert with a missing name or price makes this
         * call fail. The flag picks the checked or unchecked cart icon.
         */
        public final void bind(String str, String str2, boolean z) {
            Intrinsics.checkParameterIsNotNull(str, "title");
            Intrinsics.checkParameterIsNotNull(str2, "price");
            ImageView imageView = this.checkItemImageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("checkItemImageView");
            }
            imageView.setImageResource(z ? R.drawable.ic_cart_checked : R.drawable.ic_cart_unchecked);
            TextView textView = this.titleTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
            }
            textView.setText(str);
            TextView textView2 = this.priceTextView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("priceTextView");
            }
            textView2.setText(str2);
        }

        public CheckItem(Context context) {
            super(context);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        public final ImageView getCheckItemImageView() {
            ImageView imageView = this.checkItemImageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("checkItemImageView");
            }
            return imageView;
        }

        public final void setCheckItemImageView(ImageView imageView) {
            Intrinsics.checkParameterIsNotNull(imageView, "<set-?>");
            this.checkItemImageView = imageView;
        }

        public final TextView getTitleTextView() {
            TextView textView = this.titleTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
            }
            return textView;
        }

        public final void setTitleTextView(TextView textView) {
            Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
            this.titleTextView = textView;
        }

        public final TextView getPriceTextView() {
            TextView textView = this.priceTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("priceTextView");
            }
            return textView;
        }

        public final void setPriceTextView(TextView textView) {
            Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
            this.priceTextView = textView;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.gdk_modal_additional_item;
        }
    }

    /**
     * Closes without invoking completion, so cancelling discards the current selection.
     */
    private final void hideOverlay() {
        dismiss();
    }

    /**
     * Removing all views first keeps the list from growing on each toggle. Every call creates
     * fresh rows and fresh listeners for all items, and an empty items array leaves the holder
     * empty.
     */
    private final void rebuildOptions() {
        LinearLayout linearLayout = this.optionsLinearLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsLinearLayout");
        }
        linearLayout.removeAllViews();
        MarketAdvert[] marketAdvertArr = this.items;
        for (final MarketAdvert marketAdvert : marketAdvertArr) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            CheckItem checkItem = new CheckItem(context);
            String name = marketAdvert.getName();
            String price = marketAdvert.getPrice();
            // contains boxes the id, so membership compares id values, not references.
            checkItem.bind(name, price, this.selectedIds.contains(marketAdvert.getId()));
            checkItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Toggle the item's selection and rebuild the list
                    if (selectedIds.contains(marketAdvert.getId())) {
                        // Integer.valueOf matters here, because passing a bare int would call
                        // remove by index rather than by value, removing the wrong entry or
                        // throwing. For example, with selectedIds [3, 7], a tap on advert 3 leaves
                        // [7].
                        selectedIds.remove(Integer.valueOf(marketAdvert.getId()));
                    } else {
                        selectedIds.add(Integer.valueOf(marketAdvert.getId()));
                    }
                    // The rebuild replaces every row, including the one just tapped, so this
                    // listener is discarded right after it runs.
                    rebuildOptions();
                }
            });
            LinearLayout linearLayout2 = this.optionsLinearLayout;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("optionsLinearLayout");
            }
            linearLayout2.addView(checkItem);
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        TextView textView = this.cancelButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CartConfigDialog.this.hideOverlay();
            }
        });
        TextView textView2 = this.nextTextView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextTextView");
        }
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is dismissed before the callback runs. The callback receives the live
                // selectedIds list itself, so later changes by either side are shared. With no
                // taps it receives an empty list.
                CartConfigDialog.this.dismiss();
                Function1<ArrayList<Integer>, Unit> completion = CartConfigDialog.this.getCompletion();
                completion.invoke(CartConfigDialog.this.selectedIds);
            }
        });
        // The list is drawn only here, once the bound holder exists, because rebuildOptions reads
        // optionsLinearLayout.
        rebuildOptions();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gdk_cart_modal;
    }

    public CartConfigDialog(Context context, MarketAdvert[] marketAdvertArr, Function1<? super ArrayList<Integer>, Unit> completion) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(marketAdvertArr, "items");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        this.items = marketAdvertArr;
        // The cast only narrows the callback's generic type. selectedIds is created here so it
        // exists before any rebuild.
        this.completion = (Function1<ArrayList<Integer>, Unit>) (Function1) completion;
        this.selectedIds = new ArrayList<>();
    }

    public final Function1<ArrayList<Integer>, Unit> getCompletion() {
        return this.completion;
    }
}
