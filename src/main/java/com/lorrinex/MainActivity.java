/*
 * Hosts four tab fragments switched by a radio group and runs an app self-update. onCreate selects
 * the home tab and calls checkUpdate, whose answer reaches handleVersionInfo through
 * UpdateCallback. A newer version code opens a prompt whose confirm button calls
 * showDownloadDialog. DownloadThread then fetches the file and reports through updateHandler,
 * which is created with the activity on the UI thread. The handler refreshes progressBar and
 * progressText, shows the dialog and finally calls installApk.
 */
package com.lorrinex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorrinex.fragment.BaseFragment;
import com.lorrinex.fragment.CategoriesFragment;
import com.lorrinex.fragment.HomeFragment;
import com.lorrinex.fragment.MineFragment;
import com.lorrinex.fragment.ShopCartFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import utils.SharedPrefUtils;
import utils.StorageUtils;

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener{

	private HomeFragment homeFragment;
	private RadioButton homeRadio;
	
	private ShopCartFragment shopCartFragment;

	private CategoriesFragment categoriesFragment;

	private MineFragment mineFragment;
	
	private RadioButton categoriesRadio;
	private RadioButton shopCartRadio;
	private RadioButton mineRadio;

	/**
	 * Created by updateHandler from dialogBuilder once the server answers 200; null before that.
	 */
	Dialog downloadDialog;
	private int currentVersionCode;
	private int latestVersionCode;
	String downloadUrl = "";
	String apkPath = "";
	ProgressBar progressBar;
	TextView progressText;
	/**
	 * Content length from the server, -1 when unknown; progressPercent is computed only when it is
	 * positive.
	 */
	int totalBytes;
	int downloadedBytes;
	int progressPercent;

	private void hideAllFragments(FragmentTransaction fragmentTransaction) {
		hideFragment(fragmentTransaction,homeFragment);
		hideFragment(fragmentTransaction,shopCartFragment);
		hideFragment(fragmentTransaction,categoriesFragment);
		hideFragment(fragmentTransaction,mineFragment);
	}


	/**
	 * Tabs that were never opened still have null fields, so they are skipped.
	 */
	private void hideFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
		if(null != fragment)
			fragmentTransaction.hide(fragment);

	}

	/**
	 * Fragments are tagged with their simple class name and added only when no fragment carries
	 * that tag yet; otherwise lazyLoad is called. All tabs are hidden in the same transaction, and
	 * an instance the manager already holds under the tag is shown in preference to the passed
	 * one.
	 */
	private void switchFragment(BaseFragment fragment) {
		if(fragment == null)
			return;

		FragmentManager fragmentManager = getSupportFragmentManager();

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		String name = fragment.getClass().getSimpleName();

		Fragment tmpFragment = fragmentManager.findFragmentByTag(name);

		hideAllFragments(fragmentTransaction);

		if(null == tmpFragment && !fragment.isAdded()){

			fragmentTransaction.add(R.id.frame, fragment, name);
		}else{
			fragment.lazyLoad();
		}

		if (null != tmpFragment) {
			fragmentTransaction.show(tmpFragment);
		} else {
			fragmentTransaction.show(fragment);
		}

		fragmentTransaction.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		homeRadio = (RadioButton) findViewById(R.id.home);


		categoriesRadio = (RadioButton) findViewById(R.id.categories);

		shopCartRadio = (RadioButton) findViewById(R.id.shopCart);

		mineRadio = (RadioButton) findViewById(R.id.mine);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(this);
		// Runs after the listener is set, so the click reaches onCheckedChanged and the home tab
		// is shown at start.
		homeRadio.performClick();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        try {
			// If the lookup fails, currentVersionCode stays 0 and any positive server version
			// counts as newer.
			currentVersionCode = getVersionCode();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        checkUpdate();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId){
			case R.id.home:
				if(null == homeFragment)
					 homeFragment = new HomeFragment();

				switchFragment(homeFragment);
				break;

			case R.id.categories:
				if(null == categoriesFragment)
					categoriesFragment = new CategoriesFragment();

				switchFragment(categoriesFragment);
				break;

			case R.id.shopCart:
				if(null == shopCartFragment)
					shopCartFragment = new ShopCartFragment();

				switchFragment(shopCartFragment);
				break;

			case R.id.mine:
				if(null == mineFragment)
					mineFragment = new MineFragment();

				switchFragment(mineFragment);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 with a selectId extra other than -1 is forwarded to the shopping cart
		// fragment.
		if(resultCode == 1){
			int selectId = data.getIntExtra("selectId", -1);
			if(selectId != -1)
				shopCartFragment.setSelectedId(selectId);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		String option = intent.getStringExtra("option");
		// An intent with option "1" brings the user back to the home tab.
		if("1".equals(option)){
			homeRadio.performClick();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public int getVersionCode() throws PackageManager.NameNotFoundException {
		PackageInfo info= getPackageManager().getPackageInfo(getPackageName(), 0);
		return info.versionCode;
	}

	public void handleVersionInfo(String info){
        try {
            JSONObject json = new JSONObject(info);
            latestVersionCode = json.getInt("version_code");
            downloadUrl = json.getString("url");
            // Only a strictly greater server code prompts: with current 5, latest 6 shows the
            // dialog while 5 or 4 does nothing. A missing version_code or url key throws
            // JSONException, and nothing is shown.
            if(latestVersionCode != currentVersionCode && (latestVersionCode > currentVersionCode)) {
                if(TextUtils.isEmpty(downloadUrl)){
					Toast.makeText(this,"自动更新地址错误",Toast.LENGTH_SHORT).show();
				} else {
                    showUpdateDialog();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	public void checkUpdate(){
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, SharedPrefUtils.getServerUrl(this) + "/downloads/app/android/latest",new UpdateCallback(this));
    }

    public void showUpdateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        // Not cancelable, so the prompt closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage("有最新版本，是否下载。");
        builder.setPositiveButton("确定",new ConfirmListener(this)).setNegativeButton("取消", new CancelListener(this));
        AlertDialog updateDialog = builder.create();
        updateDialog.show();
    }

	public Handler updateHandler = new UpdateHandler(this);

	AlertDialog.Builder dialogBuilder;

	/**
	 * Only builds the dialog and looks up its progress views; message 3 creates and shows the
	 * dialog later. The views are set before the thread starts because message 1 writes to them.
	 */
	public void showDownloadDialog(){
		dialogBuilder = new AlertDialog.Builder(this);
        //层的新建在异步中
		View downloadView = View.inflate(this, R.layout.dialog_download, null);
		progressBar = (ProgressBar) downloadView.findViewById(R.id.progress);
		progressText = (TextView) downloadView.findViewById(R.id.tv_pre);
		dialogBuilder.setTitle("下载提示");
		dialogBuilder.setCancelable(false);
		dialogBuilder.setView(downloadView);
		// The download starts only when StorageUtils.getAvailableSize returns more than 1024 * 50
		// = 51200; otherwise a toast is shown.
		if(StorageUtils.getAvailableSize() > 1024 * 50){
			startDownload();
		} else {
			Toast.makeText(this, "存储空间不足", Toast.LENGTH_SHORT).show();
		}
	}

    public void startDownload(){
        new DownloadThread(this).start();
    }
	/**
	 * A missing file stops here, and a file that fails hasOwnSignature is deleted, so it is never
	 * handed to the installer.
	 */
	final void installApk(){
		File apkFile= new File(apkPath);
		if (!apkFile.exists()) {
			return;
		}
		if (!hasOwnSignature(apkFile)) {
			apkFile.delete();
			return;
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
		startActivity(intent);
		try {
			// Message 2 dismisses the dialog before calling this method, so the isShowing check
			// avoids a second dismiss.
			if(null != downloadDialog && downloadDialog.isShowing()) {
				downloadDialog.dismiss();
			}
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Accepts the archive only when it parses, names this app's package and carries signatures.
	 * Both arrays go into sets, so order and repeats are ignored and the two sets must match
	 * exactly.
	 */
	private boolean hasOwnSignature(File apkFile) {
		PackageManager packageManager = getPackageManager();
		PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo ownInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (ownInfo.signatures == null || ownInfo.signatures.length == 0) {
				return false;
			}
			return new HashSet<Object>(Arrays.asList(ownInfo.signatures))
					.equals(new HashSet<Object>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
