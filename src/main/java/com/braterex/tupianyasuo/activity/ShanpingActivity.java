/*
 * Runs the splash screen: it goes full screen, fades in the logo and starts a Bmob query whose
 * result is saved as the boolean "ads" preference. Before going on, it needs the privacy dialog
 * confirmed, unless a "privacy" preference already exists, and then both the phone-state and
 * storage permissions. Every path then ends the same way: message 1 is posted to handler after
 * 2000 ms, which hides the ad container, opens MainActivity and finishes this screen. The query
 * answers asynchronously, so the "ads" flag read before leaving may still be the one stored on an
 * earlier launch.
 */
package com.braterex.tupianyasuo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.bean.Ads;
import com.braterex.tupianyasuo.dialog.PrivacyDialog;
import com.braterex.tupianyasuo.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

public class ShanpingActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "ShanpingActivity";
    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;


    private String apkUrl = "";
    private TextView loginName;//appname

    @BindView(R.id.shanping_image)
    ImageView shanpingLogo;

    /**
     * Shown only when an ad is due; handler hides it again just before leaving.
     */
    @BindView(R.id.allads)
    RelativeLayout allads;

    private String mCodeId = "YOUR_AD_CODE_ID";

    SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        // The platform rejects requestWindowFeature once content has been added, so this call has
        // to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shanping);
        // Fills shanpingLogo and allads through ShanpingActivity_ViewBinding; it must follow
        // setContentView, and both fields stay null until it runs.
        ButterKnife.bind(this);


        //单个实例
        AlphaAnimation animation= (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.gradually_display);
        shanpingLogo.startAnimation(animation);

        BmobQuery<Ads> bmobQuery = new BmobQuery<>();
        bmobQuery.getObject("eototnnv", new QueryListener<Ads>() {
            @Override
            public void done(Ads adsinfo, BmobException e) {
                // On a failed query nothing is written, so whatever "ads" value was stored before
                // stays in force.
                if (e==null){
                    if(adsinfo==null){//如果没有从网络获取到广告的值，那么默认是不显示
                        Log.d(TAG,"size is 0");
                        return;
                    }
                    Log.d(TAG,"adsinfo.isVisible():"+adsinfo.isVisible());
                    if (adsinfo.isVisible()) {//从网络获取的广告显示的值，有的话显示，否则不显示
                        Log.d(TAG,"ads from network visible");
                        sharedPreferencesUtil.put("ads", true);
                    } else {
                        sharedPreferencesUtil.put("ads", false);
                    }

                }
            }
        });

        if(!new SharedPreferencesUtil(this).contain("privacy")){//第一次使用，要同意免责
            PrivacyDialog privacyDialog=new PrivacyDialog(this);
            privacyDialog.showDialog();
            // Permission handling waits for this confirmation; until confirm() is called nothing
            // posts the delayed message, so the splash stays up.
            privacyDialog.setConfirmClickListener(new PrivacyDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    processPermission();
                }
            });
        }else{
            processPermission();
        }

    }

    /**
     * Proceeds only when both permissions are already granted; otherwise it asks for both with
     * request code 1, and the flow resumes in onRequestPermissionsResult.
     */
    void processPermission(){
        if (ContextCompat.checkSelfPermission(ShanpingActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ShanpingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            boolean ads= (boolean) sharedPreferencesUtil.getSharedPreference("ads",false);
            // Only the presence of the "ali_zhifu" key is checked, not its value. Both branches
            // post the same 2000 ms message, since loadSplashAd does no more than that; they
            // differ only in whether allads is visible.
            if (ads&&!sharedPreferencesUtil.contain("ali_zhifu")){//如果获取到了有显示广告的值，且还没支付，那么显示广告
                allads.setVisibility(View.VISIBLE);
                loadSplashAd();
            }else{
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }else{
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Repeats the decision made in processPermission without reading requestCode or grantResults,
     * so a denied request still leads on to the main screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean ads= (boolean) sharedPreferencesUtil.getSharedPreference("ads",false);
        if (ads&&!sharedPreferencesUtil.contain("ali_zhifu")){//如果获取到了有显示广告的值，且还没支付，那么显示广告
            allads.setVisibility(View.VISIBLE);
            loadSplashAd();
        }else{
            handler.sendEmptyMessageDelayed(1, 2000);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Left during the delay, the splash must not open the main screen later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //控制停留几秒
    Handler handler=new Handler(){
        // Every message moves on, whatever its what value; finish() keeps the back button from
        // returning to the splash.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            allads.setVisibility(View.GONE);
            Intent intent=new Intent(ShanpingActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }
    };


    private void loadSplashAd() {//不加载广告，延时后直接跳转
        handler.sendEmptyMessageDelayed(1, 2000);
    }

}
