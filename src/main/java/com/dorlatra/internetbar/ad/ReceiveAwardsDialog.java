/*
 * The reward and the two listeners are set before show, since onCreate reads reward only once to
 * fill the detail text. A reward set later does not update a dialog already created. Each button's
 * listener object gets the dialog itself.
 */
package com.dorlatra.internetbar.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlatra.internetbar.R;

/**
 * Offers the reward earned by an ad video: receive it (primary) or leave it (secondary).
 */
public class ReceiveAwardsDialog extends Dialog {

    View.OnClickListener primaryListener;
    View.OnClickListener secondaryListener;
    private RewardItem reward;

    public ReceiveAwardsDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_awards);
        TextView detail = (TextView) findViewById(R.id.tv_award_detail);
        // With no reward, the layout's own text stays.
        if (reward != null)
            detail.setText(reward.getDetail());
        findViewById(R.id.bt_award_receive).setOnClickListener(new ReceiveAwardsPrimaryClickListener(this));
        findViewById(R.id.bt_award_cancel).setOnClickListener(new ReceiveAwardsSecondaryClickListener(this));
    }

    public void setReward(RewardItem reward) {
        this.reward = reward;
    }

    public void setReceiveListener(View.OnClickListener listener) {
        this.primaryListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.secondaryListener = listener;
    }
}
