// Stand-in for FlexibleAdapter's FlexibleViewHolder (eu.davidea), written from this app's callers.
package eu.davidea.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Row holder whose click is forwarded to the adapter's OnItemClickListener with the row's adapter
 * position; clicks on a row without a position (e.g. being removed) are ignored.
 */
public class FlexibleViewHolder extends RecyclerView.ViewHolder {

    public FlexibleViewHolder(View view, final FlexibleAdapter adapter) {
        super(view);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                FlexibleAdapter.OnItemClickListener listener = adapter.getOnItemClickListener();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }
}
