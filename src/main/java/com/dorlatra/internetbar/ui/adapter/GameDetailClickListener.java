/*
 * Opens GameDetailActivity for a GameAdapter row, passing the game as a Serializable bundle extra
 * under the key "serializable".
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlatra.internetbar.ui.activity.GameDetailActivity;

import java.io.Serializable;

class GameDetailClickListener implements View.OnClickListener {
    final GameAdapter adapter;
    final int         position;

    GameDetailClickListener(GameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, GameDetailActivity.class);
        Bundle bundle = new Bundle();
        // The game is looked up by index at click time, so if the list changed since binding, the
        // entry now at that index is sent; the cast throws ClassCastException if it is not
        // Serializable.
        bundle.putSerializable("serializable", (Serializable) adapter.games.get(position));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
