/*
 * Binds the discount screen layout by mapping its inflated views into typed fields and holding an
 * observable product list. Twenty-five views with ids are looked up by slot index, with slot 0 as
 * the root LinearLayout, and no included layouts are used. The dirty-flag machinery is present,
 * and onFieldChange can set bit 0x1, but executeBindings only reads and clears the flags and
 * writes nothing to any view. setProductItems only stores the list: it registers no listener and
 * requests no rebind, so the product list never drives view updates through this class.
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

public class ActivityDiscountBinding extends ViewDataBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets a null include table.
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slots 1 to 25 are used, so with the root
        // at 0 the array needs 26 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvirex.R.id.toolbar, 1);
        sViewsWithIds.put(com.pelvirex.R.id.toolbarText, 2);
        sViewsWithIds.put(com.pelvirex.R.id.ivNoItem, 3);
        sViewsWithIds.put(com.pelvirex.R.id.tv_no_item, 4);
        sViewsWithIds.put(com.pelvirex.R.id.btnBack, 5);
        sViewsWithIds.put(com.pelvirex.R.id.lyt_main_title, 6);
        sViewsWithIds.put(com.pelvirex.R.id.lyt_main, 7);
        sViewsWithIds.put(com.pelvirex.R.id.tv_product_id, 8);
        sViewsWithIds.put(com.pelvirex.R.id.tv_product_title, 9);
        sViewsWithIds.put(com.pelvirex.R.id.tv_product_price, 10);
        sViewsWithIds.put(com.pelvirex.R.id.view, 11);
        sViewsWithIds.put(com.pelvirex.R.id.lyt_first, 12);
        sViewsWithIds.put(com.pelvirex.R.id.progress, 13);
        sViewsWithIds.put(com.pelvirex.R.id.recyclerView_product, 14);
        sViewsWithIds.put(com.pelvirex.R.id.lyt_title, 15);
        sViewsWithIds.put(com.pelvirex.R.id.tv_sl_no, 16);
        sViewsWithIds.put(com.pelvirex.R.id.tv_sale_p_id, 17);
        sViewsWithIds.put(com.pelvirex.R.id.tv_sale_title, 18);
        sViewsWithIds.put(com.pelvirex.R.id.tv_sale_quantity, 19);
        sViewsWithIds.put(com.pelvirex.R.id.tv_sale_price, 20);
        sViewsWithIds.put(com.pelvirex.R.id.recyclerView_discount, 21);
        sViewsWithIds.put(com.pelvirex.R.id.tv_total_amount, 22);
        sViewsWithIds.put(com.pelvirex.R.id.tv_need_to_pay, 23);
        sViewsWithIds.put(com.pelvirex.R.id.tv_discount_amount, 24);
        sViewsWithIds.put(com.pelvirex.R.id.btnSubmitBill, 25);
    }
    // views
    @NonNull
    public final android.widget.Button btnBack;
    @NonNull
    public final android.widget.Button btnSubmitBill;
    @NonNull
    public final android.widget.ImageView ivNoItem;
    @NonNull
    public final android.widget.FrameLayout lytFirst;
    @NonNull
    public final android.widget.LinearLayout lytMain;
    @NonNull
    public final android.widget.LinearLayout lytMainTitle;
    @NonNull
    public final android.widget.LinearLayout lytTitle;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewDiscount;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewProduct;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarText;
    @NonNull
    public final android.widget.TextView tvDiscountAmount;
    @NonNull
    public final android.widget.TextView tvNeedToPay;
    @NonNull
    public final android.widget.TextView tvNoItem;
    @NonNull
    public final android.widget.TextView tvProductId;
    @NonNull
    public final android.widget.TextView tvProductPrice;
    @NonNull
    public final android.widget.TextView tvProductTitle;
    @NonNull
    public final android.widget.TextView tvSalePId;
    @NonNull
    public final android.widget.TextView tvSalePrice;
    @NonNull
    public final android.widget.TextView tvSaleQuantity;
    @NonNull
    public final android.widget.TextView tvSaleTitle;
    @NonNull
    public final android.widget.TextView tvSlNo;
    @NonNull
    public final android.widget.TextView tvTotalAmount;
    @NonNull
    public final android.view.View view;
    // variables
    @Nullable
    private ObservableArrayList mProductItems;
    // runtime
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ActivityDiscountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is declared, id 0, which onFieldChange routes to the product
        // list.
        super(bindingComponent, root, 1);
        // 26 is the slot count: the root plus the 25 views with ids listed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.Button) bindings[5];
        this.btnSubmitBill = (android.widget.Button) bindings[25];
        this.ivNoItem = (android.widget.ImageView) bindings[3];
        this.lytFirst = (android.widget.FrameLayout) bindings[12];
        this.lytMain = (android.widget.LinearLayout) bindings[7];
        this.lytMainTitle = (android.widget.LinearLayout) bindings[6];
        this.lytTitle = (android.widget.LinearLayout) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout-marker tag is cleared after mapping.
        this.mboundView0.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[13];
        this.recyclerViewDiscount = (android.support.v7.widget.RecyclerView) bindings[21];
        this.recyclerViewProduct = (android.support.v7.widget.RecyclerView) bindings[14];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarText = (android.widget.TextView) bindings[2];
        this.tvDiscountAmount = (android.widget.TextView) bindings[24];
        this.tvNeedToPay = (android.widget.TextView) bindings[23];
        this.tvNoItem = (android.widget.TextView) bindings[4];
        this.tvProductId = (android.widget.TextView) bindings[8];
        this.tvProductPrice = (android.widget.TextView) bindings[10];
        this.tvProductTitle = (android.widget.TextView) bindings[9];
        this.tvSalePId = (android.widget.TextView) bindings[17];
        this.tvSalePrice = (android.widget.TextView) bindings[20];
        this.tvSaleQuantity = (android.widget.TextView) bindings[19];
        this.tvSaleTitle = (android.widget.TextView) bindings[18];
        this.tvSlNo = (android.widget.TextView) bindings[16];
        this.tvTotalAmount = (android.widget.TextView) bindings[22];
        this.view = (android.view.View) bindings[11];
        // Links the root back to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Assigning it drops any earlier 0x1 bit, which
                // makes no difference because executeBindings ignores both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, pending state means only whether any dirty bit remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.productItems is accepted; other ids return false, so callers know the variable
        // is not part of this layout.
        if (com.pelvirex.BR.productItems == variableId) {
            setProductItems((ObservableArrayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductItems(@Nullable ObservableArrayList ProductItems) {
        // Unlike a setter that calls updateRegistration, this one only keeps the reference. No
        // dirty bit is set, no rebind is requested, and changes to the list are not observed, so
        // onChangeProductItems is not reached through this path.
        this.mProductItems = ProductItems;
    }
    @Nullable
    public ObservableArrayList getProductItems() {
        return mProductItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only registered slot; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProductItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductItems(ObservableArrayList ProductItems, int fieldId) {
        // A whole-object change (BR._all) sets bit 0x1 and returns true, so the framework
        // schedules a rebind; other field ids are ignored.
        if (fieldId == com.pelvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock so that hasPendingBindings turns
        // false. The snapshot is not used, because this method writes no bound value to any view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout and constructs this binding for
        // the root it produces.
        return DataBindingUtil.<ActivityDiscountBinding>inflate(inflater, R.layout.activity_discount, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.activity_discount, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDiscountBinding bind(@NonNull View view) {
        // Uses the default binding component set on DataBindingUtil; the parameter accepts null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDiscountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's expected tag; a view from another layout, or one
        // without the tag, is rejected with an exception.
        if (!"layout/activity_discount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDiscountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): productItems
        flag 1 (0x2L): null
    flag mapping end*/
}
