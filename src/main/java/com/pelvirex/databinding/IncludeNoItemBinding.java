/*
 * Holds the views of the include_no_item layout: a root RelativeLayout and a message TextView. The
 * layout has no variables and no binding expressions, so the dirty flags are only set and cleared.
 * FragmentOfferOfTheHourBinding holds one of these as lytFailedItem. It invalidates this binding,
 * checks its pending state and executes it alongside its own pass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvirex.R;

public class IncludeNoItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView noItemMessage;
    @NonNull
    public final RelativeLayout relativeLytNoItem;
    private long mDirtyFlags;

    public IncludeNoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, since nothing in this layout is observable.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots: index 0 is the tagged root and index 1 the message view, found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Found by id rather than by a binding tag, so its tag is left as it is.
        this.noItemMessage = (TextView) bindings[1];
        this.relativeLytNoItem = (RelativeLayout) bindings[0];
        this.relativeLytNoItem.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The only bit in use; hasPendingBindings reports true until executeBindings clears
            // it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables here: the value is ignored and every id is reported as set.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered, so no field change can need a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; it turns hasPendingBindings false, which the
            // parent binding also checks.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static IncludeNoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeNoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeNoItemBinding) DataBindingUtil.inflate(inflater, R.layout.include_no_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeNoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeNoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_no_item, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeNoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeNoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged by this layout is accepted; any other view throws before
        // construction.
        if (!"layout/include_no_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new IncludeNoItemBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the message id to slot 1 of the bindings array.
        sViewsWithIds.put(R.id.no_item_message, 1);
    }
}
