/*
 * Binds the fragment_available_store layout: a root SwipeRefreshLayout wrapping a RecyclerView
 * that receives an observable store list. Setting the list, through setStoreItems or setVariable,
 * watches it in slot 0 and ORs bit 0x1 into mDirtyFlags, and change events from the list set the
 * same bit. executeBindings takes and clears the flags under the lock. It re-applies the adapter
 * when either the list bit or the full-invalidate bit 0x2 is set. Instances come from the static
 * inflate and bind methods, and bind rejects a root with the wrong tag.
 */
package com.pelvirex.databinding;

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

import com.pelvirex.R;

import eu.davidea.flexibleadapter.databinding.BindingAdapters;

public class FragmentAvailableStoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerAvailableStore;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    private ObservableArrayList mStoreItems;
    /**
     * Every bit is set at first. The constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentAvailableStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; the store list uses slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerAvailableStore = (RecyclerView) bindings[1];
        this.recyclerAvailableStore.setTag(null);
        // Index 0 is the root and index 1 the RecyclerView. Their tags are cleared after mapping.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 is non-zero, so a full invalidate always re-applies the adapter, even
                // with a null list.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids yield false. A non-ObservableArrayList value fails the cast.
        if (com.pelvirex.BR.storeItems == variableId) {
            setStoreItems((ObservableArrayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStoreItems(@Nullable ObservableArrayList StoreItems) {
        // Switches slot 0's listener to the new list, so an earlier list stops triggering rebinds.
        updateRegistration(0, StoreItems);
        this.mStoreItems = StoreItems;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelvirex.BR.storeItems);
        super.requestRebind();
    }
    @Nullable
    public ObservableArrayList getStoreItems() {
        return mStoreItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Other slot ids return false because only slot 0 is registered.
        switch (localFieldId) {
            case 0 :
                return onChangeStoreItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreItems(ObservableArrayList StoreItems, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the list dirty. Any other id returns false and requests
            // nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step keeps a change made during the pass for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList storeItems = mStoreItems;

        // Passes when the flags hold 0x1 or 0x2. For example, after a list change the flags are
        // 0x1, and 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setAdapter(this.recyclerAvailableStore, storeItems);
        }
    }
    @NonNull
    public static FragmentAvailableStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAvailableStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and builds the binding.
        return DataBindingUtil.<FragmentAvailableStoreBinding>inflate(inflater, R.layout.fragment_available_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAvailableStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAvailableStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, and relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_available_store, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAvailableStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAvailableStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this exact tag causes a RuntimeException.
        if (!"layout/fragment_available_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAvailableStoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): storeItems
        flag 1 (0x2L): null
    flag mapping end*/
}
