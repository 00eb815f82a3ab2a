/*
 * Robolectric tests of the privacy flow. Creating the activity already shows the mode-0 dialog, so
 * most tests start from it. They check its title and text, which buttons each mode shows, and that
 * a second request reuses an open dialog. They also check company lookup and asset reading.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lypapk.ggysc.huawei.R;

import org.cocos2dx.javascript.config.User;
import org.cocos2dx.javascript.config.UserSingleton;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * setupActivity runs onCreate, so every test begins with the startup dialog already open and
     * the "lyp" user set.
     */
    private final AppActivity activity = Robolectric.setupActivity(AppActivity.class);

    @After
    public void close() {
        // Closing after each test keeps an open dialog in the shared singleton from carrying into
        // the next test.
        UserSingleton.closePrivacy();
    }

    private static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void start() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text.startsWith("示例庚公司"));
        assertTrue(text.contains("《" + activity.getString(R.string.app_name) + "》"));
        // Neither literal may remain in the text; it must carry the company name and app title
        // instead.
        assertFalse(text.contains("游戏主体") || text.contains("游戏名称1"));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.btn_agree));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.btn_disagree));
        // Mode 0 shows agree and disagree and hides confirm; mode 1 in confirm() is the reverse.
        assertEquals(View.GONE, visibility(dialog, R.id.btn_Confirm));
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirm() {
        // The startup dialog is closed first so the next call builds a fresh mode-1 dialog rather
        // than reusing it.
        UserSingleton.closePrivacy();
        UserSingleton.showPrivacy(activity, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, visibility(dialog, R.id.btn_agree));
        assertEquals(View.GONE, visibility(dialog, R.id.btn_disagree));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.btn_Confirm));
        UserSingleton.showPrivacy(activity, 1);
        // A request while the dialog is still showing returns the same instance instead of
        // stacking a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.findViewById(R.id.btn_Confirm).performClick();
        assertFalse(dialog.isShowing());
        UserSingleton.showPrivacy(activity, 1);
        // Once closed, the next request creates a new dialog object.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void company() {
        UserSingleton.setUser(new User("kg"));
        assertEquals("示例乙公司", UserSingleton.getCompanyName());
        assertEquals("contact-b@mail.example", UserSingleton.getEMail());
        UserSingleton.setUser(new User("none"));
        // An unknown code yields empty strings, not null.
        assertEquals("", UserSingleton.getCompanyName());
        assertEquals("", UserSingleton.getEMail());
    }

    @Test
    public void assets() {
        // CRLF becomes LF and every line, the last included, ends with "\n"; an empty stream gives
        // "".
        assertEquals("a\nb\n", UserSingleton.getString(new ByteArrayInputStream("a\r\nb".getBytes())));
        assertEquals("", UserSingleton.getString(new ByteArrayInputStream(new byte[0])));
        // A missing asset gives null rather than throwing.
        assertNull(UserSingleton.initAssets(activity, "none.txt"));
    }
}
