/*
 * Builds the start screen from two lists: a horizontal filter strip from FilterListAdapter and a
 * three-column grid from INSChooseAdapter, which is given the user of the stored Instagram
 * session. A tap on a grid item calls back with that item's UserInfo, and the callback opens a new
 * INSCheckDialog in gallery mode showing that user, tied to a headless fragment added under the
 * tag "gallery". onDestroy disposes the filter adapter, which recycles the strip's icons.
 */
package calrodex.appsoft.squarequick.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import calrodex.appsoft.squarequick.widget.FilterListAdapter;
import calrodex.appsoft.squarequick.widget.INSCheckDialog;
import calrodex.appsoft.squarequick.widget.INSChooseAdapter;

import net.londatiga.android.instagram.InstagramSession;
import net.londatiga.android.instagram.UserInfo;

import photosquare.photoeditor.quicksnapsquare.R;

/**
 * The filter strip above the featured grid; a tapped grid item opens its user in the dialog.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Kept as a field so that onDestroy can dispose it.
     */
    private FilterListAdapter filterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView filterList = findViewById(R.id.filter_list);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterListAdapter(this);
        // The strip moves its selection only while a listener is set.
        filterAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        filterList.setAdapter(filterAdapter);

        // The dialog's gallery pick is returned to this fragment.
        final Fragment galleryFragment = new Fragment();
        // commitNow attaches the fragment at once, so it is in place before any grid tap hands it
        // to a dialog; the tests also find it by this tag right after setup.
        getSupportFragmentManager().beginTransaction().add(galleryFragment, "gallery").commitNow();
        INSChooseAdapter chooseAdapter = new INSChooseAdapter(this, new INSCheckDialog.CallLoadUserData() {
            @Override
            public void onCall(UserInfo userInfo) {
                // A new dialog is made on every tap; the activity keeps none of them.
                INSCheckDialog dialog = new INSCheckDialog(MainActivity.this,
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, galleryFragment);
                dialog.setGallery(true);
                dialog.show();
                dialog.loadUserData(userInfo);
            }
        });
        // The session user is read once, at creation, so a later sign-in reaches the grid only
        // through another setLoginUser call.
        chooseAdapter.setLoginUser(new InstagramSession(this).getUser());
        RecyclerView grid = findViewById(R.id.ins_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(chooseAdapter);
    }

    @Override
    protected void onDestroy() {
        filterAdapter.dispose();
        super.onDestroy();
    }
}
