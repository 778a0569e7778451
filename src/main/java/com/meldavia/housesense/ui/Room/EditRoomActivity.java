/*
 * Edits an existing room, or creates one when no Place arrives under PLACE_INFO, then saves or
 * deletes it through DaoHandle. initView copies the place into fields and labels. The pop windows
 * and picture pickers then change only labels and fields, and nothing is written until savaInfo
 * runs from the save button. A picture comes from one of two sources: DefaultImageSelectActivity
 * returns a resource id through onActivityResult, and GalleryFinal returns a file path through
 * onHanlderSuccess; custom records which came last. Deleting goes through a CheckPopWindow whose
 * onAgree removes the place at once.
 */
package com.meldavia.housesense.ui.Room;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.Place;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.view.CheckPopWindow;
import com.meldavia.housesense.view.EnvironmentPopWindow;
import com.meldavia.housesense.view.NameInputPopWindow;
import com.meldavia.housesense.view.PhotoSelectPopWindow;
import com.ezon.health.utils_lib.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import widget_lib.GlideRoundTransform;

public class EditRoomActivity extends BaseActivity implements EnvironmentPopWindow.OnCheckClickListener, NameInputPopWindow.OnCheckClickListener, PhotoSelectPopWindow.OnSeleckTypeListener, GalleryFinal.OnHanlderResultCallback, CheckPopWindow.OnCheckClickListener {

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title_sub)
    TextView titleSub;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.left_fl)
    FrameLayout leftFl;
    @BindView(R.id.right_fl)
    FrameLayout rightFl;
    @BindView(R.id.room_name)
    TextView roomName;
    @BindView(R.id.place_lable)
    TextView placeLable;
    @BindView(R.id.place_value)
    TextView placeValue;
    @BindView(R.id.environment_lable)
    TextView environmentLable;
    @BindView(R.id.environment_value)
    TextView environmentValue;
    @BindView(R.id.picture_iv)
    ImageView pictureIv;
    @BindView(R.id.picture_enter_iv)
    ImageView pictureEnterIv;
    @BindView(R.id.room_picture_rl)
    RelativeLayout roomPictureRl;
    @BindView(R.id.enter_iv)
    ImageView enterIv;
    @BindView(R.id.environment_rl)
    RelativeLayout environmentRl;
    @BindView(R.id.place_enter_iv)
    ImageView placeEnterIv;
    @BindView(R.id.place_rl)
    RelativeLayout placeRl;
    @BindView(R.id.delete_rl)
    RelativeLayout deleteRl;
    /**
     * Request code for DefaultImageSelectActivity; onActivityResult accepts a result only under
     * this code.
     */
    private static final int PLACE_SELECT = 1;
    private EnvironmentPopWindow environmentPopWindow;
    private NameInputPopWindow nameInputPopWindow;
    private PhotoSelectPopWindow photoSelectPopWindow;
    private FunctionConfig functionConfig;
    private boolean isImageSelect;
    public static final String PLACE_INFO = "PLACE_INFO";
    /**
     * Seeded from the place and updated by onAgree, but savaInfo derives the saved type from
     * environmentValue's text, not from this field.
     */
    private int type = 0;
    private int defaultImageId;
    private Place place;
    private String path;
    /**
     * 1 once a default image was returned, 0 after a gallery or camera pick; it starts at 0, so an
     * untouched picture follows the path branch of savaInfo.
     */
    private int custom;
    private List<DeviceInfo> deviceInfoList;
    private CheckPopWindow checkPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        place = getIntent().getParcelableExtra(PLACE_INFO);
        // Read once by the original name, so a rename here still hands updatePlace the devices
        // found under the old name; a new room starts with an empty list.
        deviceInfoList = place == null ? new ArrayList<>() : DaoHandle.getDeviceInfoPlace(place.getPlaceName());
        titleSub.setText(getString(R.string.room_edit));
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        rightBtn.setText(getString(R.string.save));
        if (place != null) {
            type = place.getType();
            defaultImageId = place.getImageId();
            path = place.getImageByte();
            // Type 0 shows the default label, and every other value shows the outdoor label.
            if (type == 0) {
                environmentValue.setText(getString(R.string.device_place_default));
            } else {
                environmentValue.setText(getString(R.string.outdoor));
            }
            placeValue.setText(place.getPlaceName());
            // The place's custom flag 1 locks the name and environment rows and hides delete.
            // Otherwise delete shows only when no device is listed under the place.
            if (place.getCustom() == 1) {
                placeRl.setEnabled(false);
                environmentRl.setEnabled(false);
                deleteRl.setVisibility(View.GONE);
            } else {
                environmentRl.setEnabled(true);
                if (deviceInfoList.size() > 0) {
                    deleteRl.setVisibility(View.GONE);
                } else {
                    deleteRl.setVisibility(View.VISIBLE);
                }
                placeRl.setEnabled(true);
            }
            // A stored file path takes priority over the resource id; both loads use CenterCrop
            // plus GlideRoundTransform(this, 10), so the preview matches later picks.
            if (TextUtils.isEmpty(place.getImageByte())) {
                Glide.with(this).load(place.getImageId()).transform(new CenterCrop(this), new GlideRoundTransform(this, 10)).into(pictureIv);
            } else {
                Glide.with(this).load(place.getImageByte()).transform(new CenterCrop(this), new GlideRoundTransform(this, 10)).into(pictureIv);
            }
        }
        // Built once and shared by photo() and camera(), so both sources offer the same crop, edit
        // and rotate steps.
        functionConfig = new FunctionConfig.Builder().setEnableCrop(true).setEnableEdit(true).setEnableRotate(true).setEnableCamera(true).setRotateReplaceSource(true).setCropReplaceSource(true).build();

    }

    @Override
    protected int getActivityRId() {
        return R.layout.activity_edit_room;
    }


    @OnClick({R.id.left_fl, R.id.room_picture_rl, R.id.environment_rl, R.id.place_rl, R.id.right_fl, R.id.delete_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_fl:
                onBackPressed();
                break;
            case R.id.room_picture_rl:
                photoSelectPopWindow = new PhotoSelectPopWindow(EditRoomActivity.this, EditRoomActivity.this);
                RxPermissions rxPermissions = new RxPermissions(this);
                // RxPermissions emits a single true only when both permissions are granted; the
                // pop window then opens anchored to the tapped row, and any refusal only shows a
                // toast.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        photoSelectPopWindow.showPopupWindow(view);
                    } else {
                        ToastUtil.show(getString(R.string.Please_check_your_save_permissions), this);
                    }
                });

                break;
            case R.id.place_rl:
                String value = placeValue.getText().toString();
                // The placeholder string is not offered as a name, so the input opens empty
                // instead of prefilled with it.
                if (getString(R.string.place).equals(value)) {
                    value = "";
                }
                nameInputPopWindow = new NameInputPopWindow(this, value, this);
                nameInputPopWindow.showPopupWindow(view);
                break;
            case R.id.environment_rl:
                environmentPopWindow = new EnvironmentPopWindow(this, 0, EditRoomActivity.this);
                environmentPopWindow.showPopupWindow(view);
                break;
            case R.id.right_fl:
                savaInfo();
                break;
            case R.id.delete_rl:
                checkPopWindow = new CheckPopWindow(this, getString(R.string.make_sure_delete_room), this);
                checkPopWindow.showPopupWindow(view);
                break;
            default:
                break;
        }
    }

    private void savaInfo() {
        if (TextUtils.isEmpty(placeValue.getText().toString())) {
            ToastUtil.show(getString(R.string.please_input_place), this);
        } else {
            // When DaoHandle.quePlace reports the name as taken, nothing is saved and the screen
            // stays open.
            if (DaoHandle.quePlace(placeValue.getText().toString(), place)) {
                ToastUtil.show(getString(R.string.this_room_already_exist), this);
            } else {
                // No place came in, so this save creates one with a random UUID as its id.
                if (place == null) {
                    place = new Place();
                    place.setId(UUID.randomUUID().toString());
                    place.setPlaceName(placeValue.getText().toString().trim());
                }
                // custom != 0 means a default image was picked: keep the resource id and clear the
                // path. Otherwise a non-empty path wins and the id is set to 0.
                if (custom != 0) {
                    place.setImageId(defaultImageId);
                    place.setImageByte(null);
                } else {
                    if (TextUtils.isEmpty(path)) {
                        place.setImageId(defaultImageId);
                    } else {
                        place.setImageByte(path);
                        place.setImageId(0);
                    }
                }
                // Set on every save so a rename of an existing place is applied; the branch above
                // sets the name only for a new place.
                place.setPlaceName(placeValue.getText().toString());
                // A label matching neither string leaves the place's type as it was.
                if (getString(R.string.device_place_default).equals(environmentValue.getText().toString())) {
                    place.setType(0);
                } else if (getString(R.string.outdoor).equals(environmentValue.getText().toString())) {
                    place.setType(1);
                }
                DaoHandle.updatePlace(place, deviceInfoList);
                onBackPressed();
            }
        }
    }

    @Override
    public void onAgree(int type) {
        // The activity dismisses the environment pop window itself; a value other than 0 or 1
        // closes it but changes no label.
        environmentPopWindow.dismiss();
        this.type = type;
        switch (type) {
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
    public void onComple(String text) {
            // Only the label changes here; savaInfo rejects an empty name and checks for
            // duplicates when saving.
            placeValue.setText(text);
    }

    @Override
    public void defaultImage() {
        // The picture is marked as a default image only when the picker returns one.
        Intent intent = new Intent(this, DefaultImageSelectActivity.class);
        startActivityForResult(intent, PLACE_SELECT);

    }

    @Override
    public void photo() {
        // onHanlderSuccess marks a gallery or camera picture with custom 0, so savaInfo uses path.
        GalleryFinal.openGallerySingle(0, functionConfig, this);

    }

    @Override
    public void camera() {
        // Uses the same request code and callback as the gallery, so both results land in
        // onHanlderSuccess.
        GalleryFinal.openCamera(0, functionConfig, this);

    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first returned photo is used; its path becomes the pending picture, and custom
        // 0 makes savaInfo take the path over any earlier default image.
        Glide.with(this).load(resultList.get(0).getPhotoPath()).transform(new CenterCrop(this), new GlideRoundTransform(this, 10)).into(pictureIv);
        path = resultList.get(0).getPhotoPath();
        custom = 0;
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        // A failed pick only shows the library's message; path and custom keep their earlier
        // values.
        ToastUtil.show(errorMsg, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns another code and is ignored, which keeps any earlier choice.
        if (requestCode == PLACE_SELECT && resultCode == 200) {
            // Falls back to -1 when the extra is absent; the path field is kept, but savaInfo
            // ignores it while custom is 1.
            defaultImageId = data.getIntExtra(DefaultImageSelectActivity.PLACE_DATA, -1);
            custom = 1;
            Glide.with(this).load(defaultImageId).transform(new CenterCrop(this), new GlideRoundTransform(this, 10)).into(pictureIv);
        }
    }

    @Override
    public void onAgree() {
        DaoHandle.deletePlace(place);
        onBackPressed();
    }

    @Override
    public void onReject() {

    }
}
