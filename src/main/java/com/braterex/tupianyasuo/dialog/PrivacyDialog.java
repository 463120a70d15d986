/*
 * Shows a consent dialog that can't be cancelled, with a fixed message containing two link
 * markers. Each marker is coloured and made clickable through a SpannableString. Tapping a marker
 * opens HtmlActivity with a "from" extra telling the two apart. Agreeing stores "privacy" as true
 * in the preferences, dismisses the dialog and notifies the listener if one is set. Disagreeing
 * only shows a toast, so the dialog stays open until the user agrees. Set the listener before the
 * user can tap agree.
 */
package com.braterex.tupianyasuo.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braterex.tupianyasuo.R;
import com.braterex.tupianyasuo.activity.HtmlActivity;
import com.braterex.tupianyasuo.util.SharedPreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class PrivacyDialog {
    private String text;
    private Activity context;

    /**
     * 用户协议链接标识
     */
    private String user = "<<用户协议>>";
    /**
     * 隐私政策链接标识
     */
    private String pri = "<<隐私政策>>";
    /**
     * Both markers must appear here exactly as the user and pri fields spell them. If one were
     * absent, indexOf would give -1 and the span range would be invalid. Each marker is 8
     * characters, so a marker found at index i gets spans over [i, i+8).
     */
    private static final String privacyText = "欢迎使用YS图片压缩！名片制作大师非常重视您的隐私和个人信息保护。在使用YS图片压缩前，请认真阅读"+"<<用户协议>>"+"和"+"<<隐私政策>>"+"，您同意之后方可使用。";

    public PrivacyDialog(Activity activity){
        context = activity;
    }
    public void setText(String s){text = s;}

    public void showDialog() {

        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_privacy))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setExpanded(false)
                .create();

        dialog.show();

        TextView privacyTextView = (TextView) dialog.findViewById(R.id.privacy_content);
        SpannableString spannableString = new SpannableString(privacyText);
        //-------------------- 《用户协议》------------------------
        //设置用户协议点击事件
        UserClickableSpan userClickableSpan = new UserClickableSpan();
        //设置文字的前景色
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#0099EE")),
                privacyText.indexOf(user),
                privacyText.indexOf(user) + user.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The inclusive versus exclusive flags only affect text inserted at a span's edges later,
        // and a SpannableString's text can't change, so the two flags act alike here.
        spannableString.setSpan(
                userClickableSpan,privacyText.indexOf(user),
                privacyText.indexOf(user) + user.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //------------------- 《隐私政策》-------------------------
        PrivacyClickableSpan privacyClickableSpan = new PrivacyClickableSpan();
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#0099EE")),
                privacyText.indexOf(pri),
                privacyText.indexOf(pri) + pri.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                privacyClickableSpan,
                privacyText.indexOf(pri),
                privacyText.indexOf(pri) + pri.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans. The
        // highlight colour is what flashes on the pressed span.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setHighlightColor(context.getResources().getColor(R.color.colorPrimary));
        privacyTextView.setText(spannableString);
        //点击同意
        dialog.findViewById(R.id.privacy_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before dismissal and the callback, so consent is saved even with no
                // listener.
                new SharedPreferencesUtil(context).put("privacy",true);
                dialog.dismiss();
                if (listener != null){
                    listener.confirm();
                }
            }
        });
        //点击不同意
        dialog.findViewById(R.id.privacy_not_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so the user stays on the consent screen.
                Toast.makeText(context,R.string.not_confirm_toast,Toast.LENGTH_SHORT).show();
            }
        });

    }
    //------用户协议点击事件-----
    private class UserClickableSpan extends ClickableSpan {
        public UserClickableSpan() {
            super();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call super, so the default link colour and underline are not applied; the
            // ForegroundColorSpan supplies the colour instead.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View textView) {
            Intent intent = new Intent(context, HtmlActivity.class);
            // "from_user" tags the user-agreement launch; the privacy span sends "from_pri" with
            // the same key.
            intent.putExtra("from","from_user");
            context.startActivity(intent);
        }
    }

    //------隐私政策点击-----
    private class PrivacyClickableSpan extends ClickableSpan {
        public PrivacyClickableSpan() {
            super();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View textView) {
            // Needs an activity context to start an activity from a click, which the Activity
            // field provides.
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("from","from_pri");
            context.startActivity(intent);
        }

    }

    public interface OnConfirmClickListener{
        void confirm();
    }

    /**
     * May stay null; the agree handler checks for null before calling it.
     */
    private OnConfirmClickListener listener;

    public void setConfirmClickListener(OnConfirmClickListener listener){
        this.listener = listener;
    }
}
