/*
 * Holds the views of the item_all_offer card: an image view, a name text view and three pairs of
 * price texts plus an elapsed-time text. The layout has no variables or binding expressions, so
 * nothing is written to these views here; callers fill the public fields themselves. The dirty
 * flags only record whether a pass is still pending after invalidateAll. Inflation and bind both
 * check the root's layout tag before the constructor runs.
 */
package com.pelvirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvirex.R;

public class ItemAllOfferBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SimpleDraweeView imageOfferProduct;
    @NonNull
    public final TextView textOfferHourAgo;
    @NonNull
    public final TextView textOfferName;
    @NonNull
    public final TextView textOfferPrice;
    @NonNull
    public final TextView textOfferPriceTk;
    @NonNull
    public final TextView textOfferSalePrice;
    @NonNull
    public final TextView textOfferSalePriceTk;
    @NonNull
    private final CardView mboundView0;
    private long mDirtyFlags;

    public ItemAllOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, since the card binds no observable data.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: index 0 is the tagged CardView root, and indices 1 to 7 come from the id
        // table in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageOfferProduct = (SimpleDraweeView) bindings[1];
        // Only the root carries a binding tag, so it is the only view whose tag is cleared; the
        // id-mapped views keep theirs.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textOfferHourAgo = (TextView) bindings[7];
        this.textOfferName = (TextView) bindings[2];
        this.textOfferPrice = (TextView) bindings[4];
        // Slot 3 holds the price_tk view and slot 4 the price view, following the order in the id
        // table rather than the field order.
        this.textOfferPriceTk = (TextView) bindings[3];
        this.textOfferSalePrice = (TextView) bindings[6];
        this.textOfferSalePriceTk = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single full-invalidate bit; no other bits exist because nothing is bound.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The card declares no variables; the argument is ignored and true is returned for every
        // id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateRegistration, so there are never field changes to react
        // to.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // A pass does nothing but reset the flags, so the views keep whatever values callers
            // set.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ItemAllOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAllOfferBinding) DataBindingUtil.inflate(inflater, R.layout.item_all_offer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAllOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_all_offer, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAllOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllOfferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged by item_all_offer, so the casts to CardView, TextView and
        // the image view cannot hit a foreign layout.
        if (!"layout/item_all_offer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemAllOfferBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 7; the constructor's indices must match this table,
        // or the casts would pick the wrong views.
        sViewsWithIds.put(R.id.image_offer_product, 1);
        sViewsWithIds.put(R.id.text_offer_name, 2);
        sViewsWithIds.put(R.id.text_offer_price_tk, 3);
        sViewsWithIds.put(R.id.text_offer_price, 4);
        sViewsWithIds.put(R.id.text_offer_sale_price_tk, 5);
        sViewsWithIds.put(R.id.text_offer_sale_price, 6);
        sViewsWithIds.put(R.id.text_offer_hour_ago, 7);
    }
}
