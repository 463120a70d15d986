/*
 * Shows a settings screen with the right header button hidden; ButterKnife routes clicks on back
 * and the three entries to onClick, which either finishes this screen or starts HtmlActivity
 * carrying one FROM value that names the page.
 */
package com.braterex.tupianyasuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braterex.tupianyasuo.R;

/**
 * Settings: opens the user agreement, the privacy policy and the help page in HtmlActivity.
 */
public class PersonActivity extends Activity {

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // titleView and rightBtn are null until it runs.
        ButterKnife.bind(this);
        titleView.setText(R.string.setting);
        rightBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.person_user, R.id.person_privacy, R.id.person_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.person_user:
                openPage(HtmlActivity.FROM_USER);
                break;
            case R.id.person_privacy:
                openPage(HtmlActivity.FROM_PRI);
                break;
            case R.id.person_help:
                openPage(HtmlActivity.FROM_HELP);
                break;
        }
    }

    /**
     * Leaves this screen on the back stack, so returning from the page lands here again.
     */
    private void openPage(String from) {
        Intent intent = new Intent(this, HtmlActivity.class);
        intent.putExtra(HtmlActivity.FROM, from);
        startActivity(intent);
    }
}
