/*
 * Checks two rule sets behind login without opening any dialog: InputHelper's checks on an
 * EditText's text, and LoginInfoManager's saved login records. A game activity is started only to
 * supply a Context for the field and the records.
 */
package com.garnorio.ccpay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.LoginInfoManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the login dialogs rest on: the input checks and the saved login records. */
public class LoginRulesTest extends SdkTestBase {

    @Test
    public void passwordPhoneAndCodeChecks() {
        EditText field = new EditText(startGame().get());
        // These are boundary pairs: 5 and 17 characters fail while 6 and 16 pass, so the accepted
        // password length runs from 6 to 16 inclusive.
        for (String pwd : new String[]{"12345", "12345678901234567"}) {
            field.setText(pwd);
            assertFalse(pwd, InputHelper.isPasswordLengthValid(field));
        }
        for (String pwd : new String[]{"123456", "1234567890123456"}) {
            field.setText(pwd);
            assertTrue(pwd, InputHelper.isPasswordLengthValid(field));
        }
        // An 11-digit number starting with 12 passes isMobileValid yet fails validatePhoneView,
        // while one starting with 138 passes, so validatePhoneView applies a stricter rule than
        // isMobileValid.
        field.setText("12812345678");
        assertFalse(InputHelper.validatePhoneView(field));
        assertTrue(InputHelper.isMobileValid(field));
        field.setText("13812345678");
        assertTrue(InputHelper.validatePhoneView(field));
        field.setText("12345");
        // Verification codes: 5 digits fail and 6 pass.
        assertFalse(InputHelper.isVerificationCodeValid(field));
        field.setText("123456");
        assertTrue(InputHelper.isVerificationCodeValid(field));
    }

    @Test
    public void loginRecordsKeepTheLatestThreeNewestFirst() throws InterruptedException {
        Activity game = startGame().get();
        // Five saves of four names: r2 is saved a second time, and the 2 ms sleep gives each save
        // a distinct time. The result r2, r4, r3 shows that a repeat moves the name to the front
        // instead of adding a row, and that r1 drops out as the oldest beyond three records.
        for (String name : new String[]{"r1", "r2", "r3", "r4", "r2"}) {
            // substring(1) takes the numeric part of the name, for example r4 gives 4.
            LoginInfoManager.getInstance().saveLoginInfo(game, name.substring(1), name, name, "t" + name, 1);
            Thread.sleep(2);
        }
        List<String> names = new ArrayList<>();
        for (Object record : LoginInfoManager.getInstance().getLoginRecords(game)) {
            names.add(((AccountInfo) record).getUserName());
        }
        assertEquals(Arrays.asList("r2", "r4", "r3"), names);
    }
}
