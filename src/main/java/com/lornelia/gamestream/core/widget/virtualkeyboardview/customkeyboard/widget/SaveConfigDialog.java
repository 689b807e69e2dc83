/*
 * Dialog for saving or uploading the current keyboard layout under a name and category, with a
 * paged list of the user's own layouts to pick from or delete. The first show() creates the views
 * and a presenter that is given this dialog as its view and is asked for categories and pages of
 * layouts; the results come in through setClassifyData, setMyConfigData and the loading methods.
 * Picking a list item fills the form and can turn a save into an edit. The actual save or delete
 * is handed to the KeyboardConfigListener, and a successful save reported through onSaveState
 * closes the dialog.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelia.dlbaselib.recyclerview.BaseQuickAdapter;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.utils.GSCache;
import com.lornelia.gamestream.core.utils.ToastUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.SaveStateCallback;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.action.MyKeyboardPresenter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.ClassifyAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter.SaveConfigMyAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.contract.KeyboardContract;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class SaveConfigDialog extends Dialog implements View.OnClickListener
,KeyboardContract.MainView, ClassifyAdapter.OnClassifyClickListener, SaveStateCallback {
    private EditText configNameEdit;
    private TextView classifyText;
    private View listBackground, loadingView;
    private ListView classifyListView;
    private ClassifyAdapter classifyAdapter;
    private MyKeyboardPresenter presenter;
    /**
     * Only the first show consults the category cache; later shows refetch only when no categories
     * are held.
     */
    private boolean firstShow=true;
    private List<ClassifyData> classifyList = new ArrayList<>();
    private SaveConfigMyAdapter myConfigAdapter;
    private RecyclerView myConfigRecycler;
    /**
     * Rows per page: it is given to the adapter's load-more setup and compared with the size of
     * each later page to detect the last page.
     */
    private final int pageSize = 8;
    /**
     * Page to request next: it is reset to 1 on refresh and advanced after every page delivered to
     * setMyConfigData.
     */
    private int currentPage = 1;
    private KeyboardConfigListener listener;
    private String filteredName;
    /**
     * Layout being edited, set through setEditKeyboard; its author decides whether saving over a
     * selected layout is allowed and whether an upload is refused.
     */
    private KeyboardConfigNew editConfig;
    /**
     * List item the form was filled from; null makes a save an add.
     */
    private KeyboardConfigNew selectedConfig;
    private KeyboardConfigNew configToDelete;

    public SaveConfigDialog(@NonNull Context context,KeyboardConfigListener listener) {
        super(context, R.style.dl_style_base_dialog);
        this.listener=listener;
    }

    private void initViews() {
        // The presenter lives from here until onDetachedFromWindow, where onDestroy is called on
        // it.
        presenter = new MyKeyboardPresenter(getContext(), this);
        presenter.onCreate();
        classifyText = (TextView) findViewById(R.id.dl_gkeyboard_save_classify_text);
        configNameEdit = (EditText) findViewById(R.id.dl_gkeyboard_save_configname);
        loadingView = findViewById(R.id.dl_virtual_keyboard_loading);
        classifyListView = (ListView) findViewById(R.id.dl_gkeyboard_save_classify_list);
        listBackground = findViewById(R.id.dl_gkeyboard_list_bg);

        findViewById(R.id.dl_gkeyboard_save_cancel).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_save_classify_layout).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_save_save).setOnClickListener(this);
        findViewById(R.id.dl_gkeyboard_save_upload).setOnClickListener(this);
        listBackground.setOnClickListener(this);

        configNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Replacing the text re-enters this watcher, and stringFilter drops one character
                // per pass. A pasted "a!b" therefore becomes "a!" and then "a", and the loop stops
                // once the text passes the filter or is empty. The cursor is moved to the end
                // after each replacement.
                final String editable = configNameEdit.getText().toString();
                filteredName = stringFilter(editable.toString());
                if (!editable.equals(filteredName)) {
                    configNameEdit.setText(filteredName);
                    configNameEdit.setSelection(filteredName.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        classifyAdapter = new ClassifyAdapter(getContext(), this);
        classifyListView.setAdapter(classifyAdapter);
        initMyConfigList();
        // Cached categories fill the list at once, and a fresh request follows to replace them.
        setClassifyData(GSCache.getClassifyData());
        presenter.getClassifyList();
    }

    private void initMyConfigList() {
        myConfigRecycler = (RecyclerView) findViewById(R.id.dl_gkeyboard_save_myconfig_list);
        myConfigRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        myConfigAdapter = new SaveConfigMyAdapter();
        myConfigAdapter.setLoadMoreView(new KeyboardLoadMoreView(), pageSize);
        myConfigAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, myConfigRecycler);
        myConfigAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's selection state after this call picks the branch: when
                // getIsSelected() is false, the item's name and category fill the form; otherwise
                // the selection and the name field are cleared.
                myConfigAdapter.setSelectedPosition(position);
                if (!myConfigAdapter.getIsSelected()) {
                    selectedConfig = (KeyboardConfigNew) adapter.getItem(position);
                    configNameEdit.setText(selectedConfig.getKey_name());
                    classifyText.setText(selectedConfig.getCate_name());
                } else {
                    selectedConfig = null;
                    configNameEdit.setText("");
                }
            }
        });
        myConfigAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection and name are cleared before the item is handed to the listener, so a
                // later save cannot target the deleted layout.
                configToDelete = (KeyboardConfigNew) adapter.getItem(position);
                selectedConfig = null;
                myConfigAdapter.setSelectedPosition(-1);
                configNameEdit.setText("");
                listener.delConfig(configToDelete);
            }
        });
        myConfigRecycler.setAdapter(myConfigAdapter);
    }

    /**
     * Returns true when input is missing, after showing a toast for the first empty field; callers
     * stop on true.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(configNameEdit.getText())) {
            ToastUtil.getInstance().show(getContext().getString(R.string.dl_keyboard_configname_not_null));
            return true;
        }
        if (TextUtils.isEmpty(classifyText.getText())) {
            ToastUtil.getInstance().show(getContext().getString(R.string.dl_keyboard_classifyname_not_null));
            return true;
        }
        return false;
    }

    /**
     * Allows digits, ASCII letters, the CJK ideograph range U+4E00 to U+9FA5 and spaces. A string
     * that does not match loses only its last character, so "ab#" gives "ab" while "a#b" gives
     * "a#". Null, an empty string or a single bad character gives an empty string.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[0-9a-zA-Z\\u4E00-\\u9FA5 ]+";
        if (str == null) {
            return "";
        } else {
            if (str.matches(regEx)) {
                return str;
            } else {
                if (str.length() > 1) {
                    str = str.substring(0, str.length() - 1);
                    return str;
                }
                return "";
            }
        }
    }

    /**
     * A refresh restarts at page 1 and shows the loading view. A load-more request asks for the
     * current page, which setMyConfigData has already advanced.
     */
    public void getData(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
            showLoading();
        }
        presenter.getMyKeyboardList(currentPage);
    }

    /**
     * Hands this dialog to whoever performs the save, so onSaveState can close it on success.
     */
    public SaveStateCallback getOnSaveStateListener() {
        return this;
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void loadMore() {
        getData(false);
    }

    @Override
    public void loadMoreFail() {
        if (myConfigAdapter != null)
            myConfigAdapter.loadMoreFail();
    }

    @Override
    public void onClassifyClicked(View v) {
        listBackground.setVisibility(View.GONE);
        classifyListView.setVisibility(View.GONE);
        // Each category row carries its ClassifyData as the view tag; a row without one only
        // closes the dropdown.
        ClassifyData classifyData = (ClassifyData) v.getTag();
        if (classifyData != null) {
            classifyText.setText(classifyData.getCate_name());
        }
    }

    @Override
    public void onClick(View v) {
        // Applies to every button handled here, including cancel and the dropdown background.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dl_gkeyboard_save_cancel) {
            dismiss();
        } else if (id == R.id.dl_gkeyboard_save_classify_layout) {
            listBackground.setVisibility(View.VISIBLE);
            classifyListView.setVisibility(View.VISIBLE);
        } else if (id == R.id.dl_gkeyboard_save_save) {
            if (validateInput()) {
                return;
            }
            String action;
            if (selectedConfig == null) {
                action = "add";
            } else
                action = "edit";
            // Selecting another author's layout while editing a layout by yet another author is
            // refused, and the selection is cleared. Otherwise another author's layout is edited
            // only when the layout being edited has that same author, and it becomes an add when
            // no layout is being edited. The user's own layouts are always edited.
            if ("edit".equals(action)) {
                //保存时 选中数据为自己的，选中数据为非自己默认，刚好编辑界面为非自己默认，否则 给出提示
                if (!GlobalConfig.userName.equals(selectedConfig.getAuthorname())) {
                    if (editConfig != null && !editConfig.getAuthorname().equals(selectedConfig.getAuthorname())) {
                        ToastUtil.getInstance().show(getContext().getString(R.string.dl_keyboard_cover_tips));
                        myConfigAdapter.setSelectedPosition(-1);
                        selectedConfig = null;
                        configNameEdit.setText("");
                        return;
                    }
                }
                if (!GlobalConfig.userName.equals(selectedConfig.getAuthorname())) {
                    if (editConfig != null && editConfig.getAuthorname().equals(selectedConfig.getAuthorname())) {
                        action = "edit";
                    } else
                        action = "add";
                } else {
                    action = "edit";
                }
            }
            if (listener == null){
                return;
            }
            // The shared argument is 0 for a plain save and 1 for an upload, and both texts are
            // trimmed before they are passed.
            listener.saveConfig(selectedConfig, configNameEdit.getText().toString().trim(),
                    classifyText.getText().toString().trim(), 0, action);
        } else if (id == R.id.dl_gkeyboard_save_upload) {
            if (validateInput()) {
                return;
            }
            // Only a layout whose author is the current user name can be uploaded.
            if (editConfig != null && !editConfig.getAuthorname().equals(GlobalConfig.userName)) {
                ToastUtil.getInstance().show(getContext().getString(R.string.dl_keyboard_not_allow_upload));
                return;
            }
            if (listener == null){
                return;
            }
            String actionUp;
            // An upload edits the selected layout only if that layout is already shared;
            // otherwise, including when nothing is selected, it is added.
            if (selectedConfig != null && selectedConfig.getIs_share() == 1) {
                actionUp = "edit";
            } else
                actionUp = "add";
            listener.saveConfig(selectedConfig, configNameEdit.getText().toString().trim(),
                    classifyText.getText().toString().trim(), 1, actionUp);
        } else if (id == R.id.dl_gkeyboard_list_bg) {
            listBackground.setVisibility(View.GONE);
            classifyListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because its view lookups depend on it.
        setContentView(R.layout.dl_dialog_save_gkeyboard_config);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.dl_style_base_dialog);
        }
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onDestroy();
    }

    @Override
    public void onSaveState(boolean success) {
        if (success) {
            dismiss();
        }
    }

    @Override
    public void setClassifyData(List<ClassifyData> classifyData) {
        // Null or empty input leaves the held list empty, which makes the next show ask for
        // categories again, but it leaves the adapter's rows as they were.
        classifyList.clear();
        //更新保存界面分类
        if (classifyData != null && classifyData.size()>0) {
            // The first category becomes the default only when none is shown yet, so a category
            // the user picked survives a refresh.
            if ("".equals(classifyText.getText().toString())){
                classifyText.setText(classifyData.get(0).getCate_name());
            }
            classifyList.addAll(classifyData);
            classifyAdapter.setDatas(classifyData);
        }

    }

    public void setEditKeyboard(Object editData) {
        // Anything other than a KeyboardConfigNew, including null, clears the edit target.
        this.editConfig = editData != null && editData instanceof KeyboardConfigNew ? (KeyboardConfigNew) editData : null;
    }

    @Override
    public void setMyConfigData(List<KeyboardConfigNew> myDatas) {
        // Page 1 replaces the rows and calls setLastSelectedChanged(false). Later pages are
        // appended, and a page shorter than 8 rows ends paging; for example, a second page of 5
        // rows is the last one.
        if (currentPage == 1) {
            myConfigAdapter.setLastSelectedChanged(false);
            myConfigAdapter.setNewData(myDatas);
            myConfigAdapter.disableLoadMoreIfNotFullPage();
        } else {
            myConfigAdapter.addData(myDatas);
            if (myDatas == null || myDatas.size() < pageSize) {
                myConfigAdapter.loadMoreEnd();
            } else
                myConfigAdapter.loadMoreComplete();
        }
        // Advanced for every delivered page, even a short one, so the next load-more asks for the
        // following page.
        currentPage++;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the views and the presenter exist
        // before getData and the category request use them.
        super.show();
        getData(true);
        if (firstShow) {
            firstShow=false;
            List<ClassifyData> cacheClassify = GSCache.getClassifyData();
            if (cacheClassify == null || cacheClassify.size() == 0) {
                presenter.getClassifyList();
            } else
                setClassifyData(GSCache.getClassifyData());
        } else if (classifyList.size() == 0) {
            presenter.getClassifyList();
        }

        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The dialog is sized to 78% of the screen on each show; for example, a 1920×1080
            // display gives a 1497×842 window. The decor padding is zeroed so no inset shrinks it.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.78);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.78);
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String text) {
        ToastUtil.getInstance().show(text);
    }

    /**
     * Implemented by the owner that carries out deletes and saves; action is "add" or "edit" and
     * shared is 0 or 1, as passed by onClick.
     */
    public interface KeyboardConfigListener {
        void delConfig(KeyboardConfigNew config);

        void saveConfig(KeyboardConfigNew config, String name, String classify, int shared, String action);
    }
}
