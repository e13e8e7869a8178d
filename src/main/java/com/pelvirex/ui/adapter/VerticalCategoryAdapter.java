/*
 * Binds a list of categories as rows, each with a title and a nested list of its children built by
 * a fresh HorizontalCategoryAdapter on every bind. A tap on a row goes through the holder to
 * itemClickListener, with the Category read from the row's tag. A tap on a child comes back to
 * this adapter, which is the nested adapter's ChildItemClickListener, and is passed on to
 * clickListener. setItemClickListener must run before the first tap, since both click paths call
 * their listener with no null check.
 */
package com.pelvirex.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvirex.R;
import com.pelvirex.data.model.Category;
import com.pelvirex.data.model.Children;

import java.util.ArrayList;
import java.util.List;

public class VerticalCategoryAdapter extends RecyclerView.Adapter<VerticalCategoryAdapter.VerticalRecyclerViewHolder> implements ChildItemClickListener<Children> {
    /**
     * The constructor replaces this with the caller's list, so setList and clear change that same
     * list object.
     */
    private List<Category> mArrayList = new ArrayList<>();
    private ItemClickListener<Category> itemClickListener;
    private ItemChildrenClickListener<Children> clickListener;
    private Context mContext;

    /**
     * The caller's list is kept as is, not copied, so the caller sees every later change.
     */
    public VerticalCategoryAdapter(Context mContext, List<Category> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
    }


    @Override
    @NonNull
    public VerticalRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vertical, parent, false);

        return new VerticalRecyclerViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener<Category> itemClickListener, ItemChildrenClickListener<Children> clickListener) {
        this.itemClickListener = itemClickListener;
        this.clickListener = clickListener;
    }

    public void clear() {
        if (mArrayList.size() > 0) {
            int size = mArrayList.size();
            // Removes from the front once per original item, then sends one range notice. With 3
            // items, index 0 is removed three times and rows 0 to 2 are reported removed.
            for (int i = 0; i < size; i++) {
                mArrayList.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Appends rather than replaces, so call clear first to swap the contents; notifyDataSetChanged
     * then redraws every row.
     */
    public void setList(List<Category> products) {
        mArrayList.addAll(products);
        notifyDataSetChanged();
    }

    public List<Category> getmArrayList() {
        return mArrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalRecyclerViewHolder holder, int position) {
        Category category = mArrayList.get(position);
        String title = category.getTitle();
        List<Children> arrayList = category.getChildren();
        holder.tvTitle.setText(title);
        // onClick reads this tag back, so it is set on every bind for a recycled row to report its
        // current category.
        holder.lytMainMain.setTag(category);

        // A category with no children returns after setting its title and tag, with no nested
        // adapter: one a recycled row held for another category is taken off.
        if (null == arrayList || arrayList.size() == 0) {
            holder.rvHorizontal.setAdapter(null);
            return;
        }

        // A new nested adapter is built on each bind from the category's own children list.
        HorizontalCategoryAdapter horizontalCategoryAdapter = new HorizontalCategoryAdapter(mContext, arrayList);
        // Routes child taps back to onChildItemClick here, which forwards them to clickListener.
        horizontalCategoryAdapter.setChildItemClickListener(this);
        holder.rvHorizontal.setHasFixedSize(true);
        holder.rvHorizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        holder.rvHorizontal.setAdapter(horizontalCategoryAdapter);
        // With nested scrolling off, the inner list does not scroll as a nested child of the outer
        // list.
        holder.rvHorizontal.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public void onChildItemClick(View view, Children product) {
        // The child passed on comes from the tapped view's tag, not from the product argument.
        Children children = (Children) view.getTag();
        clickListener.onChildrenItemClick(view, children);
    }

    class VerticalRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        RecyclerView rvHorizontal;
        LinearLayout lytMainMain;

        public VerticalRecyclerViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            lytMainMain = itemView.findViewById(R.id.lyt_mainMain);
            rvHorizontal = itemView.findViewById(R.id.rvHorizontal);

            lytMainMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.lyt_mainMain) {
                Category category = (Category) view.getTag();
                itemClickListener.onItemClick(view, category);
            }
        }
    }
}
