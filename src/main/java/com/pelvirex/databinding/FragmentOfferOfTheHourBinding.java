/*
 * Binds the fragment_offer_of_the_hour layout: an observable item list feeds the RecyclerView, and
 * the include_no_network and include_no_item panels get child bindings. Three observed slots share
 * mDirtyFlags: bit 1 tracks the no-network child, bit 2 the no-item child and bit 4 the list,
 * while bit 8 marks a full invalidate. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both children, so the children follow the parent's state. Only
 * the list reaches the adapter; the children are simply re-executed on each pass.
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

public class FragmentOfferOfTheHourBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeNoNetworkBinding lytFailedCategory;
    @Nullable
    public final IncludeNoItemBinding lytFailedItem;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    private long mDirtyFlags;
    @Nullable
    private ObservableArrayList mItems;

    public FragmentOfferOfTheHourBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed slots: 0 and 1 are the included bindings and 2 is the item list.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        // Six slots: 0 is the root RelativeLayout, 1 the LinearLayout holding both includes, 2 the
        // RecyclerView, 3 and 4 the included bindings, and 5 the SwipeRefreshLayout found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.lytFailedCategory = (IncludeNoNetworkBinding) bindings[3];
        // Registers this binding as the child's container, so the child's rebind requests go
        // through this binding.
        this.setContainedBinding(this.lytFailedCategory);
        this.lytFailedItem = (IncludeNoItemBinding) bindings[4];
        this.setContainedBinding(this.lytFailedItem);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // The SwipeRefreshLayout is found by id rather than by a binding tag, so unlike the other
        // views its tag is not cleared.
        this.swipeRefresh = (SwipeRefreshLayout) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment of the full-invalidate bit; the bits 1, 2 and 4 it replaces are
            // already covered by it.
            this.mDirtyFlags = 8L;
        }

        // The children are invalidated too; otherwise their own first pass would never be forced.
        this.lytFailedCategory.invalidateAll();
        this.lytFailedItem.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A pending child counts as pending for the whole binding, even when this binding's own
        // flags are clear.
        if (this.lytFailedCategory.hasPendingBindings()) {
            return true;
        } else if (this.lytFailedItem.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.pelvirex.BR.items == variableId) {
            this.setItems((ObservableArrayList) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItems(@Nullable ObservableArrayList items) {
        // Slot 2 must match the case 2 branch in onFieldChange; a different slot would route list
        // changes to a child handler.
        this.updateRegistration(2, items);
        this.mItems = items;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(com.pelvirex.BR.items);
        super.requestRebind();
    }

    @Nullable
    public ObservableArrayList getItems() {
        return this.mItems;
    }

    /**
     * Passes the same owner to both children so that all three bindings follow one lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.lytFailedCategory.setLifecycleOwner(lifecycleOwner);
        this.lytFailedItem.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // A change in either child sets only bit 1 or 2. Neither bit is in the mask that
                // resets the adapter; they just force a pass that re-executes the children.
                return this.onChangeLytFailedCategory((IncludeNoNetworkBinding) object, fieldId);
            case 1:
                return this.onChangeLytFailedItem((IncludeNoItemBinding) object, fieldId);
            case 2:
                return this.onChangeItems((ObservableArrayList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLytFailedCategory(IncludeNoNetworkBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeLytFailedItem(IncludeNoItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItems(ObservableArrayList object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableArrayList items = this.mItems;
        // Mask 12 is bit 4 or bit 8. For example, flags of 2 (the no-item child changed) give 2 &
        // 12 = 0, so the adapter is left alone; flags of 8 after construction set it.
        if ((dirtyFlags & 12L) != 0L) {
            BindingAdapters.setAdapter(this.recyclerView, items);
        }

        // Runs each child's pending bindings on every pass, whatever the parent's flags were.
        executeBindingsOn(this.lytFailedCategory);
        executeBindingsOn(this.lytFailedItem);
    }

    @NonNull
    public static FragmentOfferOfTheHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferOfTheHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOfferOfTheHourBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_offer_of_the_hour, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOfferOfTheHourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferOfTheHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_offer_of_the_hour, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOfferOfTheHourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferOfTheHourBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_offer_of_the_hour_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentOfferOfTheHourBinding(bindingComponent, view);
        }
    }

    static {
        // Sized to the 6-slot bindings array. setIncludes says both includes sit inside the view
        // at index 1 and fills slots 3 and 4 with bindings for the given layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"include_no_network", "include_no_item"}, new int[]{3, 4}, new int[]{R.layout.include_no_network, R.layout.include_no_item});
        sViewsWithIds = new SparseIntArray();
        // The SwipeRefreshLayout has no binding expression, so its id is what places it in slot 5.
        sViewsWithIds.put(R.id.swipeRefresh, 5);
    }
}
