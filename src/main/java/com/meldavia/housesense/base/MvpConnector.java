package com.meldavia.housesense.base;

import okhttp3.RequestBody;

/**
 * <p/>
 * Title: 协议 <BR>
 * </P>
 */

public class MvpConnector {
    /**
     * 视图相关
     *
     * @param <T>
     */
    public interface View<T> {
        /**
         * 显示加载界面
         */
        void showLoadingViews();

        /**
         * 刷新内容界面
         *
         * @param data
         */
        void refreshContentView(T data);

        /**
         * @param code
         * @param mSg
         */
        void showErrorViews(int code, String mSg);

        /**
         * @param msgId
         */
        void showToastMessage(int msgId);

        /**
         * 隐藏加载进度条
         */
        void dismissLoadingViews();
    }

    /**
     * 逻辑处理相关
     */
    public interface Presenter {
        /**
         * 请求数据
         */
        void requestData();
    }

    /**
     * 模型相关
     */
    public interface Model {

        void RequestNetwork(RequestBody params);
    }

    /**
     * 网络请求相关的监听
     *
     * @param <T> 请求的数据将会放在T中去
     */
    public interface NetworkListener<T> {
        /**
         * On success, the typed result comes back together with a method string that identifies
         * the call.
         */
        void RequestSuccess(T t, String method);

        /**
         * On failure, an error number and a message arrive instead of data.
         */
        void RequestFail(int errorNum, String mes);

    }


}
