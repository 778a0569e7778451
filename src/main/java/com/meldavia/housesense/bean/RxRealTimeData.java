/*
 * Carries real-time home data split into two lists of HomeBean, one for outdoor devices and one
 * for indoor devices.
 */
package com.meldavia.housesense.bean;

import java.util.List;

/**
 * @projectName HouseSense
 * @packageName com.meldavia.housesense.bean
 * @description 发送实时数据的对象，分室内和室外
 */
public class RxRealTimeData {
    /**
     * Both lists are null until set, and the setters store the given list reference rather than a
     * copy.
     */
    private List<HomeBean> outRoomBeanList;
    private List<HomeBean> inRoomBeanList;

    public List<HomeBean> getInRoomBeanList() {
        return inRoomBeanList;
    }

    public void setInRoomBeanList(List<HomeBean> inRoomBeanList) {
        this.inRoomBeanList = inRoomBeanList;
    }

    public List<HomeBean> getOutRoomBeanList() {
        return outRoomBeanList;
    }

    public void setOutRoomBeanList(List<HomeBean> outRoomBeanList) {
        this.outRoomBeanList = outRoomBeanList;
    }
}
