/*
 * Shows a growing grid of UserInfo thumbnails, and a tapped item hands its UserInfo to the
 * CallLoadUserData callback. addUserInfos and replaceUserList post their changes through a
 * handler, so the list changes and notify calls run on the handler's thread in the order they were
 * requested. Each photo tile is a square one third of the screen width wide. A HEADER view type
 * builds a wide image view, but getItemViewType returns ITEM for every position. The static
 * PhotoHolder is also used by INSChooseAdapter.
 */
package calrodex.appsoft.squarequick.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import calrodex.appsoft.lib.sysutillib.ScreenInfoUtil;
import calrodex.appsoft.squarequick.utils.FOBitmapUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.instagram.InstagramUser;
import net.londatiga.android.instagram.UserInfo;

import photosquare.photoeditor.quicksnapsquare.R;

public class INSPhotoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private INSCheckDialog.CallLoadUserData loadUserData;
    private View.OnClickListener skipClickListener;
    private List<UserInfo> userList;
    /**
     * View type codes, compared in onCreateViewHolder.
     */
    private static int HEADER = 1;
    private static int ITEM = 2;
    private ImageLoader mImageLoader;
    private Handler handler = new Handler();
    private int clickItemCount;
    private InstagramUser loginUser;
    private List<String> likedList;
    /**
     * The default of 340 is replaced in the constructor by half the screen width less 2dp; on a
     * 1080-pixel screen where 2dp is 6 pixels, that gives 534.
     */
    private int imageSize = 340;
    private boolean isUpdateLeftItem, isUpdateRightItem;
    public INSPhotoAdapter(Context context, INSCheckDialog.CallLoadUserData loadUserData, View.OnClickListener clickListener) {
        mContext = context;
        this.loadUserData = loadUserData;
        this.skipClickListener = clickListener;
        userList = new ArrayList<>();
        mImageLoader = ImageLoader.getInstance();
        imageSize = ScreenInfoUtil.screenWidth(mContext)/2 - ScreenInfoUtil.dip2px(mContext, 2f);
    }
    /**
     * Ignores a null list. The start position is taken before addAll, so with 10 items and 5 new
     * ones the call is notifyItemRangeInserted(10, 5).
     */
    public void addUserInfos(final List<UserInfo> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(userList != null && list !=null && list.size()>=0) {
                    int startPos = getItemCount();
                    userList.addAll(list);
                    notifyItemRangeInserted(startPos, list.size());
                }
            }
        });
    }
    public void replaceUserList(final List<UserInfo> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(userList != null) {
                    // Removal is notified with the old count before clearing, then the new items
                    // are inserted from 0. With 8 old and 5 new, the calls are remove(0, 8) and
                    // insert(0, 5); a null list leaves the grid empty.
                    notifyItemRangeRemoved(0, getItemCount());
                    userList.clear();
                    clearMemoryCache();
                    if (list != null && list.size() >= 0) {
                        userList.addAll(list);
                        notifyItemRangeInserted(0, getItemCount());
                    }
                }
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if(holder instanceof PhotoHolder) {
            PhotoHolder photoHolder = (PhotoHolder) holder;
            photoHolder.recycle();
        } else if(holder instanceof HeaderHolder){
            // A header's itemView is the ImageView created in onCreateViewHolder, so the cast
            // holds.
            FOBitmapUtil.recycleImageView((ImageView) holder.itemView);
        }
    }
    @Override
    public int getItemViewType(int position) {
        return ITEM;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        if(i == HEADER) {
            ImageView imageView = new ImageView(mContext);
            // The header spans the screen width with a height of 35% of it; a 1080-pixel screen
            // gives 1080 by 378.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ScreenInfoUtil.screenWidth(mContext),
                    (int) (ScreenInfoUtil.screenWidth(mContext)*0.35f));
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder = new HeaderHolder(imageView);
        } else {
            LayoutInflater factory = (LayoutInflater) mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            View convertView =  factory.inflate (R.layout.item_ins_photo, null);
            holder = new PhotoHolder(convertView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because getItemViewType returns ITEM for every position.
        PhotoHolder holder = (PhotoHolder) viewHolder;
        holder.onBindView(userList.get(position), loginUser, mImageLoader, likedList,handler, isUpdateLeftItem);
        // The flag reaches the first bind as isNewest and is then cleared, so later binds get
        // false.
        if(isUpdateLeftItem) {
            isUpdateLeftItem = false;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadUserData != null) {
                    // The position is captured at bind time, but the list is read at click time.
                    loadUserData.onCall(userList.get(position));
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself.
        return i;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public void clearMemoryCache() {

    }
    public static class PhotoHolder extends  RecyclerView.ViewHolder {
        private ImageView imageIv;
        public PhotoHolder(View itemView) {
            super(itemView);
            // Tiles are square at one third of the screen width, so a 1080-pixel screen gives 360
            // by 360.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ScreenInfoUtil.screenWidth(itemView.getContext())/3
                    , ScreenInfoUtil.screenWidth(itemView.getContext())/3));
            imageIv = itemView.findViewById(R.id.ins_image);
        }
        public void onBindView(final UserInfo userInfo, InstagramUser loginUser, final ImageLoader mImageLoader,
                               List<String> likedList,Handler handler, boolean isNewest) {
            String iconUrl = userInfo.getThumbnailImage();
            if(iconUrl != null && iconUrl != "") {
                // ImageLoader fetches the thumbnail asynchronously and sets it on the tile.
                mImageLoader.displayImage(iconUrl, imageIv);
            }
        }
        public void recycle() {

        }
    }
    public static class HeaderHolder extends  RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
    public List<String> getLikedList() {
        return likedList;
    }

    public void setLikedList(List<String> likedList) {
        this.likedList = likedList;
    }

    public InstagramUser getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(InstagramUser loginUser) {
        this.loginUser = loginUser;
    }

}
