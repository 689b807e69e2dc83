/*
 * Keeps one shared list of skin-change callbacks and calls each one in order when
 * notifySkinChanged runs. refreshSkin first calls markAllFlagsSet on NewsMemoryConfig and then
 * notifies.
 */
package com.gx.dfttsdk.sdk.news.common.skin;

import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;

import java.util.concurrent.CopyOnWriteArrayList;

public class SkinManager {

    private static SkinManager instance = null;

    private CopyOnWriteArrayList<SkinChangeListener> skinChangeListeners = new CopyOnWriteArrayList<SkinChangeListener>();

    /**
     * Protected rather than private, so a subclass can be created without going through
     * getInstance.
     */
    protected SkinManager() {

    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    /**
     * A listener already in the list is not added again, so each one is called once per change.
     * Any exception during registration is swallowed.
     */
    public void addListener(SkinChangeListener listener) {
        try {
            if (ObjectUtils.isEmpty(listener))
                return;
            if (skinChangeListeners.contains(listener))
                return;
            skinChangeListeners.add(listener);

        } catch (Exception ex) {
        }
    }

    /**
     * Null entries are skipped, so one missing listener does not stop the rest from being called.
     */
    public void notifySkinChanged() {
        if (ObjectUtils.isEmpty(skinChangeListeners))
            return;
        for (int index = 0; index < skinChangeListeners.size(); index++) {
            SkinChangeListener skinChangeListener = skinChangeListeners.get(index);
            if (ObjectUtils.isEmpty(skinChangeListener))
                continue;
            skinChangeListener.onSkinChanged();
        }
    }

    /**
     * The contains test makes removing a listener that is not registered a no-op.
     */
    public void removeListener(SkinChangeListener listener) {
        try {
            if (ObjectUtils.isEmpty(listener))
                return;

            if (!skinChangeListeners.contains(listener))
                return;

            skinChangeListeners.remove(listener);
        } catch (Exception ex) {
        }
    }

    /**
     * markAllFlagsSet has already run by the time any onSkinChanged callback executes.
     */
    public void refreshSkin() {
        NewsMemoryConfig.getInstance().markAllFlagsSet();
        notifySkinChanged();
    }
}
