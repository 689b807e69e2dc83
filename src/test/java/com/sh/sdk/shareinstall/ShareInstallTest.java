/*
 * Robolectric tests of ShareInstall's getInfo. setUp initialises the singleton with the test
 * application, and each test passes an Intent and a listener that stores the reported string in
 * info[0]. The assertions read info[0] straight after getInfo returns, so they rely on the
 * listener having been called by then.
 */
package com.sh.sdk.shareinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import com.sh.sdk.shareinstall.a.SdkFlags;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareInstallTest {

    /**
     * The slot the listener writes into; it stays null until a report arrives.
     */
    private final String[] info = new String[1];
    private final AppGetInfoListener listener = new AppGetInfoListener() {
        @Override
        public void onGetInfoFinish(String result) {
            info[0] = result;
        }
    };

    @Before
    public void setUp() {
        // The app's manifest carries no ShareInstall app key.
        ShareInstall.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withoutAnAppKeyTheSdkReportsNothing() {
        assertFalse(SdkFlags.sdkEnabled);
        ShareInstall.getInstance().getInfo(new Intent(), listener);
        // An intent with no data must be reported as an empty string, not as null.
        assertEquals("", info[0]);
    }

    @Test
    public void aLinksParametersAreGivenOut() throws Exception {
        // This runs after the same setUp as the test above, and each query pair of the link must
        // come back as a JSON string field.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dgpg1348://open?id=123&channel=wx"));
        ShareInstall.getInstance().getInfo(intent, listener);
        JSONObject json = new JSONObject(info[0]);
        assertEquals("123", json.getString("id"));
        assertEquals("wx", json.getString("channel"));
    }
}
