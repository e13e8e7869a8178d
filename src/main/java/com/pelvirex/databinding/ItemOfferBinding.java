/*
 * Binds the item_offer card layout and exposes thirteen of its views as final fields. These cover
 * the product image, the shop logo, a popular-offer container, name, shop, category and type
 * texts, two price pairs, and an hour icon with its text. Callers populate these fields
 * themselves. The inflate overloads either go through DataBindingUtil or inflate directly and pass
 * the result through bind. bind rejects any view without the expected layout tag. The dirty flag
 * only records whether a rebind is pending, since no expressions are evaluated.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvirex.R;

public class ItemOfferBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_offer_product, 1);
        sViewsWithIds.put(R.id.layout_popular_offer, 2);
        sViewsWithIds.put(R.id.text_offer_name, 3);
        sViewsWithIds.put(R.id.text_offer_shop, 4);
        sViewsWithIds.put(R.id.text_offer_category, 5);
        sViewsWithIds.put(R.id.text_offer_type, 6);
        sViewsWithIds.put(R.id.text_offer_price_tk, 7);
        sViewsWithIds.put(R.id.text_offer_price, 8);
        sViewsWithIds.put(R.id.text_offer_sale_price_tk, 9);
        sViewsWithIds.put(R.id.text_offer_sale_price, 10);
        sViewsWithIds.put(R.id.image_offer_hour, 11);
        sViewsWithIds.put(R.id.text_offer_hour_ago, 12);
        sViewsWithIds.put(R.id.image_offer_shop_logo, 13);
    }

    /**
     * Starts at -1 so the binding counts as dirty even before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView imageOfferHour;
    @NonNull
    public final SimpleDraweeView imageOfferProduct;
    @NonNull
    public final SimpleDraweeView imageOfferShopLogo;
    @NonNull
    public final LinearLayout layoutPopularOffer;
    @NonNull
    public final TextView textOfferCategory;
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
    public final TextView textOfferShop;
    @NonNull
    public final TextView textOfferType;
    @NonNull
    private final CardView cardRoot;

    public ItemOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots hold the root plus the thirteen ids. For example, image_offer_hour is
        // entered as 11, so bindings[11] is cast to ImageView. text_offer_price is 8 and
        // text_offer_price_tk is 7, so each price pair is read from two adjacent slots.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Fields are assigned in name order rather than slot order, which is harmless because each
        // reads a fixed index.
        this.imageOfferHour = (ImageView) bindings[11];
        this.imageOfferProduct = (SimpleDraweeView) bindings[1];
        this.imageOfferShopLogo = (SimpleDraweeView) bindings[13];
        this.layoutPopularOffer = (LinearLayout) bindings[2];
        this.cardRoot = (CardView) bindings[0];
        // Drops the layout tag after mapping, so the same view cannot pass bind again.
        this.cardRoot.setTag(null);
        this.textOfferCategory = (TextView) bindings[5];
        this.textOfferHourAgo = (TextView) bindings[12];
        this.textOfferName = (TextView) bindings[3];
        this.textOfferPrice = (TextView) bindings[8];
        this.textOfferPriceTk = (TextView) bindings[7];
        this.textOfferSalePrice = (TextView) bindings[10];
        this.textOfferSalePriceTk = (TextView) bindings[9];
        this.textOfferShop = (TextView) bindings[4];
        this.textOfferType = (TextView) bindings[6];
        setRootTag(root);
        // Requests a rebind after all fields are set, so executeBindings runs against a fully
        // built binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, whether it is the initial -1 or the 1 set by
            // invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Returns false because no observable values are tracked, so field changes never trigger a
        // rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only resets the flag. The thirteen views keep whatever values callers last assigned.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast depends on DataBindingUtil mapping item_offer to this class. The optional
        // parent is used for layout parameters, and the view is attached only when attachToRoot is
        // true.
        return (ItemOfferBinding) DataBindingUtil.inflate(inflater, R.layout.item_offer, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the library's default component, which may be null when none has been registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_offer, null, false), component);
    }

    @NonNull
    public static ItemOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOfferBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws for any view that is not the untouched root of item_offer, including a view that
        // this class has already bound.
        if ("layout/item_offer_0".equals(view.getTag())) {
            return new ItemOfferBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
