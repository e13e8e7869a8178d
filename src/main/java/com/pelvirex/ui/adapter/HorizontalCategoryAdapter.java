/*
 * Shows child categories as a horizontal row of titles and forwards taps to a
 * ChildItemClickListener. Binding stores the Children object as the row layout's tag, and the
 * holder's click handler reads it back and passes it, with the view, to the listener. The list is
 * held by reference and may be null, in which case the adapter reports no rows.
 */
package com.pelvirex.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvirex.R;
import com.pelvirex.data.model.Children;

import java.util.List;

public class HorizontalCategoryAdapter extends RecyclerView.Adapter<HorizontalCategoryAdapter.HorizontalViewHolder>{

    private Context mContext;
    private List<Children> mArrayList;
    private ChildItemClickListener<Children> childrenChildItemClickListener;


    /**
     * Leaves the context and the list null, so getItemCount reports 0 until another list exists.
     */
    public HorizontalCategoryAdapter() {
    }

    public HorizontalCategoryAdapter(Context mContext, List<Children> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
    }

    public int getImage(String imageName) {

        // Returns 0 when the package has no drawable with that name.
        return mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
    }


    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizontal_category, viewGroup, false);
        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder horizontalViewHolder, int i) {

        Children children = mArrayList.get(i);

        // The tag is set on every bind, so a recycled row hands the listener its current category.
        horizontalViewHolder.lytChild.setTag(children);

        horizontalViewHolder.tvCategoryTitle.setText(children.getTitle());
    }

    public void setChildItemClickListener(ChildItemClickListener<Children> childItemClickListener) {
        // Must be set before the first tap, because onClick calls the listener without a null
        // check.
        this.childrenChildItemClickListener = childItemClickListener;
    }

    public void clear() {
        if (mArrayList != null){
            // Empties the caller's list in place. A null list is left alone.
            mArrayList.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        if (mArrayList != null) {
            return mArrayList.size();
        } else {
            return 0;
        }
    }

    /**
     * The holder is non-static so that onClick can reach the adapter's listener field.
     */
    class HorizontalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView tvCategoryTitle;
        private LinearLayout lytChild;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategoryTitle = itemView.findViewById(R.id.tv_category_title);
            lytChild = itemView.findViewById(R.id.lyt_child);
            lytChild.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The id check means only taps on the row layout are forwarded.
            if (view.getId() == R.id.lyt_child) {

                Children children = (Children) view.getTag();
                childrenChildItemClickListener.onChildItemClick(view, children);
            }
        }
    }


}
