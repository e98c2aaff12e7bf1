/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's entry: its notifiers write each call they get into {@link #events}, so that a caller can read it.
 */
public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();

    public final List<String> events = new ArrayList<String>();

    public static QuickSDK getInstance() {
        return instance;
    }

    void record(String event) {
        System.out.println("host <- " + event);
        events.add(event);
    }

    public InitNotifier getInitNotifier() {
        return new InitNotifier();
    }

    public LoginNotifier getLoginNotifier() {
        return new LoginNotifier();
    }

    public LogoutNotifier getLogoutNotifier() {
        return new LogoutNotifier();
    }

    public ExitNotifier getExitNotifier() {
        return new ExitNotifier();
    }

    public PayNotifier getPayNotifier() {
        return new PayNotifier();
    }

    public class InitNotifier {
        public void onSuccess() {
            record("init.onSuccess");
        }

        /**
         * The trace argument is dropped in this stub, while the host passes it on to the game's
         * callback.
         */
        public void onFailed(String message, String trace) {
            record("init.onFailed " + message);
        }
    }

    public class LoginNotifier {
        public void onSuccess(UserInfo user) {
            record("login.onSuccess uid=" + user.getUID() + " name=" + user.getUserName() + " token=" + user.getToken());
        }

        public void onCancel() {
            record("login.onCancel");
        }

        public void onFailed(String message, String trace) {
            record("login.onFailed " + message);
        }
    }

    public class LogoutNotifier {
        public void onSuccess() {
            record("logout.onSuccess");
        }
    }

    public class ExitNotifier {
        public void onSuccess() {
            record("exit.onSuccess");
        }
    }

    public class PayNotifier {
        /**
         * Only cpOrderId is recorded here, so sdkOrderId and extrasParams are dropped, while the
         * host passes all three on to the game's pay callback.
         */
        public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
            record("pay.onSuccess " + cpOrderId);
        }

        public void onFailed(String cpOrderId, String message, String trace) {
            record("pay.onFailed " + cpOrderId + " " + message);
        }

        public void onCancel(String cpOrderId) {
            record("pay.onCancel " + cpOrderId);
        }
    }
}
