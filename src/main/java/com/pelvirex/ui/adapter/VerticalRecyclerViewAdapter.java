/*
 * Binds offer types as rows, each showing a title and a sideways strip of its offers from a new
 * HorizontalRecyclerViewAdapter created on every bind. The adapter holds the list given to its
 * constructor directly. setList appends to that list and calls notifyDataSetChanged to redraw all
 * rows, and clear empties it with no notify call.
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
import com.pelvirex.data.model.Offer;
import com.pelvirex.data.model.OfferType;

import java.util.ArrayList;
import java.util.List;

public class VerticalRecyclerViewAdapter extends RecyclerView.Adapter<VerticalRecyclerViewAdapter.VerticalRecyclerViewHolder> {
    private List<OfferType> mArrayList = new ArrayList<>();
    private Context mContext;

    public VerticalRecyclerViewAdapter(Context mContext, List<OfferType> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
    }


    @Override
    public VerticalRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vertical, parent, false);
        return new VerticalRecyclerViewHolder(view);
    }

    /**
     * Adds after any existing types; to replace them, call clear first.
     */
    public void setList(List<OfferType> products) {
        mArrayList.addAll(products);
        notifyDataSetChanged();
    }

    public List<OfferType> getmArrayList() {
        return mArrayList;
    }

    /**
     * Only the data is emptied here; rows on screen stay until the next notify, such as the one
     * setList sends.
     */
    public void clear() {
        if (mArrayList.size() > 0) {
            mArrayList.clear();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalRecyclerViewHolder holder, int position) {
        OfferType offerType = mArrayList.get(position);
        String title = offerType.getOfferType();
        List<Offer> arrayList = offerType.getArrayList();

        // Rows with no offers hide their title row and drop a recycled row's offers, so they show
        // nothing of another type.
        if (null == arrayList || arrayList.size() == 0) {
            holder.lytMain.setVisibility(View.GONE);
            holder.rvHorizontal.setAdapter(null);
            return;
        } else {
            holder.tvTitle.setText(title);
            holder.tvTitle.setTag(offerType);
            // VISIBLE is set again because a recycled row may have been hidden by the empty branch
            // for an earlier type.
            holder.lytMain.setVisibility(View.VISIBLE);
        }
        // The nested adapter gets this type's own offer list and is rebuilt on each bind.
        HorizontalRecyclerViewAdapter itemRowHorAdapter = new HorizontalRecyclerViewAdapter(mContext, arrayList);
        holder.rvHorizontal.setHasFixedSize(true);
        // The offers scroll sideways inside the vertical outer list.
        holder.rvHorizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.rvHorizontal.setAdapter(itemRowHorAdapter);
        // With nested scrolling off, the strip does not scroll as a nested child of the outer
        // list.
        holder.rvHorizontal.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class VerticalRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvViewAll;
        RecyclerView rvHorizontal;
        LinearLayout lytMain;


        public VerticalRecyclerViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvViewAll = itemView.findViewById(R.id.tvViewAll);
            rvHorizontal = itemView.findViewById(R.id.rvHorizontal);
            lytMain = itemView.findViewById(R.id.lyt_mainMain);

            // Of the views in the row, only the view-all label gets this holder as its click
            // listener.
            tvViewAll.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            OfferType offerType= (OfferType) view.getTag();
        }
    }
}
