/*
 * Shows indoor sensor readings as a pull-to-refresh list of indoor entries, with a bottom card
 * that cycles through outdoor entries every three seconds. The host activity, reached through
 * manageListener, is asked for data when the view is created, on each resume and on
 * pull-to-refresh. It sends the data back through initBack, which may run off the UI thread and so
 * posts its view updates there. initBack replaces the two lists that the rotation timer and the
 * scroll listener read, and initBottomView fills the card from one entry. The timer subscription
 * lasts from initView until onDestroyView.
 */
package com.meldavia.housesense.ui.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.HomeAdapter;
import com.meldavia.housesense.base.BaseFragment;
import com.meldavia.housesense.bean.HomeBean;
import com.meldavia.housesense.bean.HumidityData;
import com.meldavia.housesense.bean.PressureData;
import com.meldavia.housesense.bean.TemperatureData;
import com.meldavia.housesense.ui.BindDevice.BindDeviceActivity;
import com.meldavia.housesense.ui.MainActivity;
import com.meldavia.housesense.uitils.AnimationUtil;
import com.meldavia.housesense.uitils.BleByteUtils;
import com.meldavia.housesense.uitils.PressureUtils;
import com.meldavia.housesense.uitils.Uitils;
import com.meldavia.housesense.view.WrapContentLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.temperature_value)
    TextView temperatureValue;

    @BindView(R.id.out_room_name)
    TextView outRoomName;

    @BindView(R.id.out_room_tv)
    TextView outRoomTv;

    @BindView(R.id.humidity_value)
    TextView humidityValue;

    @BindView(R.id.pressure_value)
    TextView pressureValue;

    @BindView(R.id.bottom_cd)
    CardView bottomCd;

    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.error_ll)
    LinearLayout errorLl;

    @BindView(R.id.error_img)
    ImageView errorImg;

    @BindView(R.id.error_tv)
    TextView errorTv;

    @BindView(R.id.value_rl)
    LinearLayout valuell;

    @BindView(R.id.search_btn)
    Button searchBtn;

    Unbinder unbinder;
    /**
     * Rotation timer started in initView; it is unsubscribed in onDestroyView so its ticks stop
     * together with the view.
     */
    private Subscription subscription;
    /**
     * Host captured in onAttach; used only to switch pages when the card is tapped.
     */
    private BaseFragment.FragmentManageListener mListener;
    private BleByteUtils bleByteUtils;

    private  HomeAdapter adapter;

    /**
     * Indoor entries shown in the list; initBack replaces this with the caller's list object
     * itself, not a copy.
     */
    private List<HomeBean> beanList =new ArrayList<>();
    /**
     * Outdoor entries that the bottom card cycles through; the scroll listener also reads this to
     * decide whether the card may be shown.
     */
    private List<HomeBean> outDoorBeanList = new ArrayList<>();

    /**
     * Position of the next outdoor entry for the card; once it reaches the list size, the next
     * tick wraps it to 0.
     */
    private int  index = 0;
    /**
     * Pixel top and adapter position of the first visible row, saved on scroll state changes for
     * scrollToPosition.
     */
    private int lastOffset = 0;
    private int lastPosition =0;

    private WrapContentLinearLayoutManager layoutManager;


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Requests current readings from the host; they arrive later through initBack, not as a
        // return value.
        manageListener.getActivityData();
        initView();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 事件回调
     */
    public void initBack(List<HomeBean> inDatas, List<HomeBean> outDatas) {
        beanList = inDatas;
        outDoorBeanList = outDatas;
        // getActivity() is null once the fragment is detached, so a late callback changes nothing.
        if (getActivity() != null) {
            // Data may be delivered on a background thread, so all view work is posted to the UI
            // thread.
            getActivity().runOnUiThread(() -> {
                if (adapter == null) {
                    adapter = new HomeAdapter(mContext, beanList);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setDevices(beanList);
                    adapter.notifyDataSetChanged();
                }

                // With no indoor entries, the error layout replaces the list.
                if (inDatas.size() > 0) {
                    errorLl.setVisibility(View.GONE);
                    ptrFrameLayout.setVisibility(View.VISIBLE);
                } else {
                    errorLl.setVisibility(View.VISIBLE);
                    ptrFrameLayout.setVisibility(View.GONE);
                }

                // With no outdoor entries the card is hidden; initBottomView(null) leaves the old
                // texts untouched, because it only acts on a non-null entry.
                if (outDatas.size() <= 0) {
                    bottomCd.setVisibility(View.GONE);
                    initBottomView(null);

                } else {
                    // Shows the first outdoor entry at once instead of waiting for the next tick;
                    // index is not reset, so the rotation continues from its current place.
                    initBottomView(outDoorBeanList.get(0));
                    bottomCd.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * init列表
     */

    private void initView() {
        /**
         * 控件初始化
         */
        outRoomTv.setText(getString(R.string.outdoor_environment));
        bleByteUtils = new BleByteUtils();
        /**
         * recycleview初始化
         */
        layoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        listView.setLayoutManager(layoutManager);
        // Declares that adapter changes don't alter the RecyclerView's own size, so updates can
        // skip relaying out the view itself.
        listView.setHasFixedSize(true);
        // Starts with the empty list so the RecyclerView has an adapter before any data arrives;
        // initBack later swaps in its devices.
        adapter = new HomeAdapter(mContext, beanList);
        listView.setAdapter(adapter);
        /**
         * 下拉刷新初始化
         */
        ptrFrameLayout.setResistance(1.7f);
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrameLayout.setDurationToClose(200);
        ptrFrameLayout.setDurationToCloseHeader(1000);
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may only start when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Closes the header 3 s later, whether or not data has come back; the null check
                // covers views that were unbound in the meantime.
                Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (ptrFrameLayout != null) {
                                    ptrFrameLayout.refreshComplete();
                                }

                            }
                        }
                );
                // Asks the host to start fetching; results come back through initBack.
                manageListener.getStart();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Saves the first visible row on every scroll state change.
                if (recyclerView.getLayoutManager() != null){
                    getPositionAndOffset();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the end of the list, the card is hidden when there are several indoor rows it
                // could cover. It is left as it is with exactly one indoor row, and shown with
                // none if outdoor data exists. Away from the end, it is shown whenever outdoor
                // data exists.
                if (isSlideToBottom(recyclerView)) {
                    if (beanList.size() > 0) {
                        if (beanList.size() > 1)
                            bottomCd.setVisibility(View.GONE);
                    } else {
                        if (outDoorBeanList.size() > 0)
                            bottomCd.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (outDoorBeanList.size() > 0)
                        bottomCd.setVisibility(View.VISIBLE);
                }
            }

        });
        // First tick after 3 s, then every 3 s, on the UI thread, where initBack swaps the lists.
        // Example: 3 outdoor entries show 0, 1, 2, 0, … and a list that shrank below index restarts
        // at 0. It ends with the view.
        subscription = Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (outDoorBeanList.size() > 0) {
                        if (outDoorBeanList.size() <= index) {
                            index = 0;
                        }
                        HomeBean datas = outDoorBeanList.get(index);
                        initBottomView(datas);
                        index++;
                    }

                });
    }

    private void getPositionAndOffset(){
        // Casts to LinearLayoutManager; child 0 is the topmost laid-out row, and its top is
        // negative when it is partly scrolled off.
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if(topView != null){
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);

        }
    }

    /**
     * Scrolls back to the row and pixel offset saved by getPositionAndOffset.
     */
    private void scrollToPosition() {
        if (listView.getLayoutManager() !=null &&lastPosition >=0) {
            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }


    @Override
    protected int fragmentRid() {
        // Both fragments inflate this same layout.
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the rotation so no further tick updates the card after the views are unbound on
        // the next line.
        subscription.unsubscribe();
        unbinder.unbind();
    }

    private void initBottomView(HomeBean homeBean) {
        // Skips when detached, or when the views are unbound and bottomCd is null.
        if (getActivity() != null && bottomCd != null)
            getActivity().runOnUiThread(() -> {
                if (homeBean != null) {
                    TemperatureData temperatureData = homeBean.getTemperatureData();
                    if (outRoomName != null) {
                        // With several outdoor entries, the name is hidden here with a move-up
                        // animation and shown again with a move-into-place animation after the
                        // values are set, so each change slides. With one entry it simply updates.
                        if (outDoorBeanList.size() > 1){
                            outRoomName.setVisibility(View.GONE);
                            outRoomName.setAnimation(AnimationUtil.moveToViewTop());
                        }
                        // Prefixing an empty string turns the value into text; a null would appear
                        // as "null".
                        outRoomName.setText("" + homeBean.getDeviceInfo().getpType());
                    }
                    if (null != temperatureData && null != temperatureValue) {
                        String unti = Uitils.getTemperatureUnit(mContext);
                        // The raw value is divided by ten to the power of its decimal count, e.g.
                        // decimal 2 divides by 100; value and unit follow the app's temperature
                        // setting.
                        float value = Uitils.getTemperatureValue(mContext, temperatureData.getValue() / (int) Math.pow(10, temperatureData.getDecimal()));
                        temperatureValue.setText(value + unti);
                    } else if (null != temperatureValue) {
                        temperatureValue.setText(getString(R.string.no_display));
                    }

                    HumidityData humidityData = homeBean.getHumidityData();
                    if (null != humidityData && null != humidityValue) {
                        humidityData.getUnit();
                        // Humidity is shown as its raw value plus a percent sign, with no decimal
                        // scaling.
                        float value = humidityData.getValue();
                        humidityValue.setText(value + "%");
                    } else if (null != humidityValue) {
                        humidityValue.setText(getString(R.string.no_display));
                    }

                    PressureData pressureData = homeBean.getPressureData();
                    if (null != pressureData && null != pressureValue) {
                        String unti = Uitils.getPressureUnit(mContext);
                        // Scaled by its decimal count like temperature, then converted by
                        // PressureUtils into the unit given by Uitils.getPressureUnit, whose text
                        // is appended.
                        float value = PressureUtils.getPressureValue(unti, pressureData.getValue() / (int) Math.pow(10, pressureData.getDecimal()));
                        pressureValue.setText(value + unti);
                    } else if (null != pressureValue) {
                        pressureValue.setText(getString(R.string.no_display));
                    }
                    if (outDoorBeanList.size() > 1 && outRoomName != null){
                        outRoomName.setVisibility(View.VISIBLE);
                        outRoomName.setAnimation(AnimationUtil.moveToViewLocation());
                    }
                }
            });
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests fresh data on every resume, so returning to the page refreshes both the list
        // and the card.
        manageListener.getActivityData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentManageListener; otherwise attaching throws.
        if (context instanceof BaseFragment.FragmentManageListener) {
            mListener = (BaseFragment.FragmentManageListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick({
            R.id.bottom_cd,R.id.search_btn
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_cd:
                // Tapping the card asks the host to show the outdoor page.
                mListener.showFragment(MainActivity.OUTDOOR_HOME);
                break;
            case R.id.search_btn:
                // Opens BindDeviceActivity so a device can be added.
                Intent intent = new Intent(mContext, BindDeviceActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * RecyclerView 判断滚动到底部
     */

    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not being at the bottom.
        if (recyclerView == null) return false;
        // Visible height plus scrolled distance reaching the content height means the end is in
        // view. For example, extent 800 + offset 1200 >= range 2000 gives true; offset 1100 gives
        // 1900 and false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
