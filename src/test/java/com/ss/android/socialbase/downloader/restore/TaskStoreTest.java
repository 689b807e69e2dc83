package com.ss.android.socialbase.downloader.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.DownloadComponents;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskStoreTest {

    private Context context;
    private TaskStore store;
    private String dir;

    @Before
    public void setUp() {
        TaskStore.database = null;
        context = RuntimeEnvironment.getApplication();
        store = new TaskStore(context);
        dir = context.getCacheDir().getPath();
    }

    private List<Integer> storedIds() {
        List<Integer> ids = new ArrayList<>();
        Cursor cursor = TaskStore.database.rawQuery("SELECT _id FROM downloader", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        return ids;
    }

    @Test
    public void restoreDropsLostDownloadsAndRekeysInterruptedOnes() {
        DownloadInfo finishedButGone = new DownloadInfo(
                DownloadComponents.getIdGenerator().generateId("http://dl.example/a.apk", dir),
                "http://dl.example/a.apk", dir, "gone.apk");
        finishedButGone.setStatus(DownloadInfo.STATUS_SUCCEEDED);
        DownloadInfo running = new DownloadInfo(42, "http://dl.example/b.apk", dir, "b.apk");
        running.setStatus(DownloadInfo.STATUS_DOWNLOADING);
        running.setDownloadedBytes(10);
        running.setTotalBytes(100);
        store.saveTask(finishedButGone);
        store.saveTask(running);

        SparseArray<Object> tasks = new SparseArray<>();
        SparseArray<Object> pending = new SparseArray<>();
        pending.put(42, "waiting");
        final boolean[] finished = {false};
        new RestoreTasksRunnable(store, tasks, new Object(), pending, new FinishListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        }).run();

        int newId = DownloadComponents.getIdGenerator().generateId("http://dl.example/b.apk", dir);
        assertTrue(finished[0]);
        assertEquals(1, tasks.size());
        assertEquals(DownloadInfo.STATUS_INTERRUPTED, ((DownloadInfo) tasks.get(newId)).getStatus());
        assertEquals("waiting", pending.get(newId));
        assertNull(pending.get(42));
        List<Integer> expected = new ArrayList<>();
        expected.add(newId);
        assertEquals(expected, storedIds());
    }

    @Test
    public void cleanupRemovesTheRowAndTheFile() throws Exception {
        File file = new File(dir, "c.apk");
        assertTrue(file.createNewFile());
        DownloadInfo task = new DownloadInfo(7, "http://dl.example/c.apk", dir, "c.apk");
        store.saveTask(task);

        new TaskCleanupRunnable(store, 7).run();

        assertFalse(file.exists());
        assertTrue(storedIds().isEmpty());
    }
}
