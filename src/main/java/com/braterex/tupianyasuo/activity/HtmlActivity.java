/*
 * Displays a web page inside a full-size AgentWeb view added to the about_webview container, with
 * a title chosen from the "from" extra of the launching intent. onCreate binds the views, hides
 * the right button and maps the extra to a title and a URL. It then loads that URL with the
 * default progress indicator. The back button closes the screen.
 */
package com.braterex.tupianyasuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braterex.tupianyasuo.R;
import com.just.library.AgentWeb;

public class HtmlActivity extends Activity {


   @BindView(R.id.title)
   TextView titleTv;
   @BindView(R.id.back)
   ImageButton back;
   @BindView(R.id.right_btn)
   ImageButton rightBtn;
   @BindView(R.id.about_webview)
   RelativeLayout aboutWebview;

   private String url;
   private String title;
   /**
    * Key of the intent extra that selects the page; the FROM_* values below are the values it is
    * compared against.
    */
   public final static String FROM = "from";
   public final static String FROM_PRI = "from_pri";
   public final static String FROM_USER = "from_user";
   public final static String FROM_FORGET_PASSWORD = "from_forget_password";
    /**
     * No branch compares against FROM_HELP, so it reaches the final else like any unrecognised or
     * missing value.
     */
    public final static String FROM_HELP = "from_help";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_html);
       ButterKnife.bind(this);
       rightBtn.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null when the extra is absent, and calling equals on the
            // constant avoids a NullPointerException, so a null value falls through to the last
            // branch.
            String from = intent.getStringExtra(FROM);
            if (FROM_PRI.equals(from)) {
                titleTv.setText("隐私政策");
                url = "file:///android_asset/privacy.html";
            }  else if (FROM_FORGET_PASSWORD.equals(from))
            {
                titleTv.setText(R.string.forget_password);
                url = "https://bmob-cdn-18039.bmobcloud.com/2020/09/19/7a944054400b641d80dc6afbdbe11259.html";
            } else  if (FROM_USER.equals(from))
               {
                   titleTv.setText("用户协议");
                   url = "file:///android_asset/user.html";
               }
            else {
                titleTv.setText("帮助引导");
                url = "https://bmob-cdn-18039.bmobcloud.com/2020/09/06/50e2f29640125974803a24f70c55156d.html";
            }
        }
        else  {
            finish();
        }

        // The web view is added to the container with MATCH_PARENT in both directions so it fills
        // it.
        AgentWeb.with(this)
                .setAgentWebParent(aboutWebview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);

   }

   private void initData() {
    }


    @OnClick(R.id.back)
    public void onClick() {
       finish();
    }
}
