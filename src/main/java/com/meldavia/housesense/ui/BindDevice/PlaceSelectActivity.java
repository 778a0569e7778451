/*
 * Shows the stored places in a three-column grid and returns the tapped Place to its caller. The
 * adapter reports a selection through selectImage, which puts the Place under PLACE_DATA, sets
 * result code 200 and finishes. DevicePerfectInfoActivity checks that same code before reading the
 * extra. The place list is read from DaoHandle when the screen is created and again on every
 * resume.
 */
package com.meldavia.housesense.ui.BindDevice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.ImageSelectAdpter;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.view.SpaceItemDecoration;

public class PlaceSelectActivity extends BaseActivity implements ImageSelectAdpter.OnItemImageSelect{
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    public static final String PLACE_DATA = "place_data";
    public static final String PLACE_TYPE = "PLACE_TYPE";
    /**
     * Must equal the code DevicePerfectInfoActivity compares in onActivityResult, or every pick is
     * ignored.
     */
    private static final int RESULT_CODE_SUCCESS = 200;
    private ImageSelectAdpter adpter;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind (this);
        type = getIntent ().getIntExtra ( PLACE_TYPE,0 );
        initView ();
    }

    private void initView() {
        titleSub.setText ( getString ( R.string.please_select_place ) );
        imageList.setLayoutManager(new GridLayoutManager (this, 3));
        imageList.setHasFixedSize(true);
        imageList.addItemDecoration (new SpaceItemDecoration (25));
        adpter = new ImageSelectAdpter (DaoHandle.getPlace ( this ), this, this);
        imageList.setAdapter ( adpter );
    }

    @Override
    protected void onResume() {
       super.onResume ();
        // Reloads the places each time this screen returns to the foreground, so places stored
        // elsewhere in the meantime appear in the grid.
        adpter.setData (DaoHandle.getPlace (this) );
        adpter.notifyDataSetChanged ();
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_place_select;
    }

    @Override
    public void selectImage(Place place) {
        Intent data = new Intent ();
        data.putExtra ( PLACE_DATA, place );
        setResult ( RESULT_CODE_SUCCESS, data );
        finish ();
    }

    @Override
    public void addPlace() {

    }
}
