/*
 * Wraps one DialogPlus that is built once in the constructor and reused for every show and hide.
 * The title and icon views are looked up right after creation. The setters can change them whether
 * or not the dialog is showing, and they skip the update if a lookup found nothing. hideDialog
 * only dismisses, so the same instance can be shown again.
 */
package com.braterex.tupianyasuo.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.util.Utils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class ProgressDialog {
    private Context context;
    private DialogPlus dialogPlus;
    private TextView titleView;
    private ImageView iconView;

    public ProgressDialog(Context context) {
        this.context = context;
        dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_progress))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setContentWidth(Utils.getScreenWidth(context) * 4 / 5)
                .setContentBackgroundResource(R.drawable.dialog_round_bg)
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        // Cached once here, so later setTitle and setIcon calls do not repeat the lookup.
        titleView = (TextView) dialogPlus.findViewById(R.id.title);
        iconView = (ImageView) dialogPlus.findViewById(R.id.icon);
    }

    public void showDialog() {
        dialogPlus.show();
    }

    public void setTitle(String title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public void setIcon(int resId) {
        if (null != iconView) {
            // Takes a drawable resource id.
            iconView.setImageResource(resId);
        }
    }

    public void hideDialog() {
        if (null != dialogPlus) {
            dialogPlus.dismiss();
        }
    }

}
