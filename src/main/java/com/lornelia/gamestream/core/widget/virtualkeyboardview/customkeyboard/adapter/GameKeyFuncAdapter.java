/*
 * Shows key-function names as a RecyclerView list of buttons and reports taps with the current
 * mode and row position. Callers set the mode with setFounctionMode and then call setDatas.
 * setDatas loads the mouse-mode names for mode 0 or the rocker-mode names for mode 1 from string
 * resources, rebuilds the item list and refreshes the whole list. A click on a row's button goes
 * to the OnItemClickListener registered through setOnClickedListener.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyFuncItem;

import java.util.ArrayList;
import java.util.List;

public class GameKeyFuncAdapter extends
        RecyclerView.Adapter<GameKeyFuncAdapter.FuncViewHolder> {

    private String[] keyNames;
    private List<KeyFuncItem> items = new ArrayList<>();
    /**
     * 0 selects the mouse names and 1 the rocker names; defaults to 0.
     */
    private int funcMode;
    /**
     * Used only to inflate row layouts; setDatas reads resources from its own argument.
     */
    private Context context;
    private OnItemClickListener itemClickListener;

    public GameKeyFuncAdapter(Context context) {
        this.context = context;
    }

    public int getFuncMode() {
        return funcMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FuncViewHolder holder, final int position) {
        holder.nameButton.setText(items.get(position).getName());
        holder.nameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(funcMode, position);
                }
            }
        });
    }

    @Override
    public FuncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuncViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.dl_custom_game_keyfunc_item, parent, false));
    }

    /**
     * A mode other than 0 or 1 keeps the previously loaded names. keyNames starts null, so the
     * first call needs mode 0 or 1.
     */
    public void setDatas(Context context) {
        if (funcMode == 0) {//鼠标模式
            keyNames = context.getResources()
                    .getStringArray(R.array.dl_custom_game_keyboard_func_mouse);
        } else if (funcMode == 1) {//摇杆模式
            keyNames = context.getResources()
                    .getStringArray(R.array.dl_custom_game_keyboard_func_rocker);
        }
        this.items.clear();
        for (String name : keyNames) {
            this.items.add(new KeyFuncItem(name));
        }
        notifyDataSetChanged();
    }

    public void setFounctionMode(int funcMode) {
        this.funcMode = funcMode;
    }

    public void setOnClickedListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Holds the row's button, looked up once when the row is created.
     */
    class FuncViewHolder extends RecyclerView.ViewHolder {

        private Button nameButton;

        public FuncViewHolder(View view) {
            super(view);
            nameButton = (Button) view.findViewById(R.id.dl_custom_game_keyfunc_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int mode, int position);
    }
}
