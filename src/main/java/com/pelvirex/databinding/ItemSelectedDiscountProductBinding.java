/*
 * Wraps one inflated item_selected_discount_product view tree. The static inflate and bind methods
 * create or check the tree, and the constructor maps its five text views and its root into public
 * fields. The base class then calls executeBindings, which only clears the dirty flag, because
 * nothing is bound to data. The view references never change after construction; mDirtyFlags is
 * read and written only under the object's lock.
 */
package com.pelvirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvirex.R;

/**
 * Holds direct references to the views of R.layout.item_selected_discount_product, a row of the
 * selected-products list in MakeMyDiscount. The root is layoutMain, the row's click target. It
 * declares no variables; the adapters fill the texts themselves.
 */
public class ItemSelectedDiscountProductBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the five ids take slots 1 to 5 in the order put here, tv_sl_no
        // first and tv_product_price last; 6 slots in all.
        sViewsWithIds.put(R.id.tv_sl_no, 1);
        sViewsWithIds.put(R.id.tv_product_id, 2);
        sViewsWithIds.put(R.id.tv_product_title, 3);
        sViewsWithIds.put(R.id.tv_sl_quantity, 4);
        sViewsWithIds.put(R.id.tv_product_price, 5);
    }

    /**
     * -1 sets every bit, so the binding is pending from the start; invalidateAll narrows it to the
     * single bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout layoutMain;
    @NonNull
    public final TextView tvProductId;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvProductTitle;
    @NonNull
    public final TextView tvSlNo;
    @NonNull
    public final TextView tvSlQuantity;

    public ItemSelectedDiscountProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count is one more than the highest index: the root plus 5 ids gives 6.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutMain = (LinearLayout) bindings[0];
        // Clears the layout tag after mapBindings has read it, so calling bind on this root a
        // second time throws; setRootTag then attaches this binding to the root.
        this.layoutMain.setTag(null);
        this.tvProductId = (TextView) bindings[2];
        this.tvProductPrice = (TextView) bindings[5];
        this.tvProductTitle = (TextView) bindings[3];
        // tvSlNo is assigned last but reads slot 1. Each field must read the slot its id was put
        // at above, or it points at another view; slot 0 would fail the TextView cast.
        this.tvSlNo = (TextView) bindings[1];
        this.tvSlQuantity = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings clears the flags, and becomes true again after
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * The super call registered 0 observed fields, so this has nothing to react to; false asks for
     * no rebind.
     */
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset under the lock, but no view is touched, because no
            // expression exists to evaluate.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemSelectedDiscountProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectedDiscountProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemSelectedDiscountProductBinding) DataBindingUtil.inflate(inflater, R.layout.item_selected_discount_product, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectedDiscountProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectedDiscountProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflating with a null parent means the root's layout_ attributes have no parent to apply
        // to; rows built for a list should use the overload that takes the parent.
        return bind(inflater.inflate(R.layout.item_selected_discount_product, null, false), component);
    }

    @NonNull
    public static ItemSelectedDiscountProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectedDiscountProductBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the root of item_selected_discount_product carries this tag. Any other view, or one with a null tag,
        // throws.
        if ("layout/item_selected_discount_product_0".equals(view.getTag())) {
            return new ItemSelectedDiscountProductBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
