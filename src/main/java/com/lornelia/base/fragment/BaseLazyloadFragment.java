/*
 * An abstract fragment that inflates the layout named by getContentView, then calls findViews and
 * initViews on the new view, in that order. Visibility hints that arrive before the fragment has
 * an activity are stored and replayed from onActivityCreated. Both that path and a direct hint end
 * in setUserVisibleCompat, which is empty here. checkException turns common network and JSON
 * failures into a string resource and shows it as a short toast.
 */
package com.lornelia.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lornelia.base.components.AppInfo;
import com.lornelia.gamestream.core.R;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class BaseLazyloadFragment extends Fragment {

    /**
     * Set when a visibility hint arrives while getActivity() is still null, so onActivityCreated
     * knows to replay it.
     */
    private boolean mNeedPendingUserVisibleHint;
    private boolean mLastUserVisibleHint;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container.
        return inflater.inflate(getContentView(), container,false);
    }

    protected abstract int getContentView();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews runs first so initViews can use the references it has looked up.
        findViews(view);
        initViews(view);
    }

    protected abstract void initViews(View view);

    protected abstract void findViews(View view);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mNeedPendingUserVisibleHint){
            // Replays the most recent hint that arrived before attachment, since only the latest
            // value is kept.
            setUserVisibleCompat(mLastUserVisibleHint);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null activity means the fragment is not attached yet, so the hint is held for
        // onActivityCreated.
        if (getActivity() == null) {
            mNeedPendingUserVisibleHint = true;
            mLastUserVisibleHint = isVisibleToUser;
        }else {
            setUserVisibleCompat(isVisibleToUser);
        }
    }

    /**
     * It is package-private, so only subclasses in this package can override it.
     */
    void setUserVisibleCompat(boolean isVisibleToUser) {
    }
    /**
     * 检查异常，具体的提示可以在子类中重写
     *
     * @param e 异常对象
     */
    public void checkException(Throwable e) {
        String showMessage;
        // UnknownHostException and ConnectException share the network-error text. The tested types
        // are unrelated classes, so the order of the branches does not change the result.
        if (e instanceof UnknownHostException) {
            showMessage = getString(R.string.dl_exception_msg_net_error);
        } else if (e instanceof JsonSyntaxException || e instanceof JsonParseException) {
            showMessage = getString(R.string.dl_exception_msg_data_parsing_error);
        } else if (e instanceof SocketTimeoutException) {// 网络连接超时
            showMessage = getString(R.string.dl_exception_msg_time_out);
        } else if (e instanceof ConnectException) {// 连接错误
            showMessage = getString(R.string.dl_exception_msg_net_error);
        } else {
            showMessage = getString(R.string.dl_exception_msg_unknow_error);
            // In develop mode the raw message is appended to the unknown-error text. A null
            // throwable reaches this branch, because instanceof is false for null, and adds
            // nothing, just as a null message does.
            if (AppInfo.isDevelopMode()) {
                showMessage += e == null || e.getMessage() == null ? "" : e.getMessage();
            }
        }
        Toast.makeText(getActivity(), showMessage, Toast.LENGTH_SHORT).show();
    }


}
