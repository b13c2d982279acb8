/*
 * Base for fragments that build their own content view and set up their views once the host
 * activity exists. onCreateView prepares shared image display options, asks the subclass for its
 * view through createContentView and keeps it as rootView. onActivityCreated then calls initViews,
 * so subclasses can use rootView there. onResume may trigger lazyLoad, whose base body is empty. A
 * helper reports whether any network is connected.
 */
package com.lorrinex.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lorrinex.R;

public abstract class BaseFragment extends Fragment {

    protected Activity activity = null;

    public View rootView;
    public DisplayImageOptions imageOptions;

    /**
     * 判断当前是否有互联网 通
     *
     */
    public boolean isNetworkAvailable() {
        // getActivity() is null while the fragment is detached, so call this only while it is
        // attached.
        ConnectivityManager mConnectivityManager =  (ConnectivityManager)getActivity()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mConnectivityManager != null) {

            NetworkInfo[] mNetworkInfos = mConnectivityManager.getAllNetworkInfo();

            if (mNetworkInfos != null && mNetworkInfos.length > 0) {

                // It returns on the first connected network of any type; for example, connected
                // mobile data with Wi-Fi off gives true.
                for (int i = 0; i < mNetworkInfos.length; i++) {

                    if (mNetworkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Rebuilt on every onCreateView; RGB_565 uses two bytes per pixel, and both memory and
        // disk caching are on.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.briefly_no_have)// 加载时的图像
                .showImageOnFail(R.drawable.quesheng_pic).build();// 失败时显示的图片


        rootView = createContentView();

        return rootView;
    }

    public abstract View createContentView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    public abstract void initViews();

    @Override
    public void onResume() {
        super.onResume();
        // lazyLoad runs only when isHidden() returns false, each time this callback fires.
        if (!isHidden()) {
            lazyLoad();
        }
    }

    public void lazyLoad(){

    }
}
