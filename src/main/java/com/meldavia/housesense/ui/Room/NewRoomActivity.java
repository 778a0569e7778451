/*
 * Collects the details for a new room: a picture, a place name and an environment type. It gathers
 * them through popup windows, a picture picker and a default-image screen, then validates them and
 * stores a new Place through DaoHandle. Each popup or picker reports back through one of the
 * listener methods this class implements. Those methods write into the fields path, custom,
 * defaultImageId, isImageSelect and type, and into the visible text views. savaInfo reads that
 * shared state when next_btn is pressed, so the choices can be made in any order, but the picture
 * source chosen last wins.
 */
package com.meldavia.housesense.ui.Room;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meldavia.housesense.R;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.view.EnvironmentPopWindow;
import com.meldavia.housesense.view.NameInputPopWindow;
import com.meldavia.housesense.view.PhotoSelectPopWindow;
import com.ezon.health.utils_lib.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;
import java.util.UUID;

import widget_lib.GlideRoundTransform;

public class NewRoomActivity extends BaseActivity implements EnvironmentPopWindow.OnCheckClickListener,
        NameInputPopWindow.OnCheckClickListener, PhotoSelectPopWindow.OnSeleckTypeListener,
        GalleryFinal.OnHanlderResultCallback {

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.left_fl)
    FrameLayout leftFl;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.right_fl)
    FrameLayout rightFl;
    @BindView(R.id.room_name)
    TextView roomName;
    @BindView(R.id.picture_iv)
    ImageView pictureIv;
    @BindView(R.id.picture_enter_iv)
    ImageView pictureEnterIv;
    @BindView(R.id.room_picture_rl)
    RelativeLayout roomPictureRl;
    @BindView(R.id.place_lable)
    TextView placeLable;
    @BindView(R.id.place_value)
    TextView placeValue;
    @BindView(R.id.place_enter_iv)
    ImageView placeEnterIv;
    @BindView(R.id.place_rl)
    RelativeLayout placeRl;
    @BindView(R.id.environment_lable)
    TextView environmentLable;
    @BindView(R.id.environment_value)
    TextView environmentValue;
    @BindView(R.id.enter_iv)
    ImageView enterIv;
    @BindView(R.id.environment_rl)
    RelativeLayout environmentRl;
    /**
     * Bound from the next_btn id; its clicks reach onViewClicked, which calls savaInfo.
     */
    @BindView(R.id.next_btn)
    Button saveBtn;
    /**
     * Null until savaInfo passes all of its checks; it is passed to DaoHandle.quePlace before
     * being assigned there.
     */
    private Place place;
    /**
     * Request code for DefaultImageSelectActivity. onActivityResult accepts a result only when it
     * carries this code together with result code 200.
     */
    private static final int PLACE_SELECT = 1;
    private EnvironmentPopWindow environmentPopWindow;
    private NameInputPopWindow nameInputPopWindow;
    private PhotoSelectPopWindow photoSelectPopWindow;
    private FunctionConfig functionConfig;
    private String path;
    /**
     * Picture source flag: 0 after a gallery or camera pick (path is used), 1 after a default
     * image is chosen (defaultImageId is used). It starts at 0 but is read only once isImageSelect
     * is true.
     */
    private int custom;
    /**
     * Environment type from EnvironmentPopWindow; it stays 0 if the user never opens that popup.
     */
    private int type=0;
    /**
     * Gate for savaInfo. Either picture callback sets it to true, and nothing here resets it.
     */
    private Boolean isImageSelect=false;
    private int defaultImageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleSub.setText(getString(R.string.new_room));
        // Shared by photo() and camera(). It enables crop, edit, rotate and camera, and sets the
        // ReplaceSource options for rotation and cropping.
        functionConfig=new FunctionConfig.Builder().setEnableCrop(true)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnableCamera(true)
                .setRotateReplaceSource(true)
                .setCropReplaceSource(true)
                .build();
    }

    @Override
    protected int getActivityRId() {
        return  R.layout.activity_new_room;
    }


    @OnClick({R.id.left_fl, R.id.room_picture_rl, R.id.place_rl, R.id.environment_rl,R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_fl:
                onBackPressed();
                break;
            case R.id.room_picture_rl:
                {photoSelectPopWindow=new PhotoSelectPopWindow(this,this);
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .subscribe((Boolean aBoolean) -> {
                            if (aBoolean) {
                                photoSelectPopWindow.showPopupWindow(view);
                            }

                        });
                break;
                }

            case R.id.place_rl:
                // Passes null as the second argument; the entered name comes back through
                // onComple.
                nameInputPopWindow=new NameInputPopWindow(this,null,this);
                nameInputPopWindow.showPopupWindow(view);
                break;
            case R.id.environment_rl:
                // The chosen type comes back through onAgree.
                environmentPopWindow=new EnvironmentPopWindow(this,0,this);
                environmentPopWindow.showPopupWindow(view);
                break;
            case R.id.next_btn:
                savaInfo();
                break;
            default:
                break;
        }
    }

    private void savaInfo() {
        // The checks run in order and stop at the first failure: a picture is chosen, the place
        // text is non-empty, then DaoHandle.quePlace must return false. Only then is a Place
        // built.
        if (!isImageSelect){
            ToastUtil.show(getString(R.string.please_select_picture),this);
        }else if (TextUtils.isEmpty(placeValue.getText().toString())){
            ToastUtil.show(getString(R.string.please_input_place),this);
            return;
        }else if (DaoHandle.quePlace(placeValue.getText().toString(),place)){
            ToastUtil.show(getString(R.string.this_room_already_exist),this);
        }else{
            place = new Place();
            // A random UUID string gives each new place its own id.
            place.setId(UUID.randomUUID().toString());
            place.setPlaceName(placeValue.getText().toString().trim());
            place.setType(type);
            // Example: a gallery pick sets custom to 0, so the photo path is stored with image id
            // 0. Choosing a default image afterwards sets custom to 1, so defaultImageId is stored
            // and imageByte is null, even though path still holds the earlier photo.
            if (custom==0){
                place.setImageByte(path);
                place.setImageId(0);
            }else{
                place.setImageId(defaultImageId);
                place.setImageByte(null);
            }
            DaoHandle.insertPlace(place);
            // Leaves the screen right after the insert.
            onBackPressed();
        }
    }


    @Override
    public void onAgree(int type) {
        // Any type value is stored, but only 0 and 1 update the label. Any other value changes
        // type while the label keeps its previous text.
        environmentPopWindow.dismiss();
        this.type=type;
        switch (type){
            case 0:
                environmentValue.setText(getString(R.string.device_place_default));
                break;
            case 1:
                environmentValue.setText(R.string.outdoor);
                break;
            default:
                break;
        }

    }

    @Override
    public void onComple(String name) {
        // The name is shown exactly as entered; savaInfo trims it only when building the Place.
        placeValue.setText(name);

    }

    @Override
    public void defaultImage() {
        Intent intent=new Intent(this,DefaultImageSelectActivity.class);
        // The result returns in onActivityResult under PLACE_SELECT.
        startActivityForResult(intent,PLACE_SELECT);
    }

    @Override
    public void photo() {
        // Request code 0 is used for both gallery and camera. Results arrive at onHanlderSuccess
        // or onHanlderFailure on this object.
        GalleryFinal.openGallerySingle(0,functionConfig,this);

    }

    @Override
    public void camera() {
        GalleryFinal.openCamera(0,functionConfig,this);

    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Expects at least one entry and uses only the first PhotoInfo. The image is
        // center-cropped, then rounded with a radius argument of 10 before display.
        Glide.with(this).load(resultList.get(0).getPhotoPath()).transform(new CenterCrop(this),new GlideRoundTransform(this,10)).into(pictureIv);
        path=resultList.get(0).getPhotoPath();
        // A gallery or camera pick overrides any earlier default-image choice.
        custom=0;
        isImageSelect=true;
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        ToastUtil.show(errorMsg,this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 200 is an app-specific value, not RESULT_OK. The image id is read from the
        // "place_data" extra, with -1 if the extra is absent.
        if (requestCode==PLACE_SELECT&&resultCode== 200){
            defaultImageId=data.getIntExtra("place_data",-1);
            custom=1;
            isImageSelect=true;
            Glide.with(this).load(defaultImageId).transform(new CenterCrop(this),new GlideRoundTransform(this,10)).into(pictureIv);
        }
    }


}
