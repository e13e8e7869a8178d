/*
 * Wraps an inflated test_lyt tree whose only referenced view is its root. With no ids mapped and
 * nothing bound, the binding goes through construction, invalidateAll and executeBindings, and the
 * only state that changes is one dirty flag.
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

import com.pelvirex.R;

/**
 * Binding for R.layout.test_lyt. The root LinearLayout is the only view it references; no
 * screen inflates this layout.
 */
public class TestLytBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child is mapped: mapBindings fills only slot 0, hence the array size of 1 in
     * the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set so the binding is pending at once; invalidateAll reduces it to 1
     * and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public TestLytBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag after mapping, so bind on the same root afterwards throws;
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    /**
     * Takes any id and value, stores nothing and sets no flag, so no rebind follows.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting the flag is the whole effect; hasPendingBindings returns false from here
            // on.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static TestLytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestLytBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (TestLytBinding) DataBindingUtil.inflate(inflater, R.layout.test_lyt, root, attachToRoot, component);
    }

    @NonNull
    public static TestLytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestLytBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The null parent means the root's layout_ attributes have no parent to apply to.
        return bind(inflater.inflate(R.layout.test_lyt, null, false), component);
    }

    @NonNull
    public static TestLytBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestLytBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the root of test_lyt carries this tag. Any other view, or one with a null tag,
        // throws.
        if ("layout/test_lyt_0".equals(view.getTag())) {
            // Construction happens only after the tag check, so mapBindings always receives a tree
            // inflated from test_lyt.
            return new TestLytBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
