/*
 * Binds the item_latest_offer card, which holds an offer image, three text views for offer name,
 * category and shop name, and a plain image view for the shop. It exposes these as final fields
 * that callers set by hand. Construction goes through the inflate or bind factories, which both
 * end in the constructor that slots the views. Because nothing is bound from variables,
 * executeBindings only clears the dirty flag that invalidateAll sets.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvirex.R;

public class ItemLatestOfferBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_offer, 1);
        sViewsWithIds.put(R.id.text_offer_name, 2);
        sViewsWithIds.put(R.id.text_category, 3);
        sViewsWithIds.put(R.id.text_shop_name, 4);
        sViewsWithIds.put(R.id.image_shop, 5);
    }

    /**
     * Holds the pending-work bits, guarded by this object's lock. Any nonzero value counts as
     * pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final SimpleDraweeView imageOffer;
    @NonNull
    public final ImageView imageShop;
    @NonNull
    public final TextView textCategory;
    @NonNull
    public final TextView textOfferName;
    @NonNull
    public final TextView textShopName;
    @NonNull
    private final CardView cardRoot;

    public ItemLatestOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots cover the root at 0 and the five ids. For example, image_shop is entered as 5,
        // so bindings[5] is cast to ImageView, while image_offer at 1 is cast to SimpleDraweeView.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageOffer = (SimpleDraweeView) bindings[1];
        this.imageShop = (ImageView) bindings[5];
        this.cardRoot = (CardView) bindings[0];
        // Removes the layout tag from the card once it has been read, so bind will no longer
        // accept this view.
        this.cardRoot.setTag(null);
        this.textCategory = (TextView) bindings[3];
        this.textOfferName = (TextView) bindings[2];
        this.textShopName = (TextView) bindings[4];
        // Links the root view to this binding so library lookups by view can find it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set inside the lock, but the rebind request is made after the lock is
        // released.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Stores nothing and returns true for any id and value.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemLatestOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLatestOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemLatestOfferBinding) DataBindingUtil.inflate(inflater, R.layout.item_latest_offer, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLatestOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLatestOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the caller must add the root to a container itself.
        return bind(inflater.inflate(R.layout.item_latest_offer, null, false), component);
    }

    @NonNull
    public static ItemLatestOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLatestOfferBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Accepts only a view whose tag equals this string. A mismatch, including a null tag,
        // raises a RuntimeException that names the tag.
        if ("layout/item_latest_offer_0".equals(view.getTag())) {
            return new ItemLatestOfferBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
