// Stand-in for the Branch SDK (io.branch.referral): no server; a session init answers with an empty JSONObject and no error.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;

    private Branch() {}

    public static void enableLogging() {}

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public static final class InitSessionBuilder {
        private BranchReferralInitListener callback;

        private InitSessionBuilder() {}

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            return this;
        }

        /** Answers the callback on the main looper with an empty JSONObject and a null error. */
        public void init() {
            final BranchReferralInitListener cb = callback;
            if (cb == null) return;
            new Handler(Looper.getMainLooper()).post(() -> cb.onInitFinished(new JSONObject(), null));
        }

        public void reInit() {
            init();
        }
    }
}
