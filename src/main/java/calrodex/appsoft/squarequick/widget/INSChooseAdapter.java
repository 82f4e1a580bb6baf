/*
 * Shows a fixed list of media shortcodes as square thumbnails, and fetches each item only while
 * the Instagram session is active. Each bind starts a background thread that requests the media by
 * its shortcode with the login user's access token. The thread parses the "data" object into a
 * UserInfo and posts it back to bind the photo holder borrowed from INSPhotoAdapter. A tap on a
 * bound item passes its UserInfo to the CallLoadUserData callback. setLoginUser must be called
 * before any bind with an active session, because the thread reads the token from that user.
 */
package calrodex.appsoft.squarequick.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.londatiga.android.instagram.InstagramRequest;
import net.londatiga.android.instagram.InstagramSession;
import net.londatiga.android.instagram.InstagramUser;
import net.londatiga.android.instagram.UserInfo;
import net.londatiga.android.instagram.util.Cons;

import org.json.JSONObject;

import photosquare.photoeditor.quicksnapsquare.R;

public class INSChooseAdapter extends RecyclerView.Adapter<INSPhotoAdapter.PhotoHolder>{
    private Context mContext;
    private List<UserInfo> userList;
    private INSCheckDialog.CallLoadUserData loadUserData;
    private final ImageLoader mImageLoader;
    private InstagramSession insSession;
    private InstagramUser loginUser;
    private List<String> likedList;
    /**
     * The item count is the length of this array, and the adapter position indexes it directly.
     */
    private String[] shortcodes = {"7znmozM-Vb", "6gBy8lkptB", "7pg6ZnM-Tr", "5Urem4yuKK",
            "6uDsvQs-ZI", "5RBU3Wr_xx", "6EqY4hM-ex", "5X1JHEPvWQ",
            "5NBnaGM-SD", "6_rA5WC3Su", "3fvMe0M-TN", "2V7_1Zs-Xo"};
    public INSChooseAdapter(Context context, INSCheckDialog.CallLoadUserData loadUserData) {
        mContext = context;
        this.loadUserData = loadUserData;
        mImageLoader = ImageLoader.getInstance();
        // The session is built once; isActive is checked again on every bind.
        insSession = new InstagramSession(mContext);
    }
    @Override
    public INSPhotoAdapter.PhotoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        View convertView =  factory.inflate (R.layout.item_ins_photo, null);
        INSPhotoAdapter.PhotoHolder holder = new INSPhotoAdapter.PhotoHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final INSPhotoAdapter.PhotoHolder holder, final int position) {
        // When no session is active, binding does nothing.
        if(insSession.isActive()) {
            // Every bind starts a new thread, so scrolling back to a row fetches it again.
            new Thread() {
                @Override
                public void run() {
                    InstagramRequest mInstagramRequest = new InstagramRequest(loginUser.accessToken);
                    try{
                        String jsonString  = mInstagramRequest.get(Cons.GetMediaFromShortcode(shortcodes[position]), null);
                        Log.d("MyData", "json string" + jsonString);
                        // The response must hold a "data" object; a missing key or a bad response
                        // throws, the catch logs it, and the row is not bound.
                        JSONObject jsonObject = new JSONObject(jsonString);
                        JSONObject data = jsonObject.getJSONObject("data");
                        final UserInfo info = new UserInfo(data);
                        // Views may only be touched on the thread that owns them, so binding is
                        // posted back through the handler. A holder rebound meanwhile shows
                        // another position, so the late result is dropped.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(holder.getAdapterPosition() == position) {
                                    callBindView(holder, info);
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.start();
        }
    }
    /**
     * Created when the adapter is constructed, so posted binds run on that thread's looper.
     */
    private Handler handler = new Handler();
    @Override
    public int getItemCount() {
        return shortcodes.length;
    }
    /**
     * Ignores a null holder or null info; the click listener is set only once data has arrived,
     * with isNewest false.
     */
    private void callBindView(INSPhotoAdapter.PhotoHolder holder, final UserInfo info) {
        if(holder != null && info != null) {
            holder.onBindView(info, loginUser,mImageLoader, likedList,handler, false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(loadUserData != null) {
                        loadUserData.onCall(info);
                    }
                }
            });
        }
    }
    public void clearMemoryCache() {

    }
    public InstagramUser getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(InstagramUser loginUser) {
        this.loginUser = loginUser;
    }
    @Override
    public void onViewRecycled(INSPhotoAdapter.PhotoHolder holder) {
        if(holder != null) {
            // Hands cleanup to the shared PhotoHolder.
            holder.recycle();
        }
    }
}
