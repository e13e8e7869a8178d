/*
 * Binds the popular offer layout, which has the same shape as the in-store screen: a content
 * layout holding a RecyclerView and an included no-network layout, and a SwipeRefreshLayout found
 * by id. Its one list variable is also named inStoreItems. Setting that variable registers a
 * listener on the list, sets dirty bit 2 and schedules a rebind, after which executeBindings hands
 * the list to the RecyclerView's adapter. The included lytFailedCategory binding shares
 * invalidation, pending checks, lifecycle owner and execution with this binding. Bit 1 tracks the
 * include, bit 2 the list and bit 4 a full refresh.
 */
package com.pelvirex.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvirex.R;

import eu.davidea.flexibleadapter.databinding.BindingAdapters;

public class ActivityPopularOfferBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding for the included no-network layout, taken from slot 3.
     */
    @Nullable
    public final IncludeNoNetworkBinding lytFailedCategory;
    @Nullable
    private ObservableArrayList mInStoreItems;
    /**
     * Every bit is set at first, so nothing counts as settled before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLyt;

    public ActivityPopularOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable local fields: 0 for the include and 1 for the list.
        super(bindingComponent, root, 2);
        // Slot order: 0 root, 1 content layout, 2 recycler, 3 include, 4 refresh layout.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.lytFailedCategory = (IncludeNoNetworkBinding) bindings[3];
        // Links the included binding to this one as its parent, so its rebinds are requested
        // through this binding.
        setContainedBinding(this.lytFailedCategory);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        // The recycler is mapped by tag, so clearing the tag afterwards leaves only the view
        // itself.
        this.recyclerView.setTag(null);
        this.swipeRefreshLyt = (SwipeRefreshLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // One include of include_no_network sits inside slot 1, and its binding is stored in slot
        // 3.
        sIncludes.setIncludes(1, new String[]{"include_no_network"}, new int[]{3}, new int[]{R.layout.include_no_network});
        sViewsWithIds = new SparseIntArray();
        // The refresh layout is the only view located by id.
        sViewsWithIds.put(R.id.swipeRefreshLyt, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // Invalidating the include too means a full refresh covers both layouts.
        lytFailedCategory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the include has any, even when this binding's flags are clear.
        if (lytFailedCategory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than inStoreItems.
        if (com.pelvirex.BR.inStoreItems == variableId) {
            setInStoreItems((ObservableArrayList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInStoreItems(@Nullable ObservableArrayList InStoreItems) {
        // Local field 1 now watches the new list instead of the old one; with null, no list is
        // watched.
        updateRegistration(1, InStoreItems);
        this.mInStoreItems = InStoreItems;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Notifies observers of this binding's inStoreItems property, then schedules the rebind.
        notifyPropertyChanged(com.pelvirex.BR.inStoreItems);
        super.requestRebind();
    }

    @Nullable
    public ObservableArrayList getInStoreItems() {
        return this.mInStoreItems;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include shares this binding's lifecycle owner.
        lytFailedCategory.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The case numbers match the local field ids: 0 for the include and 1 for the
                // list.
                return onChangeLytFailedCategory((IncludeNoNetworkBinding) object, fieldId);
            case 1 :
                return onChangeInStoreItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLytFailedCategory(IncludeNoNetworkBinding lytFailedCategory, int fieldId) {
        switch (fieldId) {
            // Bit 1 falls outside mask 6, so a change in the include alone leaves the adapter as
            // it is.
            case 0 :
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeInStoreItems(ObservableArrayList InStoreItems, int fieldId) {
        switch (fieldId) {
            // Any list change arrives as fieldId 0 and sets bit 2.
            case 0 :
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableArrayList inStoreItems = this.mInStoreItems;
        // The adapter is set when bit 2 or bit 4 is present. For example, invalidateAll leaves the
        // flags at 4 and 4 & 6 = 4, so the adapter is set; flags of 1 give 1 & 6 = 0, so it is
        // not.
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.setAdapter(this.recyclerView, inStoreItems);
        }
        // The include's pending bindings run after this binding's own views.
        executeBindingsOn(lytFailedCategory);
    }

    @NonNull
    public static ActivityPopularOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPopularOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPopularOfferBinding) DataBindingUtil.inflate(inflater, R.layout.activity_popular_offer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPopularOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPopularOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root.
        return bind(inflater.inflate(R.layout.activity_popular_offer, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPopularOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPopularOfferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not the popular offer layout tag throws a RuntimeException.
        if ("layout/activity_popular_offer_0".equals(view.getTag())) {
            return new ActivityPopularOfferBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
