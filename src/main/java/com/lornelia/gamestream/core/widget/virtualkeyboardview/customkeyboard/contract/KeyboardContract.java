/*
 * Groups the view-side callback interfaces for the virtual keyboard screens: the category list,
 * the config lists, the main screen, config actions and the key editor. Each screen class
 * implements one interface and receives loading, data and message callbacks through it.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TransparencyState;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.ViewState;

import java.util.List;

/**
 * desc   : 虚拟键盘相关视图合约
 */
public class KeyboardContract {
    public interface ClassifyListView {

        void showLoding();

        void setData(List<ClassifyData> list);

        void showToast(String message);

        void hideLoading();
    }

    /**
     * ConfigListView and ConfigMineView declare the same five callbacks, so one caller can drive
     * either list with identical calls.
     */
    public interface ConfigListView {

        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 适配用户配置数据
         */
        void setData(List<KeyboardConfigNew> list);

        /**
         * 适配查询用户配置数据
         */
        void refreshSelected(KeyboardConfigNew data);

        /**
         * 加载更多请求失败
         */
        void loadMoreFail();
    }

    public interface ConfigMineView {

        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 适配用户配置数据
         */
        void setData(List<KeyboardConfigNew> list);

        /**
         * 适配查询用户配置数据
         */
        void refreshSelected(KeyboardConfigNew data);

        /**
         * 加载更多请求失败
         */
        void loadMoreFail();
    }

    /**
     * MainView takes category data and user config data through separate setters.
     */
    public interface MainView {
        /**
         * 加载框显示
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 分类管理数据
         */
        void setClassifyData(List<ClassifyData> list);

        /**
         * 用户配置数据
         */
        void setMyConfigData(List<KeyboardConfigNew> list);

        /**
         * 设置请求接口失败
         */
        void loadMoreFail();

        /**
         * 显示Toast
         */
        void showToast(String msg);
    }

    /**
     * 配置操作(收藏、点赞)相关回调
     */
    public interface ConfigActionView {

        void showToast(String msg);

        void doSelectedTask(int position, int type, Object obj);

        void collectSuccess();

        void likeSuccess();
    }

    /**
     * KeyboardEditView receives transparency and visibility as TransparencyState and ViewState
     * values, and receives the save and delete prompts with their text.
     */
    public interface KeyboardEditView {

        void setKeyTransparency(TransparencyState state);

        void setMenuHideShow(ViewState state);

        void showSaveTipDlg(String name, int type);

        void dismissSaveDlg(String keyname);

        void showToast(String msg);

        void showDelTipDlg(String msg, boolean isgraft);
    }
}
