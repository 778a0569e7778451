/*
 * Builds the two rows of a device-management list, one for the top layout and one for the bottom
 * layout, from a single DeviceInfo.
 */
package com.meldavia.housesense.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @projectName HouseSense
 * @packageName com.meldavia.housesense.bean
 * @description 设备管理列表项，包括两个布局
 */
public class ManageBean {
    public static final int TOP_lAYOUT=0;
    public static final int BOTTOM_lAYOUT=1;

    public int viewType;
    public ManageData manageData;

    public ManageBean(int viewType, ManageData manageData){
        this.viewType=viewType;
        this.manageData=manageData;
    }
    //根据设备信息生成上下两个布局的列表数据，两项共用同一个ManageData
    public static List<ManageBean> changeData(DeviceInfo deviceInfo){
        // A null device returns an empty list. Because both rows hold the same ManageData object,
        // the name set after the top row is added is also seen through the top row.
        List<ManageBean> manageBeanList=new ArrayList<>();
        ManageData manageData=new ManageData();
        if(deviceInfo!=null){
            manageData.setDeviceInfo(deviceInfo);
            manageBeanList.add(new ManageBean(ManageBean.TOP_lAYOUT,manageData));
            manageData.setName(deviceInfo.getModelName());
            manageBeanList.add(new ManageBean(ManageBean.BOTTOM_lAYOUT,manageData));

        }

        return manageBeanList;
    }
}
