/*
 * Shows one row per login type in CODES and marks each row bound or unbound from the account's SSO
 * login list. setLoginList rebuilds the bound array, which holds one slot per CODES entry in the
 * same order, and then refreshes every row. onBindViewHolder reads row names from a string array
 * resource by the same position, so that array must list the types in CODES order. A row tap
 * reports the type's code and its bound entry to the registered listener.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.LoginDate;

import java.util.List;

/**
 * The four login types (phone, WeChat, QQ, Weibo), each shown bound or not from the account's
 * SSO login list.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountHolder> {
    /**
     * This order sets both the row order and the bound array's slots; for example, "QQ" is row 2.
     */
    public static final String[] CODES = {"Phone", "Wechat", "QQ", "Weibo"};

    public interface OnAccountClickListener {
        /** @param bound the server's entry for this type, or null when it is not bound */
        void onAccountClick(String code, LoginDate.LoginListBean bound);
    }

    final Context context;
    /**
     * Stays all null until setLoginList is called, so every row shows unbound before the first
     * list arrives.
     */
    private final LoginDate.LoginListBean[] bound = new LoginDate.LoginListBean[CODES.length];
    private OnAccountClickListener listener;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    public void setOnAccountClickListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    public void setLoginList(List<LoginDate.LoginListBean> list) {
        for (int i = 0; i < CODES.length; i++) {
            // Each slot is cleared first, so a type missing from a new list, or any type when the
            // list is null, ends up unbound.
            bound[i] = null;
            if (list != null) {
                for (LoginDate.LoginListBean bean : list) {
                    // The list names every type; only those with an OpenId are bound.
                    if (CODES[i].equalsIgnoreCase(bean.getCode()) && !TextUtils.isEmpty(bean.getOpenId())) {
                        bound[i] = bean;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CODES.length;
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountHolder(LayoutInflater.from(context).inflate(R.layout.item_account, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountHolder holder, final int position) {
        String[] names = context.getResources().getStringArray(R.array.acct_login_types);
        holder.name.setText(names[position]);
        LoginDate.LoginListBean bean = bound[position];
        holder.state.setText(bean != null ? R.string.acct_bound : R.string.acct_unbound);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The slot is read at tap time rather than bind time, so the listener gets the
                    // entry from the latest setLoginList.
                    listener.onAccountClick(CODES[position], bound[position]);
                }
            }
        });
    }

    static class AccountHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        AccountHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_account_type);
            state = (TextView) itemView.findViewById(R.id.tv_account_state);
        }
    }
}
