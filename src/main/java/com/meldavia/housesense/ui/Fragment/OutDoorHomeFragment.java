/*
 * Shows outdoor sensor readings with the roles of the indoor page swapped: the list holds outdoor
 * entries, and the bottom card, titled with the indoor page title, cycles through indoor entries
 * every three seconds. Data is requested from the host when the view is created, on each resume
 * and on pull-to-refresh. It is delivered through initBack, which posts view updates to the UI
 * thread and replaces the two lists that the timer and scroll listener read. No adapter exists
 * until the first initBack, and onDestroyView drops it, so a recreated view gets a fresh one.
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
import com.meldavia.housesense.bean.DeviceInfo;
import com.meldavia.housesense.bean.HomeBean;
import com.meldavia.housesense.bean.HumidityData;
import com.meldavia.housesense.bean.PressureData;
import com.meldavia.housesense.bean.TemperatureData;
import com.meldavia.housesense.bean.db.DaoHandle;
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

public class OutDoorHomeFragment extends BaseFragment {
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


    Unbinder unbinder;
    /**
     * Rotation timer started in initView and unsubscribed in onDestroyView.
     */
    private Subscription subscription;
    /**
     * Host captured in onAttach; used to switch pages when the card is tapped.
     */
    private BaseFragment.FragmentManageListener mListener;
    private BleByteUtils bleByteUtils;
    private int currentIndex = 0;

    private HomeAdapter adapter;
    /**
     * Position of the next indoor entry for the card; the timer keeps it inside the list.
     */
    private int index = 0;
    private Boolean isInRoom = false;
    
    /**
     * Read from DaoHandle once, when the fragment object is built.
     */
    private List<DeviceInfo> deviceInfos = DaoHandle.getDeviceInfo();
    /**
     * Outdoor entries shown in the list; initBack replaces this with the caller's list object.
     */
    private List<HomeBean> beanList = new ArrayList<>();
    /**
     * Indoor entries cycled in the card; the scroll listener also checks them.
     */
    private List<HomeBean> indoorBeanList = new ArrayList<>();


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static OutDoorHomeFragment newInstance() {
        Bundle args = new Bundle();
        OutDoorHomeFragment fragment = new OutDoorHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Requests current readings from the host; they arrive later through initBack.
        manageListener.getActivityData();
        initView();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 事件回调
     */
    public void initBack(List<HomeBean> inDatas, List<HomeBean> outDatas) {
        // Keeps the caller's list objects; later timer ticks and scroll events read them.
        indoorBeanList = inDatas;
        beanList = outDatas;
        // getActivity() is null once detached, so a late callback changes nothing.
        if (getActivity() != null) {
            // Data may arrive on a background thread, so view work is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first call after a view is created builds the adapter, since initView
                    // sets none.
                    if (adapter == null) {
                        adapter = new HomeAdapter(mContext, beanList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setDevices(beanList);
                        adapter.notifyDataSetChanged();
                    }

                    // With no outdoor entries, the error layout replaces the list.
                    if (beanList.size() > 0) {
                        errorLl.setVisibility(View.GONE);
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                    } else {
                        errorLl.setVisibility(View.VISIBLE);
                        ptrFrameLayout.setVisibility(View.GONE);
                    }

                    // With no indoor entries the card is hidden; initBottomView(null) leaves the
                    // old texts as they are.
                    if (inDatas.size() <= 0) {
                        bottomCd.setVisibility(View.GONE);
                        initBottomView(null);
                    } else {
                        // Shows the first indoor entry at once instead of waiting for the next
                        // tick; index is not reset.
                        initBottomView(indoorBeanList.get(0));
                        bottomCd.setVisibility(View.VISIBLE);
                    }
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
        outRoomTv.setText(getString(R.string.indoor_page_title));
        bleByteUtils = new BleByteUtils();
        /**
         * recycleview初始化
         */
        listView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        // Declares that adapter changes don't alter the RecyclerView's own size, so updates can
        // skip relaying out the view itself.
        listView.setHasFixedSize(true);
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
                // covers unbound views.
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
                // Unlike the indoor page, no scroll position is recorded here.
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the end of the list, the card is hidden when there are several outdoor rows
                // it could cover. It is left as it is with exactly one, and shown with none if
                // indoor data exists. Away from the end, it is shown whenever indoor data exists.
                if (isSlideToBottom(recyclerView)) {
                    if (beanList.size() > 0) {
                        if (beanList.size() > 1)
                            bottomCd.setVisibility(View.GONE);
                    } else {
                        if (indoorBeanList.size() > 0)
                            bottomCd.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (indoorBeanList.size() > 0)
                        bottomCd.setVisibility(View.VISIBLE);
                }
            }

        });


        // This three-argument timer repeats every 3 s after a 3 s delay, like interval, ticking on
        // the UI thread, where initBack swaps the lists. It ends with the view.
        subscription = Observable.timer(3, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (indoorBeanList.size() > 0) {
                        // the list may have shrunk since the last tick
                        if (indoorBeanList.size() <= index) {
                            index = 0;
                        }
                        HomeBean datas = indoorBeanList.get(index);
                        initBottomView(datas);
                        index++;
                        // Wrapping right after the increment keeps index inside the list between
                        // ticks: with two entries it goes 0 to 1, then 1 to 2, which wraps to 0.
                        if (indoorBeanList.size() <= index) {
                            index = 0;
                        }
                    }

                });
    }


    @Override
    protected int fragmentRid() {
        // The same layout as the indoor page.
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the rotation so no further tick updates the card after the views are unbound.
        subscription.unsubscribe();
        unbinder.unbind();
        // A new view gets a new adapter from initBack.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests fresh data on every resume, so returning to the page refreshes the list and the
        // card.
        manageListener.getActivityData();
    }

    private void initBottomView(HomeBean homeBean) {
        // Skips when detached, or when the views are unbound and bottomCd is null.
        if (getActivity() != null && bottomCd != null) {
            getActivity().runOnUiThread(() -> {
                if (homeBean != null) {
                    TemperatureData temperatureData = homeBean.getTemperatureData();
                    if (outRoomName != null) {
                        // With several indoor entries, the name slides out here and slides back in
                        // after the values are set; with one entry it simply updates.
                        if (indoorBeanList.size() > 1){
                            outRoomName.setVisibility(View.GONE);
                            outRoomName.setAnimation(AnimationUtil.moveToViewTop());
                        }
                        // The value goes straight to setText, without the empty-string prefix used
                        // on the indoor page.
                        outRoomName.setText(homeBean.getDeviceInfo().getpType());
                    }
                    // A missing reading shows no_display, as in HomeFragment, rather than the
                    // previous entry's value.
                    if (null != temperatureData && null != temperatureValue) {
                        String unti = Uitils.getTemperatureUnit(mContext);
                        // Scaled by ten to the decimal count: decimal 1 divides by 10, and decimal
                        // 0 gives (int) Math.pow 1, so the value is unchanged.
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
                        // Scaled by its decimal count, then converted by PressureUtils into the
                        // unit given by Uitils.getPressureUnit.
                        float value = PressureUtils.getPressureValue(unti, pressureData.getValue() / (int) Math.pow(10, pressureData.getDecimal()));
                        pressureValue.setText(value + unti);
                    } else if (null != pressureValue) {
                        pressureValue.setText(getString(R.string.no_display));
                    }
                    if (outRoomName != null && indoorBeanList.size() > 1) {
                        outRoomName.setVisibility(View.VISIBLE);
                        outRoomName.setAnimation(AnimationUtil.moveToViewLocation());
                    }
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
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
                // Tapping the card asks the host for the indoor page, the reverse of HomeFragment.
                mListener.showFragment(MainActivity.INDOOR_HOME);
                break;
            case R.id.search_btn:
                // Opens BindDeviceActivity so a device can be added.
                Intent intent = new Intent(mContext, BindDeviceActivity.class);
                startActivity(intent);
        }
    }


    /**
     * RecyclerView 判断滚动到底部
     */


    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not being at the bottom.
        if (recyclerView == null) return false;
        // The end is in view once visible height plus scrolled distance reaches the content
        // height: extent 500 + offset 1500 >= range 2000 gives true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
