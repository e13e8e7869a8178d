/*
 * Binds the get-my-discount layout's views to typed fields, so callers can reach the toolbar, its
 * title text, three edit texts and the button directly. The static inflate and bind factories
 * create an instance. The constructor maps the view tree into slots and calls invalidateAll, and
 * the data-binding runtime later runs executeBindings, which here only clears the dirty flags. One
 * list variable, productItems, can be stored and read back through setVariable or its setter, but
 * no view in this class is written from it.
 */
package com.pelvirex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvirex.R;

public class ActivityGetMyDiscountBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so only view ids are used to locate views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
     * which is found by its tag rather than by an id.
     */
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button btnGetDiscount;
    @NonNull
    public final EditText edtBillAmount;
    @NonNull
    public final EditText edtBillNumber;
    @NonNull
    public final EditText edtCode;
    @Nullable
    private ObservableArrayList mProductItems;
    /**
     * Starts with every bit set, so a rebind is reported as pending until the constructor's
     * invalidateAll narrows it to the single full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarText;

    public ActivityGetMyDiscountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable local fields, matching the single
        // localFieldId 0 that onFieldChange handles.
        super(bindingComponent, root, 1);
        // Seven slots: the root plus the six ids listed in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnGetDiscount = (Button) bindings[6];
        this.edtBillAmount = (EditText) bindings[5];
        this.edtBillNumber = (EditText) bindings[4];
        this.edtCode = (EditText) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once it has been checked and mapped.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarText = (TextView) bindings[2];
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarText, 2);
        sViewsWithIds.put(R.id.edt_code, 3);
        sViewsWithIds.put(R.id.edt_bill_number, 4);
        sViewsWithIds.put(R.id.edt_bill_amount, 5);
        sViewsWithIds.put(R.id.btn_get_discount, 6);
        sIncludes = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, and bit 1 is the productItems change bit.
            mDirtyFlags = 2;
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
        // Any other variable id returns false, which tells the caller that the variable does not
        // belong to this layout.
        if (com.pelvirex.BR.productItems == variableId) {
            setProductItems((ObservableArrayList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProductItems(@Nullable ObservableArrayList ProductItems) {
        // Only stores the reference; it marks no dirty bit and requests no rebind.
        this.mProductItems = ProductItems;
    }

    @Nullable
    public ObservableArrayList getProductItems() {
        return this.mProductItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the productItems slot; any other id is ignored and reports no
                // change.
                return onChangeProductItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProductItems(ObservableArrayList ProductItems, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the list itself changed; returning true tells the runtime that a
            // rebind is needed.
            case 0 :
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means a change that arrives afterwards sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGetMyDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGetMyDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so the result of this call
        // can be cast to this type.
        return (ActivityGetMyDiscountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_get_my_discount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGetMyDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGetMyDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.activity_get_my_discount, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGetMyDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGetMyDiscountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag records which layout it was inflated from; a view from any other layout,
        // or one with no tag, throws.
        if ("layout/activity_get_my_discount_0".equals(view.getTag())) {
            return new ActivityGetMyDiscountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
