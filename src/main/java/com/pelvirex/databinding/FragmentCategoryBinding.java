/*
 * Binds the fragment_category layout, handing an observable category list to the RecyclerView
 * inside its root SwipeRefreshLayout. setCategoryItems or setVariable stores the list, watches it
 * in slot 0 and marks bit 0x1 dirty, and later list changes mark the same bit. executeBindings
 * takes and clears the flags under the lock. It re-applies the adapter if the list bit or the
 * full-invalidate bit 0x2 is set. The static inflate and bind methods create instances, and bind
 * first verifies the root tag.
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

public class FragmentCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerCategory;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    private ObservableArrayList mCategoryItems;
    /**
     * Begins with all bits set. The constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: slot 0, holding the category list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerCategory = (RecyclerView) bindings[1];
        this.recyclerCategory.setTag(null);
        // The root is index 0 and the RecyclerView index 1. Both tags are cleared once the views
        // are stored.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 test, so the adapter is set on the first pass
                // whether or not a list exists.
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
        // Any other id returns false. A value that is not an ObservableArrayList fails the cast.
        if (com.pelvirex.BR.categoryItems == variableId) {
            setCategoryItems((ObservableArrayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategoryItems(@Nullable ObservableArrayList CategoryItems) {
        // Reassigns slot 0's listener to the new list, so the previous list no longer marks this
        // binding dirty.
        updateRegistration(0, CategoryItems);
        this.mCategoryItems = CategoryItems;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelvirex.BR.categoryItems);
        super.requestRebind();
    }
    @Nullable
    public ObservableArrayList getCategoryItems() {
        return mCategoryItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategoryItems(ObservableArrayList CategoryItems, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets the same bit as setCategoryItems. Other ids return false and schedule
            // no pass.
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
        // Taking and clearing the flags together under the lock keeps a change made mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList categoryItems = mCategoryItems;

        // 0x3 joins the list bit 0x1 and the full bit 0x2. For example, after setCategoryItems the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the adapter is set.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setAdapter(this.recyclerCategory, categoryItems);
        }
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and builds this binding.
        return DataBindingUtil.<FragmentCategoryBinding>inflate(inflater, R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_category, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views without this layout's root tag raise a RuntimeException.
        if (!"layout/fragment_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): categoryItems
        flag 1 (0x2L): null
    flag mapping end*/
}
