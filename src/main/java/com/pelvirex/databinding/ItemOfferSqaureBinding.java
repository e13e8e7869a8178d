/*
 * Binds the item_offer_sqaure card, which holds a product image, the offer and shop names, and two
 * price pairs. Each pair is a value text and a companion text for regular and sale price. The
 * views are public final fields that callers write to directly. Creation goes through the inflate
 * or bind factories into the constructor, which slots the views and requests a rebind. The rebind
 * does nothing beyond clearing the dirty flag, because the layout declares no variables.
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

public class ItemOfferSqaureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_offer_product, 1);
        sViewsWithIds.put(R.id.text_offer_name, 2);
        sViewsWithIds.put(R.id.text_shop_name, 3);
        sViewsWithIds.put(R.id.text_offer_price_tk, 4);
        sViewsWithIds.put(R.id.text_offer_price, 5);
        sViewsWithIds.put(R.id.text_offer_sale_price_tk, 6);
        sViewsWithIds.put(R.id.text_offer_sale_price, 7);
    }

    /**
     * The only mutable state, read and written under this object's lock. 0 means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final SimpleDraweeView imageOfferProduct;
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
    public final TextView textShopName;
    @NonNull
    private final CardView cardRoot;

    public ItemOfferSqaureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover the root and seven ids. For example, text_offer_sale_price is entered
        // as 7, so bindings[7] is the sale price text, and its companion at 6 is bindings[6].
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageOfferProduct = (SimpleDraweeView) bindings[1];
        this.cardRoot = (CardView) bindings[0];
        // Clears the layout tag that marked this view for bind. The root therefore fails that tag
        // check from now on.
        this.cardRoot.setTag(null);
        this.textOfferName = (TextView) bindings[2];
        this.textOfferPrice = (TextView) bindings[5];
        this.textOfferPriceTk = (TextView) bindings[4];
        this.textOfferSalePrice = (TextView) bindings[7];
        this.textOfferSalePriceTk = (TextView) bindings[6];
        this.textShopName = (TextView) bindings[3];
        // Stores this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty under the lock. The rebind request below is outside it, so
            // no other lock is held while this one is taken.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings has run at least once after the
            // latest invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps nothing, reporting true in every case.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The read value is not used. Resetting to 0 is what ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemOfferSqaureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOfferSqaureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Uses the item_offer_sqaure layout resource and relies on the library to return an
        // instance of this class for it.
        return (ItemOfferSqaureBinding) DataBindingUtil.inflate(inflater, R.layout.item_offer_sqaure, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOfferSqaureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOfferSqaureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached with a null parent, so root layout parameters from the XML are not
        // applied by a container.
        return bind(inflater.inflate(R.layout.item_offer_sqaure, null, false), component);
    }

    @NonNull
    public static ItemOfferSqaureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOfferSqaureBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any view other than an unbound item_offer_sqaure root, or one with no tag, ends in a
        // RuntimeException that quotes the tag.
        if ("layout/item_offer_sqaure_0".equals(view.getTag())) {
            return new ItemOfferSqaureBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
