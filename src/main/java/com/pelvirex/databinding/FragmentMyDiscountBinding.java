/*
 * Binds the fragment_my_discount layout to an observable invoice list and hands that list to the
 * RecyclerView through the FlexibleAdapter binding adapter. The constructor maps the root
 * SwipeRefreshLayout and the RecyclerView, then marks everything dirty. setInvoiceItems, or any
 * change inside the registered list, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then reads and clears the flags under the lock and pushes the current list to
 * recyclerCategory.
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

public class FragmentMyDiscountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerCategory;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Bit mask of pending work: 1 means invoiceItems changed, 2 means a full invalidate, and 0
     * means nothing is pending.
     */
    private long mDirtyFlags;
    @Nullable
    private ObservableArrayList mInvoiceItems;

    public FragmentMyDiscountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable slots this binding listens to; slot 0 is
        // the invoice list.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Fills a 2-slot array from the layout's binding tags: index 0 is the root
        // SwipeRefreshLayout and index 1 the RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerCategory = (RecyclerView) bindings[1];
        // The tag only served as a marker for mapBindings, so clearing it leaves View.getTag free
        // for other use.
        this.recyclerCategory.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.setRootTag(root);
        // Sets flags to 2 and schedules the first pass, so the adapter receives the initial list
        // even before any setter runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, because bit 2 already covers every expression, so earlier bits
            // need not be kept.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.invoiceItems is accepted; any other id returns false. A value that is not an
        // ObservableArrayList throws ClassCastException here.
        if (com.pelvirex.BR.invoiceItems == variableId) {
            this.setInvoiceItems((ObservableArrayList) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setInvoiceItems(@Nullable ObservableArrayList invoiceItems) {
        // Moves the slot-0 listener from the old list to the new one, so later mutations reach
        // onFieldChange. A null list only drops the listener.
        this.updateRegistration(0, invoiceItems);
        this.mInvoiceItems = invoiceItems;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(com.pelvirex.BR.invoiceItems);
        super.requestRebind();
    }

    @Nullable
    public ObservableArrayList getInvoiceItems() {
        return this.mInvoiceItems;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeInvoiceItems((ObservableArrayList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInvoiceItems(ObservableArrayList object, int fieldId) {
        // Field id 0 is the catch-all id that an observable list reports on any mutation.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives while the adapter is being
            // set writes fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableArrayList invoiceItems = this.mInvoiceItems;
        // Mask 3 is bit 1 or bit 2. After construction the flags are 2, 2 & 3 = 2, so the adapter
        // is set; after a list mutation the flags are 1, so it is set again.
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.setAdapter(this.recyclerCategory, invoiceItems);
        }

    }

    @NonNull
    public static FragmentMyDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMyDiscountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_discount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.fragment_my_discount, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyDiscountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; a view from any other layout throws instead
        // of being mis-cast.
        if (!"layout/fragment_my_discount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMyDiscountBinding(bindingComponent, view);
        }
    }
}
