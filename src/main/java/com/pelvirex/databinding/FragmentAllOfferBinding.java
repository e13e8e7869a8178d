/*
 * Binds the fragment_all_offer layout, feeding an observable list into its RecyclerView and
 * driving two included sub-layouts. Callers set the list through setItems or setVariable. The list
 * and both included bindings are watched, and a change from any of them ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears the flags under the lock. It resets
 * the adapter only when the list bit or the full-invalidate bit is set, and runs the included
 * bindings on every pass. Instances come from the static inflate and bind methods, and bind checks
 * the root view's tag before building one.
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

public class FragmentAllOfferBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeNoNetworkBinding lytFailedCategory;
    @Nullable
    public final IncludeNoItemBinding lytFailedItem;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    private ObservableArrayList mItems;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the full-rebind bit
     * 0x8, and executeBindings resets it to zero after each pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Six views are mapped in total. Slot 1, the LinearLayout, holds the two includes, whose
        // bindings land at indexes 3 and 4 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"include_no_network", "include_no_item"},
            new int[] {3, 4},
            new int[] {R.layout.include_no_network,
                R.layout.include_no_item});
        // The SwipeRefreshLayout is located by its id rather than by a binding tag, and is placed
        // at index 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 5);
    }

    public FragmentAllOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields: slots 0 and 1 for the two includes and
        // slot 2 for the items list, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.lytFailedCategory = (IncludeNoNetworkBinding) bindings[3];
        // Registering each include as a contained binding lets its changes reach onFieldChange and
        // mark this binding dirty.
        setContainedBinding(this.lytFailedCategory);
        this.lytFailedItem = (IncludeNoItemBinding) bindings[4];
        setContainedBinding(this.lytFailedItem);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag only served to locate this view while mapping, so it is cleared once the field
        // holds the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // This view was matched by id, so there is no binding tag to clear here.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 on its own still forces the adapter to be set on
                // the next pass, because 0x8 & 0xc is non-zero.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so they are redrawn in the same pass as this layout.
        lytFailedCategory.invalidateAll();
        lytFailedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts. A caller waiting on this binding therefore
        // also waits for the included layouts.
        if (lytFailedCategory.hasPendingBindings()) {
            return true;
        }
        if (lytFailedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell this layout has no such variable. A
        // value that is not an ObservableArrayList fails the cast.
        if (com.pelvirex.BR.items == variableId) {
            setItems((ObservableArrayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItems(@Nullable ObservableArrayList Items) {
        // Moves slot 2's listener to the new list, so a list set earlier no longer marks this
        // binding dirty.
        updateRegistration(2, Items);
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.pelvirex.BR.items);
        super.requestRebind();
    }
    @Nullable
    public ObservableArrayList getItems() {
        return mItems;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lytFailedCategory.setLifecycleOwner(lifecycleOwner);
        lytFailedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. A true return means a
        // flag was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeLytFailedCategory((IncludeNoNetworkBinding) object, fieldId);
            case 1 :
                return onChangeLytFailedItem((IncludeNoItemBinding) object, fieldId);
            case 2 :
                return onChangeItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLytFailedCategory(IncludeNoNetworkBinding LytFailedCategory, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the include dirty; any other id returns false and schedules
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
    private boolean onChangeLytFailedItem(IncludeNoItemBinding LytFailedItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItems(ObservableArrayList Items, int fieldId) {
        switch (fieldId) {
            // A change reported with fieldId 0 sets the same 0x4 bit that setItems sets, so the
            // next pass re-applies the adapter.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList items = mItems;

        // 0xc covers the items bit 0x4 and the full-rebind bit 0x8. A change in an include alone
        // leaves the adapter untouched, e.g. 0x2 & 0xc = 0.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setAdapter(this.recyclerView, items);
        }
        // The includes are executed on every pass, whichever bits were set.
        executeBindingsOn(lytFailedCategory);
        executeBindingsOn(lytFailedItem);
    }
    @NonNull
    public static FragmentAllOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAllOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and builds the binding for this
        // layout.
        return DataBindingUtil.<FragmentAllOfferBinding>inflate(inflater, R.layout.fragment_all_offer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAllOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAllOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_all_offer, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAllOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAllOfferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the view as this layout's root. Any other view, including one with no tag,
        // raises a RuntimeException.
        if (!"layout/fragment_all_offer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAllOfferBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): lytFailedCategory
        flag 1 (0x2L): lytFailedItem
        flag 2 (0x4L): items
        flag 3 (0x8L): null
    flag mapping end*/
}
