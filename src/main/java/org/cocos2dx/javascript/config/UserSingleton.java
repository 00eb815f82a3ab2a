/*
 * Holds process-wide static state for a user configuration and a privacy-policy dialog. Call
 * setUser before init, because init reads privacy.txt from assets through initAssets and
 * getString, then fills in placeholders with the company display name mapped from the user's code
 * and with the app name. showPrivacy shows that text in a full-screen dialog that cannot be
 * cancelled, and closePrivacy dismisses it and clears the shared field so it can be shown again.
 */
package org.cocos2dx.javascript.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lypapk.ggysc.huawei.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 单例类
 */
public class UserSingleton {
    public static String TAG = "cocos日志";
    private static UserSingleton instance = null;
    private static User user = null;
    /**
     * Non-null while a privacy dialog is open; showPrivacy checks it so only one dialog exists at
     * a time.
     */
    private static Dialog dialog = null;

    public static Boolean isFirstToGame = true;


    private UserSingleton() {
    }

    /**
     * 关闭隐私政策对话框
     */
    public static void closePrivacy() {
        // When nothing is showing this does nothing; clearing the field lets the next showPrivacy
        // call build a new dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static String getCompanyName() {
        String companyName = "";
        // Maps the user's short company code to the display name that init puts into the privacy
        // text; a code with no case leaves the result as an empty string.
        switch (user.getCompanyName()) {
            case "ky":
                companyName = "示例甲公司";
                break;
            case "sh":
                companyName = "示例戊公司";
                break;
            case "kbk":
                companyName = "示例丁公司";
                break;

            case "klwx":
                companyName = "示例己公司";
                break;
            case "dw":
                companyName = "示例丙公司";
                break;
            case "lyp":
                companyName = "示例庚公司";
                break;
            case "kg":
                companyName = "示例乙公司";
                break;
        }
        return companyName;
    }

    public static String getEMail() {
        String email = "";
        // Uses the same codes as getCompanyName but returns a contact address; an unmatched code
        // returns an empty string.
        switch (user.getCompanyName()) {
            case "ky":
                email = "contact-a@mail.example";
                break;
            case "sh":
                email = "contact-e@mail.example";
                break;
            case "kbk":
                email = "contact-d@mail.example";
                break;

            case "klwx":
                email = "contact-f@mail.example";
                break;
            case "dw":
                email = "contact-c@mail.example";
                break;
            case "lyp":
                email = "contact-g@mail.example";
                break;
            case "kg":
                email = "contact-b@mail.example";
                break;
        }
        return email;
    }

    /**
     * Creation is synchronized so concurrent callers share one object; that object carries no
     * state, since every field is static.
     */
    public static synchronized UserSingleton getInstance() {
        if (instance == null) {
            instance = new UserSingleton();
        }
        return instance;
    }

    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine drops line terminators, so "\n" is appended to each line; for example
            // "a\r\nb" becomes "a\nb\n". On a read error the text read so far is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static User getUser() {
        return user;
    }

    public static String PrivacyText;

    //1.初始化隐私政策 替换公司和app名称
    public static void init(Activity activity) {
        // The order matters: the asset text must be loaded before the company and app-name
        // placeholders can be replaced.
        PrivacyText = initAssets(activity, "privacy.txt");
        PrivacyText = PrivacyText.replaceAll("游戏主体", UserSingleton.getCompanyName());
        PrivacyText = PrivacyText.replaceAll("游戏名称1", activity.getResources().getString(R.string.app_name));
    }

    //2.读取assets中的隐私政策
    public static String initAssets(Activity activity, String document_name) {
        String txt = null;
        // try-with-resources closes the asset stream; if opening or reading fails, the method
        // returns null.
        try (InputStream is = activity.getAssets().open(document_name)) {
            txt = getString(is);
        } catch (IOException e) {
            Log.d(TAG, "try catch");
            Log.d(TAG, "err" + e);
            e.printStackTrace();
        }
        return txt;
    }

    public static void setUser(User user) {
        UserSingleton.user = user;
    }

    public static void showPrivacy(Activity context, int type) {
        // A second call while a dialog is open is ignored, even if it passes a different type.
        if (dialog != null) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.yinsi, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText("隐私政策");
        tvTitle.setTextColor(Color.WHITE);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(PrivacyText);
        tvContent.setTextColor(Color.WHITE);


        // The dialog is shown first so that its window exists; the window is then resized to the
        // display's full pixel size.
        dialog = new AlertDialog.Builder(context).setView(contentView).show();

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.width = dm.widthPixels;
        wmlp.height = dm.heightPixels;

        // Without cancelling, back or an outside touch cannot close the dialog, so the field is
        // cleared only through closePrivacy.
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(wmlp);
        // A transparent window background shows only the inflated layout, with no default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Type 0 offers agree and disagree, type 1 only a confirm button; any other value keeps
        // the layout's default button visibility.
        if (type == 0) {
            contentView.findViewById(R.id.btn_agree).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.btn_disagree).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.btn_Confirm).setVisibility(View.GONE);
        } else if (type == 1) {
            contentView.findViewById(R.id.btn_agree).setVisibility(View.GONE);
            contentView.findViewById(R.id.btn_disagree).setVisibility(View.GONE);
            contentView.findViewById(R.id.btn_Confirm).setVisibility(View.VISIBLE);
        }
    }
}
