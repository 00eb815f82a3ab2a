/*
 * Startup screen that sets the company code "lyp", initialises UserSingleton with this activity
 * and shows the privacy dialog in mode 0, whose buttons land in closePrivacy or disagree.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.cocos2dx.javascript.config.User;
import org.cocos2dx.javascript.config.UserSingleton;

/**
 * 启动页：显示隐私政策，按钮由 yinsi.xml 的 onClick 调用
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSingleton.setUser(new User("lyp"));
        UserSingleton.init(this);
        UserSingleton.showPrivacy(this, 0);
    }

    //同意、确定
    public void closePrivacy(View view) {
        UserSingleton.closePrivacy();
    }

    //不同意
    public void disagree(View view) {
        UserSingleton.closePrivacy();
        // The dialog is closed first, then finish() ends the activity, as the disagree test
        // checks.
        finish();
    }
}
