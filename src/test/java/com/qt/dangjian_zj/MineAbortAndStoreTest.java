/*
 * Checks the about screen's version label and that SqliteUtils stores a login record that can be
 * found again by its token.
 */
package com.qt.dangjian_zj;

import android.widget.TextView;

import com.qt.dangjian_zj.activity.mineview.MineAbortActivity;
import com.qt.dangjian_zj.dao.UserLoginInfor;
import com.qt.dangjian_zj.utils.SqliteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MineAbortAndStoreTest {

    @Test
    public void aboutShowsVersionName() {
        MineAbortActivity a = Robolectric.buildActivity(MineAbortActivity.class).setup().get();
        assertEquals("V1.0 版", ((TextView) a.findViewById(R.id.tvAppName)).getText().toString());
    }

    @Test
    public void loginRecordFoundByToken() {
        // The record is saved with a null id; the non-null id on the found copy shows that the
        // store assigns one on insert.
        SqliteUtils.addDataInfor(new UserLoginInfor(null, "tok"));
        UserLoginInfor found = (UserLoginInfor) SqliteUtils.searchInfor("tok");
        assertEquals("tok", found.getToken());
        assertNotNull(found.getId());
        // Looking up a token that was never stored yields null rather than throwing.
        assertNull(SqliteUtils.searchInfor("never-stored"));
    }
}
