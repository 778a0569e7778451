/*
 * Shows alarm history records for one place, loaded from DaoHandle and filtered by a type:
 * temperature, humidity or all. newInstance stores the place in the arguments. initView reads it
 * back, loads the records for type ALL and sets up the adapter. A popup opened from select_iv
 * calls select, which changes the type, relabels the header and reloads the list. The host
 * activity must implement FragmentManageListener, or attaching fails.
 */
package com.meldavia.housesense.ui.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.AlarmRecordAdapter;
import com.meldavia.housesense.base.BaseFragment;
import com.meldavia.housesense.bean.AlarmRecordData;
import com.meldavia.housesense.bean.db.DaoHandle;
import com.meldavia.housesense.view.RecordSelectPopWindow;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AlarmRecordFragment extends BaseFragment implements RecordSelectPopWindow.OnCheckClickListener {
    /**
     * Filter codes passed to DaoHandle and the adapter; select also treats a code of 0 as ALL.
     */
    private static final int TEMP = 1;
    private static final int HUIMID = 2;
    private static final int ALL = 3;

    @BindView(R.id.select_iv)
    ImageView selectIv;
    @BindView(R.id.expanded_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.current_lable)
    TextView currentLable;
    @BindView(R.id.menu_rl)
    RelativeLayout menuRl;
    Unbinder unbinder;

    private List<AlarmRecordData> alarmRecordDataList;
    private AlarmRecordAdapter adpter;

    private FragmentManageListener mListener;
    private RecordSelectPopWindow selectPopWindow;

    private String place;
    private int type;

    public AlarmRecordFragment() {
        // Required empty public constructor
    }


    /**
     * The place name travels in the arguments bundle, so it survives the fragment being recreated.
     * initView reads it without a null check, so instances should be created through this method.
     */
    public static AlarmRecordFragment newInstance(String place) {
        AlarmRecordFragment fragment = new AlarmRecordFragment();
        Bundle args = new Bundle();
        args.putString("PLACE_NAME", place);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        type = ALL;
        // The progress dialog opened here is closed only inside the subscriber below, after the
        // records are loaded and the adapter is set.
        showProgressDialog();
        place = getArguments().getString("PLACE_NAME");
        // The next line turns off change animations so rows updated through setData don't flash.
        // Its cast works with RecyclerView's default DefaultItemAnimator, which is a
        // SimpleItemAnimator.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The query and the adapter setup are scheduled on the Android main thread, so they can
        // touch the views, but they run after initView has returned.
        Observable.just(place).subscribeOn(AndroidSchedulers.mainThread()).subscribe(s ->
        {
            alarmRecordDataList = DaoHandle.getAlarmHistoryDate(place, type);
            // The adapter is created on each view's first load; later loads reuse it through setData.
            if (adpter == null) {
                adpter = new AlarmRecordAdapter(mContext, alarmRecordDataList, type);
                recyclerView.setAdapter(adpter);
            } else adpter.setData(alarmRecordDataList, type);
            dismissProgressDialog();
        });
    }

    @Override
    protected int fragmentRid() {
        return R.layout.fragment_alarm_record_setting;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentManageListener fails here with a
        // RuntimeException. The reference is cleared in onDetach so the fragment stops holding the
        // activity.
        if (context instanceof FragmentManageListener) {
            mListener = (FragmentManageListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, and a new view gets a new adapter.
        unbinder.unbind();
        adpter = null;
    }

    @OnClick(R.id.select_iv)
    public void onViewClicked() {
        // A new popup is built on every click, given the current type, and anchored to the filter
        // icon.
        selectPopWindow = new RecordSelectPopWindow(getActivity(), this, type);
        selectPopWindow.showPopupWindow(selectIv);
    }

    @Override
    public void select(int checkId) {
        if(checkId == 0) checkId = ALL;
        type = checkId;
        switch (type) {
            case TEMP:
                currentLable.setText(getString(R.string.temperature));
                break;
            case HUIMID:
                currentLable.setText(getString(R.string.humidity));
                break;
            case ALL:
                currentLable.setText(getString(R.string.all));
                break;
        }

        alarmRecordDataList = DaoHandle.getAlarmHistoryDate(place, type);
        adpter.setData(alarmRecordDataList, type);
    }
}
