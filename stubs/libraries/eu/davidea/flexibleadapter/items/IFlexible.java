// Stand-in for FlexibleAdapter's IFlexible (eu.davidea), written from this app's callers.
package eu.davidea.flexibleadapter.items;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * An item a FlexibleAdapter can show: it names its layout (which is also its view type), creates
 * the view holder for an inflated row and binds itself to it.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    @LayoutRes
    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter);

    void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads);
}
