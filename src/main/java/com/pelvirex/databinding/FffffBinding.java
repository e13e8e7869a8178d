/*
 * Binds the fffff layout: a NestedScrollView root holding two RecyclerViews, one fed by the
 * inStoreItems list and one by the popularItems list. Each setter registers its list under its own
 * local field, sets that list's dirty bit and requests a rebind. executeBindings then uses a
 * separate mask for each recycler, so only the recycler whose list changed gets a new adapter. Bit
 * 1 is popularItems, bit 2 is inStoreItems and bit 4 is a full refresh.
 */
package com.pelvirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvirex.R;

import eu.davidea.flexibleadapter.databinding.BindingAdapters;

public class FffffBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private ObservableArrayList mInStoreItems;
    @Nullable
    private ObservableArrayList mPopularItems;
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with bit 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    public final RecyclerView recyclerInStore;
    @NonNull
    public final RecyclerView recyclerPopularOffer;

    public FffffBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable local fields: 0 for popularItems and 1 for inStoreItems.
        super(bindingComponent, root, 2);
        // Three slots: the scroll view root and the two recyclers, all found by their binding
        // tags.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.recyclerInStore = (RecyclerView) bindings[1];
        // Each mapped view's binding tag is cleared once its slot is filled.
        this.recyclerInStore.setTag(null);
        this.recyclerPopularOffer = (RecyclerView) bindings[2];
        this.recyclerPopularOffer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // No view is looked up by id; all three views are found by tag.
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Checks popularItems first, then inStoreItems; any other id returns false.
        if (com.pelvirex.BR.popularItems == variableId) {
            setPopularItems((ObservableArrayList) variable);
        } else if (com.pelvirex.BR.inStoreItems == variableId) {
            setInStoreItems((ObservableArrayList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPopularItems(@Nullable ObservableArrayList PopularItems) {
        // Local field 0 watches the new popular list; the listener on the previous list is
        // dropped, and null leaves no list watched.
        updateRegistration(0, PopularItems);
        this.mPopularItems = PopularItems;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Observers of this binding's popularItems property are notified before the rebind is
        // scheduled.
        notifyPropertyChanged(com.pelvirex.BR.popularItems);
        super.requestRebind();
    }

    @Nullable
    public ObservableArrayList getPopularItems() {
        return this.mPopularItems;
    }

    public void setInStoreItems(@Nullable ObservableArrayList InStoreItems) {
        // Local field 1 watches the in-store list, kept separate from field 0 so each list marks
        // only its own bit.
        updateRegistration(1, InStoreItems);
        this.mInStoreItems = InStoreItems;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(com.pelvirex.BR.inStoreItems);
        super.requestRebind();
    }

    @Nullable
    public ObservableArrayList getInStoreItems() {
        return this.mInStoreItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers follow the registration ids: 0 is popularItems and 1 is inStoreItems.
        switch (localFieldId) {
            case 0 :
                return onChangePopularItems((ObservableArrayList) object, fieldId);
            case 1 :
                return onChangeInStoreItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }

    private boolean onChangePopularItems(ObservableArrayList PopularItems, int fieldId) {
        switch (fieldId) {
            // Any change to the popular list arrives as fieldId 0 and sets bit 1.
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
            // Any change to the in-store list arrives as fieldId 0 and sets bit 2.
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
        // Taking and zeroing the flags under the lock lets changes made during this pass wait for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableArrayList PopularItems = this.mPopularItems;
        ObservableArrayList InStoreItems = this.mInStoreItems;
        // Mask 6 is in-store bit 2 plus full-refresh bit 4. For example, after setPopularItems the
        // flags are 1 and 1 & 6 = 0, so the in-store recycler is skipped.
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.setAdapter(this.recyclerInStore, InStoreItems);
        }
        // Mask 5 is popular bit 1 plus full-refresh bit 4. With the same flags of 1, 1 & 5 = 1, so
        // only the popular recycler gets a new adapter; after invalidateAll the flags are 4, and
        // both masks match.
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setAdapter(this.recyclerPopularOffer, PopularItems);
        }
    }

    @NonNull
    public static FffffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FffffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FffffBinding) DataBindingUtil.inflate(inflater, R.layout.fffff, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FffffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FffffBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root.
        return bind(inflater.inflate(R.layout.fffff, null, false), bindingComponent);
    }

    @NonNull
    public static FffffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FffffBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with the fffff layout tag is bound; any other view throws.
        if ("layout/fffff_0".equals(view.getTag())) {
            return new FffffBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
