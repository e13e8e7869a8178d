/*
 * Holds the views of the include_no_network layout: a root RelativeLayout, a message TextView and
 * a retry Button. With no variables or binding expressions, the dirty flags only track whether a
 * pass has run since the last invalidate. FragmentOfferOfTheHourBinding holds one as
 * lytFailedCategory. It forwards invalidateAll, setLifecycleOwner and executeBindings to it, and
 * reports it in hasPendingBindings. The views are public final fields, so callers set text or
 * click handling on them directly.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvirex.R;

public class IncludeNoNetworkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView failedMessage;
    @NonNull
    public final Button failedRetry;
    @NonNull
    public final RelativeLayout relativeLytNoNetwork;
    private long mDirtyFlags;

    public IncludeNoNetworkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed slots, so onFieldChange is never reached with real data.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: 0 is the tagged root, and 1 and 2 the message and retry views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.failedMessage = (TextView) bindings[1];
        // The button is looked up only by id, so any tag it has stays untouched.
        this.failedRetry = (Button) bindings[2];
        this.relativeLytNoNetwork = (RelativeLayout) bindings[0];
        this.relativeLytNoNetwork.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it stays set until the next executeBindings.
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
        // Accepts no real variables; any id is answered true and the value is dropped.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was ever registered for this binding.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is all a pass does here; the parent relies on this to see the
            // child as settled.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static IncludeNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeNoNetworkBinding) DataBindingUtil.inflate(inflater, R.layout.include_no_network, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent view, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.include_no_network, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeNoNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeNoNetworkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this layout tag throws RuntimeException, which guards the casts
        // in the constructor.
        if (!"layout/include_no_network_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new IncludeNoNetworkBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 and 2, which the constructor reads back as the message and button.
        sViewsWithIds.put(R.id.failed_message, 1);
        sViewsWithIds.put(R.id.failed_retry, 2);
    }
}
