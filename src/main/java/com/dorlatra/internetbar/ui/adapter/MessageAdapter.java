/*
 * Shows notification messages as RecyclerView rows of title, date and body text. addMessages
 * appends to the list and clear empties it, and each is followed by a full redraw.
 * onBindViewHolder copies three fields of the message at that position into the row's holder.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;
import com.dorlatra.internetbar.bean.NotifyMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NotifyMessage> messages = new ArrayList<>();
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so a caller reloading from scratch must call clear first.
     */
    public void addMessages(List<NotifyMessage> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_message regardless of viewType and is inflated with no parent.
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MessageHolder instances.
        MessageHolder messageHolder=(MessageHolder)holder;
        NotifyMessage message=messages.get(position);
        messageHolder.tvTitle.setText(message.getTitle());
        messageHolder.tvDate.setText(message.getAddDate());
        messageHolder.tvDes.setText(message.getMessage());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.tv_date)
        TextView tvDate;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
