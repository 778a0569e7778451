/*
 * Shows the default place images in a three-column grid and returns the one tapped to the caller.
 * The adapter reports a tap through one of the two selectImage callbacks. Each callback packs the
 * choice under PLACE_DATA, sets result 200 and finishes, so the screen is meant to be started for
 * a result, as EditRoomActivity does.
 */
package com.meldavia.housesense.ui.Room;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.DefaultImageSelectAdpter;
import com.meldavia.housesense.adapter.ImageSelectAdpter;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.view.SpaceItemDecoration;

public class DefaultImageSelectActivity extends BaseActivity implements ImageSelectAdpter.OnItemImageSelect, DefaultImageSelectAdpter.OnItemImageSelect {

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    private DefaultImageSelectAdpter adpter;
    /**
     * Key of the extra carrying the chosen image; EditRoomActivity reads it back with getIntExtra.
     */
    public static final String PLACE_DATA = "place_data";
    public static final String PLACE_TYPE = "PLACE_TYPE";
    /**
     * Equal to the literal 200 that EditRoomActivity checks in onActivityResult; any other code,
     * such as the platform's cancel result on back press, is ignored there.
     */
    private static final int RESULT_CODE_SUCCESS = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleSub.setText(getString(R.string.please_select_picture));
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the list itself,
        // so it can skip a full relayout.
        imageList.setHasFixedSize(true);
        imageList.addItemDecoration(new SpaceItemDecoration(25));
        adpter = new DefaultImageSelectAdpter(DaoHandle.getDefaultPlaceImage(this), this, this);
        imageList.setAdapter(adpter);
    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_place_select;
    }

    @Override
    public void selectImage(Place place) {
        Intent data = new Intent();
        data.putExtra(PLACE_DATA, place);
        setResult(RESULT_CODE_SUCCESS, data);
        finish();
    }

    @Override
    public void addPlace() {

    }

    @Override
    public void selectImage(@IdRes int id) {
        Intent data = new Intent();
        data.putExtra(PLACE_DATA, id);
        setResult(RESULT_CODE_SUCCESS, data);
        finish();
    }

}
