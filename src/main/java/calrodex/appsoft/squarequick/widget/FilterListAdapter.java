/*
 * Shows the filter resources of a shared manager as a list of tiles, each with an icon loaded
 * asynchronously, an optional caption and a selection marker. The selected position is kept in a
 * static field, so every instance sees it, and it lasts until IniFilterSelectPos resets it to 0. A
 * tap passes the position to the registered AdapterView listener and then moves the marker by
 * rebinding the old and new rows. Every holder created is remembered, so dispose can release the
 * icon bitmaps before it disposes the manager.
 */
package calrodex.appsoft.squarequick.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import calrodex.appsoft.instafilter.resource.GPUFilterRes;
import calrodex.appsoft.lib.resource.WBAsyncPostIconListener;
import calrodex.appsoft.squarequick.resource.manager.FilterArtManager;
import calrodex.appsoft.squarequick.utils.FOBitmapUtil;

import java.util.ArrayList;
import java.util.List;

import photosquare.photoeditor.quicksnapsquare.R;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterHolder>{
    private Context mContext;
    private FilterArtManager manager;
    /**
     * Static, so one value is shared by all instances and survives the adapter being recreated; 0
     * marks the first filter.
     */
    private static int selectpos = 0;
    /**
     * Holds every holder ever created, which can be more than the visible rows, so that dispose
     * reaches each icon view.
     */
    private List<FilterHolder> holders;
    private AdapterView.OnItemClickListener itemClickListener;
    public FilterListAdapter(Context context){
        mContext = context;
        manager = FilterArtManager.getSingletManager(context);
        holders = new ArrayList<>();
    }
    @Override
    public FilterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's XML layout params are dropped, so they are set explicitly:
        // the width wraps the content and the height fills the list.
        View convertView =  factory.inflate (R.layout.view_filter_item, null);
        convertView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        FilterHolder holder = new FilterHolder(convertView);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, final int position) {
        // The adapter position is used directly as the manager's resource index, and getItemCount
        // uses the same manager, so the index stays in range.
        final GPUFilterRes res = (GPUFilterRes) manager.getRes(position);
        res.getAsyncIconBitmap(new WBAsyncPostIconListener() {
            @Override
            public void postIcon(Bitmap bitmap) {
                // The icon arrives later through the callback; a recycled bitmap cannot be drawn,
                // so it is skipped.
                if(bitmap != null && !bitmap.isRecycled()) {
                    holder.icon.setImageBitmap(bitmap);
                }
            }
        });
        if(res.getIsShowText()){
            holder.name.setText(res.getShowText());
            holder.name.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the caption's space, so tiles with and without text take up the same
            // layout.
            holder.name.setVisibility(View.INVISIBLE);
        }
        // With selectpos 3, only row 3 shows the marker and every other bound row hides it.
        if(position == selectpos){
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    // The parent and view are passed as null and the id as 0, so only the position
                    // carries meaning; the selection moves only when a listener is set.
                    itemClickListener.onItemClick(null, null, position, 0);
                    selectFilter(position);
                }
            }
        });
    }
    private void selectFilter(int pos){
        // The old value is read before it is overwritten so both rows redraw; moving from 2 to 5
        // notifies 5 and then 2, and tapping the same row notifies it twice.
        int lastpos = selectpos;
        selectpos = pos;
        notifyItemChanged(pos);
        notifyItemChanged(lastpos);
    }
    /**
     * Because the field is static, this resets the marker to the first item for every adapter
     * instance.
     */
    public static void IniFilterSelectPos(){
        selectpos = 0;
    }

    @Override
    public int getItemCount() {
        return manager.getCount();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void dispose() {
        // Clears each remembered icon view before the manager is disposed, so later binds would
        // use a disposed manager.
        for(FilterHolder holder : holders) {
            FOBitmapUtil.recycleImageView(holder.icon);
        }
        manager.dispose();
    }
    public class FilterHolder extends  RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;
        private View selected;
        public FilterHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.list_item_image);
            name = itemView.findViewById(R.id.filter_item_name_text);
            selected = itemView.findViewById(R.id.list_item_select_img);
        }
    }
}
