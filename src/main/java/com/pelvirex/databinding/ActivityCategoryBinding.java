/*
 * Binds the category screen layout. It maps the inflated views into typed fields, wraps two
 * included layouts as child bindings, and feeds an observable item list into the RecyclerView
 * through a FlexibleAdapter binding adapter. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * reapplies the adapter when the items bit or the full-invalidate bit is set. Invalidating,
 * checking for pending work and running bindings are each forwarded to the two child bindings, so
 * the includes keep in step with the screen.
 */
package com.pelvirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvirex.R;

import eu.davidea.flexibleadapter.databinding.BindingAdapters;

public class ActivityCategoryBinding extends ViewDataBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Eight view slots are mapped. Slot 1 hosts the two included layouts, which land in slots
        // 3 and 4 and become child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"include_no_network", "include_no_item"},
            new int[] {3, 4},
            new int[] { com.pelvirex.R.layout.include_no_network,
                            com.pelvirex.R.layout.include_no_item});
        // Views that have ids but no binding expressions take slots 5 to 7 so they can still be
        // exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvirex.R.id.appBar, 5);
        sViewsWithIds.put(com.pelvirex.R.id.toolbar, 6);
        sViewsWithIds.put(com.pelvirex.R.id.swipeRefresh, 7);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @Nullable
    public final com.pelvirex.databinding.IncludeNoNetworkBinding lytFailedCategory;
    @Nullable
    public final com.pelvirex.databinding.IncludeNoItemBinding lytNoItemCategory;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private ObservableArrayList mItems;
    // runtime
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ActivityCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the count of observed local fields: the two included bindings (ids 0 and 1) and
        // the items list (id 2), matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[5];
        this.lytFailedCategory = (com.pelvirex.databinding.IncludeNoNetworkBinding) bindings[3];
        setContainedBinding(this.lytFailedCategory);
        this.lytNoItemCategory = (com.pelvirex.databinding.IncludeNoItemBinding) bindings[4];
        setContainedBinding(this.lytNoItemCategory);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view has its layout-marker tag cleared once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        // The root gets a tag pointing back to this binding, so the binding can be found again
        // from the view.
        setRootTag(root);
        // Starting fully dirty means the first executeBindings pass applies the adapter even if
        // setItems is never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. 0x8 is the full-invalidate bit, and because
                // executeBindings tests 0xc, that bit alone is enough to re-run setAdapter with
                // the current items.
                mDirtyFlags = 0x8L;
        }
        // The child bindings are invalidated as well, so the included layouts also rebind on the
        // next pass.
        lytFailedCategory.invalidateAll();
        lytNoItemCategory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending work for this binding.
        if (lytFailedCategory.hasPendingBindings()) {
            return true;
        }
        if (lytNoItemCategory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.items is accepted; any other id returns false, so the caller can tell that the
        // variable does not belong to this layout.
        if (com.pelvirex.BR.items == variableId) {
            setItems((ObservableArrayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItems(@Nullable ObservableArrayList Items) {
        // Registers this binding as a listener on the new list under local field id 2, so later
        // list changes arrive through onChangeItems; any previous list's listener is dropped.
        updateRegistration(2, Items);
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.pelvirex.BR.items);
        // A rebind is requested at once instead of waiting for a list change.
        super.requestRebind();
    }
    @Nullable
    public ObservableArrayList getItems() {
        return mItems;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lytFailedCategory.setLifecycleOwner(lifecycleOwner);
        lytNoItemCategory.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration order: 0 and 1 for the includes, 2 for items.
        // Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLytFailedCategory((com.pelvirex.databinding.IncludeNoNetworkBinding) object, fieldId);
            case 1 :
                return onChangeLytNoItemCategory((com.pelvirex.databinding.IncludeNoItemBinding) object, fieldId);
            case 2 :
                return onChangeItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLytFailedCategory(com.pelvirex.databinding.IncludeNoNetworkBinding LytFailedCategory, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to one specific property of
        // the include is ignored here.
        if (fieldId == com.pelvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLytNoItemCategory(com.pelvirex.databinding.IncludeNoItemBinding LytNoItemCategory, int fieldId) {
        if (fieldId == com.pelvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableArrayList Items, int fieldId) {
        // Sets the same 0x4 bit as setItems, so an in-place list change also takes the adapter
        // path.
        if (fieldId == com.pelvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being bound sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList items = mItems;

        // 0xc combines bit 0x4 (items) and bit 0x8 (full invalidate). Example: if only an include
        // changed, the flags are 0x1 and 0x1 & 0xc is 0, so the adapter is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setAdapter(this.recyclerView, items);
        }
        // The child bindings are flushed in the same pass as the parent.
        executeBindingsOn(lytFailedCategory);
        executeBindingsOn(lytNoItemCategory);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCategoryBinding>inflate(inflater, R.layout.activity_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_category, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's expected tag; a view from any other layout is rejected
        // with an exception.
        if (!"layout/activity_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCategoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): lytFailedCategory
        flag 1 (0x2L): lytNoItemCategory
        flag 2 (0x4L): items
        flag 3 (0x8L): null
    flag mapping end*/
}
