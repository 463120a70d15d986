/*
 * Shows a centred confirmation dialog for leaving the given activity. The text passed to setText
 * replaces the layout's message only if it is non-empty, and it is read when showDialog runs, so
 * setText must come first. Cancel only dismisses the dialog. OK dismisses it and finishes the
 * activity. Each showDialog call builds a new dialog.
 */
package com.braterex.tupianyasuo.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.util.SharedPreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class BackDialog {
    private Activity context;
    private String text;
    /**
     * A message code meant for callers.
     */
    public static final int MSG_BACK = 7;

    String TAG = "BackDialog";

    public BackDialog(Activity activity){
        context = activity;
    }
    public void setText(String s){text = s;}

    public void showDialog(){

        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_back))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();

        dialog.show();
        // Views are looked up only after show(), because the content views are reached through the
        // created dialog.
        adsAll = (RelativeLayout) dialog.findViewById(R.id.ads);
        TextView textView = (TextView) dialog.findViewById(R.id.text);
        if(!TextUtils.isEmpty(text)){
            textView.setText(text);
        }
        //点击取消
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击确认
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finish so the dialog is not left attached to a finishing
                // activity.
                dialog.dismiss();
                context.finish();
            }
        });

        // Receives the ads container found above.
        initAds(adsAll);

    }

    RelativeLayout adsAll;

    private void initAds(RelativeLayout layout){
        // Returns at once when the preferences hold no "ads" key.
        if(!new SharedPreferencesUtil(context).contain("ads")){
            return;
        }
    }
}
