/*
 * Binds the item_category layout, a card with a title text and an image, and exposes both views as
 * final fields for callers to fill in directly. The static inflate and bind methods produce or
 * check the view tree, and the constructor sorts its views into slots and marks the binding dirty.
 * The layout holds no variables or expressions, so the only state is the dirty flag. invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the instance
 * lock.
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

public class ItemCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_category_title, 1);
        sViewsWithIds.put(R.id.image_category, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final SimpleDraweeView imageCategory;
    @NonNull
    public final TextView tvCategoryTitle;
    @NonNull
    private final CardView cardRoot;

    public ItemCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is one slot for the root plus the two id entries. So bindings spans indices
        // 0 to 2, and each cast below must match the view type in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageCategory = (SimpleDraweeView) bindings[2];
        this.cardRoot = (CardView) bindings[0];
        // Clears the layout tag that bind checked. A later bind call on this same view then fails
        // the tag test and throws.
        this.cardRoot.setTag(null);
        this.tvCategoryTitle = (TextView) bindings[1];
        setRootTag(root);
        // A new binding therefore reports pending bindings until the requested executeBindings
        // runs.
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
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_category, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.item_category, null, false), component);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the root of an item_category layout that is not yet bound carries this tag. Any
        // other view throws, and the message shows its tag, or null.
        if ("layout/item_category_0".equals(view.getTag())) {
            return new ItemCategoryBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
