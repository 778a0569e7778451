/*
 * Lists the .xls files kept in "history" folders and lets the user send a tapped one to another
 * app with an ACTION_SEND intent. After setting up a vertical list, initView checks that both
 * storage permissions are held, asks for them if needed, and only then runs scanHistoryFiles. That
 * scan merges the internal-storage and external-storage history folders into dataList, the list
 * given to the adapter, and then tells the adapter to redraw. Each row's view holder calls share
 * with that row's folder and name, and share picks a content or file URI depending on the Android
 * version.
 */
package com.meldavia.housesense.ui.Download;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldavia.housesense.R;
import com.meldavia.housesense.adapter.common.BaseRecycleViewHolder;
import com.meldavia.housesense.adapter.common.BaseRecycleViewHolderFactory;
import com.meldavia.housesense.adapter.common.SimpleRecyclerViewAdapter;
import com.meldavia.housesense.base.BaseActivity;
import com.meldavia.housesense.bean.HistoryFile;
import com.ezon.health.utils_lib.FileUtils;
import com.ezon.health.utils_lib.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public class DownloadHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.left_btn)
    ImageView leftBtn;

    @BindView(R.id.title_sub)
    TextView titleSub;


    /**
     * scanHistoryFiles adds to this list in place and then calls notifyDataSetChanged. The list is
     * filled only after storage permission is confirmed, so it stays empty when permission is
     * denied.
     */
    private List<HistoryFile> dataList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        titleSub.setText(getString(R.string.data_download));
        leftBtn.setImageResource(R.mipmap.fanhui_icon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this , DividerItemDecoration.VERTICAL));
        // Every row uses the same layout, so both factory methods ignore viewType.
        SimpleRecyclerViewAdapter<HistoryFile> adapter = new SimpleRecyclerViewAdapter<HistoryFile>(
                dataList ,
                new BaseRecycleViewHolderFactory<HistoryFile>() {
                    @Override
                    public int layoutId(int viewType) {
                        return R.layout.layout_item_download_file;
                    }

                    @Override
                    public BaseRecycleViewHolder<HistoryFile> createViewHolder(View view, int viewType) {
                        return new FileNameViewHolder(view);
                    }
                });
        mRecyclerView.setAdapter(adapter);

        // Scanning reads shared storage, so it waits until both read and write permissions are
        // held; if either is missing, both are requested together.
        RxPermissions rxPermissions = new RxPermissions(this);
        if(rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            scanHistoryFiles();
        }else {
            rxPermissions.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE ,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(
                    new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            // RxPermissions emits a single Boolean here, true only when every
                            // requested permission was granted. On false the user sees a toast and
                            // the list stays empty.
                            if(!granted) {
                                ToastUtil.show(getString(R.string.Please_check_your_save_permissions) , getApplicationContext());
                            }else {
                                scanHistoryFiles();
                            }
                        }
                    } ,
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request is only printed: nothing is scanned and no message
                            // is shown.
                            System.out.println(" throwable.getMessage() = " + throwable.getMessage());
                        }
                    }
            );
        }
    }

    @OnClick({R.id.left_btn})
    public void onViewClicked(View view) {
        // left_btn is the only view bound to this handler, so a click here closes the activity.
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
    }


    /**
     * Builds dataList from up to two history folders, then refreshes the list view. On Android 7.0
     * and later, .xls files in the internal history folder are added first. On older versions
     * every file in that folder is deleted instead, and nothing from it is listed. The external
     * history folder is then merged in by file name and the result is sorted.
     */
    private void scanHistoryFiles() {
        System.out.println("获取到的android 版本号 " + Build.VERSION.SDK_INT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  // android 7.0 及以上，数据存储在 getFilesDir() 下
            String historyFilesParentPath = getFilesDir().getAbsolutePath() + "/history";
            // Only names ending in ".xls" are kept, case-sensitively, so "report.XLS" is skipped.
            // listFiles returns null when the folder is absent, and the null check below turns
            // that into no entries.
            File[] files = new File(historyFilesParentPath).listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getName().endsWith(".xls");
                }
            });
            if(files != null) {
                for(int i=0 ; i<files.length ; i++) {
                    HistoryFile historyFile = new HistoryFile(historyFilesParentPath , files[i].getName() , files[i].getAbsolutePath());
                    dataList.add(historyFile);
                }
            }
        }else {
            //删除 原getFilesDir()文件夹下的所有文件
            File flFile = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/history");
            // There is no filter here, so every file in the internal folder is removed, not only
            // .xls ones.
            File[] files = flFile.listFiles();
            if(files != null) {
                for (int i = 0; i < files.length; i++) {
                    System.out.println("删除getFilesDir文件 " + files[i].getName());
                    FileUtils.deleteFile(files[i]);
                }
            }
        }
        //获取 getExternalFilesDir() 中文件
        String historyFilesParentPath = getExternalFilesDir(null).getAbsolutePath() + "/history";
        File[] files = new File(historyFilesParentPath).listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().endsWith(".xls");
            }
        });

        if(files != null) {
            for(int i=0 ; i<files.length ; i++) {
                HistoryFile historyFile = new HistoryFile(historyFilesParentPath , files[i].getName() , files[i].getAbsolutePath());
                boolean isExist = false;
                // Matching compares file names only, so the external copy replaces the internal
                // one even if their contents differ.
                for (int y = 0; y < dataList.size(); y++) {
                    if(dataList.get(y).getFileName().equals(files[i].getName())) {
                        isExist = true;
                        System.out.println("getExternalFilesDir存在相同名称文件 ，删除getFilesDir下文件" + dataList.get(y).getFilePath());
                        FileUtils.deleteFile(dataList.get(y).getFilePath());
                        dataList.set(y , historyFile);
                    }
                }
                if(!isExist) {
                    dataList.add(historyFile);
                }
            }

            // Sorting uses plain String.compareTo on names, so it is case-sensitive and character
            // by character: "10.xls" comes before "9.xls", and "B.xls" before "a.xls". The sort
            // runs only when the external listing is non-null; otherwise the list keeps listFiles
            // order, which File does not guarantee.
            Collections.sort(dataList, new Comparator<HistoryFile>() {
                @Override
                public int compare(HistoryFile o1, HistoryFile o2) {
                    return o1.getFileName().compareTo(o2.getFileName());
                }
            });
        }

        // dataList was changed in place without per-item notifications, so the whole list is
        // redrawn here.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void share(String filePath , String fileName) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setType("application/vnd.ms-excel");  //设置分享列表的MIME类型
        Uri uri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this , "com.meldavia.housesense.provider" , new File(filePath , fileName));
        }else {
            uri = Uri.fromFile(new File(filePath , fileName));
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri); //添加分享内容
        startActivity(shareIntent);
    }




    /**
     * Layout resource id supplied to BaseActivity through this override.
     */
    @Override
    protected int getActivityRId() {
        return R.layout.activity_download_history;
    }


    /**
     * Row holder that shows one file name and makes the whole row a share button.
     */
    private class FileNameViewHolder extends BaseRecycleViewHolder<HistoryFile> {
        TextView tvFileName;
        View itemView;

        public FileNameViewHolder(View view) {
            super(view);
            this.itemView = view;
            tvFileName = view.findViewById(R.id.tv_file_name);
        }

        @Override
        public void bindView(HistoryFile data, int position) {
            System.out.println("position = " + position);
            tvFileName.setText(data.getFileName());
            // The listener is set again on every bind because holders are recycled. Capturing data
            // here makes a tap share the file the row shows now, not one bound to it earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(data.getFileParentPath() , data.getFileName());
                }
            });
        }

        @Override
        public void bindView(HistoryFile data, int position, List<Object> payloads) {

        }
    }
}
