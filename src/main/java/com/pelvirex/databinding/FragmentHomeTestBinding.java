/*
 * Exposes the home layout's views as public final fields, located through a static id table. The
 * table places the progress bar, banner slider, two view-all texts and the recycler view at fixed
 * slots 1 to 5, with the root at 0. The constructor casts each slot to its view type. The rest of
 * the rebind cycle is empty: there are no variables or observed fields, and a pass only resets the
 * dirty flag.
 */
package com.pelvirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvirex.R;

import ss.com.bannerslider.Slider;

/**
 * Holds direct references to the views of R.layout.fragment_home_test, the home screen of
 * HomeFragment. It declares no variables, so binding never writes to these views; the fragment
 * sets them directly.
 */
public class FragmentHomeTestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills; the constructor's casts depend
     * on these exact numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // If a slot number here changes, the matching cast below must change too; otherwise the
        // field gets another view, and a cast to a different type throws ClassCastException.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.banner_slider1, 2);
        sViewsWithIds.put(R.id.view_all__popular_offer, 3);
        sViewsWithIds.put(R.id.view_all_in_store, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    public final Slider bannerSlider1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView viewAllInStore;
    @NonNull
    public final TextView viewAllPopularOffer;

    public FragmentHomeTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count is one more than the highest index: the root plus 5 ids gives 6.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bannerSlider1 = (Slider) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's layout tag is cleared; the other five views were found by id, not by
        // tag.
        this.mboundView0.setTag(null);
        this.progress = (ProgressBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[5];
        this.viewAllInStore = (TextView) bindings[4];
        this.viewAllPopularOffer = (TextView) bindings[3];
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks for a rebind; the pass that follows changes no view.
     */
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
     * Returns true for any id and keeps nothing, since no variable is declared.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Clears the flags so hasPendingBindings turns false; none of the mapped views is written.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentHomeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentHomeTestBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_test, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then bind checks the root tag, so a layout whose root lacks
        // layout/fragment_home_test_0 throws.
        return bind(inflater.inflate(R.layout.fragment_home_test, null, false), component);
    }

    @NonNull
    public static FragmentHomeTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeTestBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the root of fragment_home_test carries this tag. Any other view, or one with a null tag,
        // throws.
        if ("layout/fragment_home_test_0".equals(view.getTag())) {
            return new FragmentHomeTestBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
