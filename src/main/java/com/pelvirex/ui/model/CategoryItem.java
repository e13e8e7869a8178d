/*
 * Wraps one Category as a FlexibleAdapter row. The ViewHolder finds the title and image views
 * once, and each bind sets the title and hands the category icon and the image view to Glider.
 * Items are equal when their categories share an id, and filter matches no constraint, so these
 * rows drop out whenever the adapter filters.
 */
package com.pelvirex.ui.model;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.TextView;

import com.dbugstudio.frame.ui.adapter.SmartAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Objects;
import com.pelvirex.R;
import com.pelvirex.data.model.Category;
import com.pelvirex.util.Glider;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.io.Serializable;
import java.util.List;

public class CategoryItem extends BaseItem<Category, CategoryItem.ViewHolder> {
    private boolean upPrice;

    @DrawableRes
    private int background;

    public CategoryItem(Category item) {
        this(item, 0);
    }

    public CategoryItem(Category item, int background) {
        this(item, 0, background);
    }

    /**
     * The shorter constructors pass 0 for layoutId; the one-argument form also passes 0 for
     * background.
     */
    public CategoryItem(Category item, int layoutId, int background) {
        super(item, layoutId);
        this.background = background;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        CategoryItem that = (CategoryItem) obj;
        // The same-class check plus an id comparison through Guava's Objects.equal, which treats
        // two null ids as equal.
        return Objects.equal(that.item.getId(), this.item.getId());
    }

    @Override
    public CategoryItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CategoryItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CategoryItem.ViewHolder holder,
                               int position, List<Object> payloads) {

        // The title is set on every bind, so a recycled holder never keeps the previous category's
        // text.
        holder.tvCategoryTitle.setText(getItem().getTitle());
        Glider.showWithPlaceholder(holder.imageCategory,getItem().getIcon());
    }

    @Override
    public boolean filter(Serializable constraint) {
        // Returns false for every constraint, an empty one included.
        return false;
    }

    static final class ViewHolder extends SmartAdapter.SmartViewHolder {
        private final TextView tvCategoryTitle;
        private final SimpleDraweeView imageCategory;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Looked up once per holder. Both ids must be in the row layout, or bind fails with a
            // NullPointerException.
            tvCategoryTitle = view.findViewById(R.id.tv_category_title);
            imageCategory = view.findViewById(R.id.image_category);

        }
    }
}
