/*
 * Shows a three-choice finish dialog for the cart and reports the pressed button as an integer
 * code through a completion callback given at construction. The button fields are filled by the
 * generated view binding from the layout named in getLayoutResId, and each is read through a null
 * check that throws while it is unset. onViewReady attaches a listener to each button that routes
 * the tap to handleClick. handleClick compares the tapped view with each button in turn, sends the
 * matching code (0 go to cart, 1 purchase now, 2 stay in market) to the callback, then dismisses
 * the dialog. Callers read the codes through the static codes holder or the static getters.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.sosedionline.R;
import com.selmenia.sosedionline.ui.dialogs.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CartFinishDialog extends BaseDialog {
    /**
     * Single shared holder built in the static initializer; its getters read the static code
     * fields, so after class initialization they return 0, 1 and 2.
     */
    public static final ResultCodes codes;
    private static final int RESULT_GO_TO_CART = 0;
    /**
     * Not final: starts at 0 and is set to 1 in the static initializer, which keeps it apart from
     * RESULT_GO_TO_CART.
     */
    private static int RESULT_PURCHASE_NOW = 0;
    private static int RESULT_STAY_IN_MARKET = 0;
    /**
     * Receives at most one code per handleClick call, always before the dialog is dismissed.
     */
    private final Function1<Integer, Unit> completion;
    /**
     * Set by CartFinishDialog_ViewBinding and reset to null by its unbind; every read in this
     * class throws while it is null.
     */
    @BindView(R.id.goToCart)
    public TextView goToCartButton;
    @BindView(R.id.purchaseNow)
    public TextView purchaseNowButton;
    @BindView(R.id.stayInMarket)
    public TextView stayInMarketButton;

    /** Result codes passed to the completion callback. */
    public static final class ResultCodes {
        private ResultCodes() {
        }

        /**
         * Takes a marker argument it ignores; the static initializer calls it with null to build
         * the one codes instance.
         */
        public ResultCodes(DefaultConstructorMarker marker) {
            this();
        }

        public final int getGoToCartResult() {
            return CartFinishDialog.getResultGoToCart();
        }

        public final int getPurchaseNowResult() {
            return CartFinishDialog.getResultPurchaseNow();
        }

        public final int getStayInMarketResult() {
            return CartFinishDialog.getResultStayInMarket();
        }
    }

    static {
        // Both codes are assigned before codes is published, so its getters return 1 and 2 rather
        // than the initial 0.
        ResultCodes resultCodes = new ResultCodes(null);
        RESULT_PURCHASE_NOW = 1;
        RESULT_STAY_IN_MARKET = 2;
        codes = resultCodes;
    }

    public CartFinishDialog(Context context, Function1<? super Integer, Unit> completion) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        // The cast lets invoke accept an Integer; this class only ever passes Integer codes.
        this.completion = (Function1<Integer, Unit>) completion;
    }

    public static final int getResultGoToCart() {
        return RESULT_GO_TO_CART;
    }

    public static final int getResultPurchaseNow() {
        return RESULT_PURCHASE_NOW;
    }

    public static final int getResultStayInMarket() {
        return RESULT_STAY_IN_MARKET;
    }

    /**
     * Buttons are checked in a fixed order, and a field is null-checked only when reached, so a
     * null one throws before its comparison. Example: a tap on purchaseNow fails the first
     * comparison, matches the second and invokes completion with 1. A view that matches no button
     * sends no code.
     */
    public final void handleClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        TextView textView = this.goToCartButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("goToCartButton");
        }
        if (Intrinsics.areEqual(view, textView)) {
            this.completion.invoke(Integer.valueOf(RESULT_GO_TO_CART));
        } else {
            TextView textView2 = this.purchaseNowButton;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("purchaseNowButton");
            }
            if (Intrinsics.areEqual(view, textView2)) {
                this.completion.invoke(Integer.valueOf(RESULT_PURCHASE_NOW));
            } else {
                TextView textView3 = this.stayInMarketButton;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stayInMarketButton");
                }
                if (Intrinsics.areEqual(view, textView3)) {
                    this.completion.invoke(Integer.valueOf(RESULT_STAY_IN_MARKET));
                }
            }
        }
        // Runs after the callback returns, on every path, including a view that matched no button.
        dismiss();
    }

    @Override
    protected void onViewReady() {
        // Parent setup runs first, before any button field is read.
        super.onViewReady();
        TextView textView = this.goToCartButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("goToCartButton");
        }
        // The listener passes the bound field, not the clicked view, so the identity comparison in
        // handleClick matches this button.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CartFinishDialog dialog = CartFinishDialog.this;
                dialog.handleClick(dialog.getGoToCartButton());
            }
        });
        TextView textView2 = this.purchaseNowButton;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseNowButton");
        }
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CartFinishDialog dialog = CartFinishDialog.this;
                dialog.handleClick(dialog.getPurchaseNowButton());
            }
        });
        TextView textView3 = this.stayInMarketButton;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stayInMarketButton");
        }
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CartFinishDialog dialog = CartFinishDialog.this;
                // getStayInMarketButton returns the stay-in-market button, so this click reports the
                // stay-in-market code.
                dialog.handleClick(dialog.getStayInMarketButton());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain views with ids goToCart, purchaseNow and stayInMarket, because
        // the binding looks up each one as required.
        return R.layout.gdk_cart_modal_finish;
    }

    public final TextView getGoToCartButton() {
        TextView textView = this.goToCartButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("goToCartButton");
        }
        return textView;
    }

    public final TextView getPurchaseNowButton() {
        TextView textView = this.purchaseNowButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseNowButton");
        }
        return textView;
    }

    public final TextView getStayInMarketButton() {
        TextView textView = this.stayInMarketButton;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stayInMarketButton");
        }
        return textView;
    }
}
