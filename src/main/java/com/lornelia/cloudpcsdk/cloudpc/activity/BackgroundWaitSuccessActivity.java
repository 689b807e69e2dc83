/*
 * Activity with no behaviour of its own; creation is left to BActivity.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.os.Bundle;

public class BackgroundWaitSuccessActivity extends BActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
