/*
 * Measures latency and jitter to a list of test servers, with one AsyncTask per server. startTests
 * drains the pending queue and starts one PingTask for each entry. Each task opens an ENet
 * connection and sends heartbeat packets every 50 ms until it has 55 matched echoes. It then
 * stores an average delay and a fluctuation percentage on the TestServerInfo and reports it
 * through ResultListener. Call setServers (or testServers/startTest) before startTests, and use
 * cancelAll to stop the tasks started by the last run.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.lornelia.base.communication.nvstream.enet.EnetConnection;
import com.lornelia.base.communication.nvstream.exception.NvConnException;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.sunmoonlib.util.DateTime;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

public class LatencyTester {
    /**
     * Holds the tasks started since the last setServers so cancelAll can reach them.
     */
    private List<PingTask> runningTasks;
    private ResultListener listener;
    private LinkedList<TestServerInfo> pendingServers;
    /**
     * With false, tasks go to the thread pool executor and the servers are pinged concurrently.
     */
    private boolean serialMode = false;
    private Long startTimeMs; //开始时间
    private int serverCount; //总共服务器个数
    private int finishedCount; //结束心跳包返回功能服务器数量

    public LatencyTester() {
        pendingServers = new LinkedList<>();
        runningTasks = new ArrayList<>();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }


    public void startTest(List<TestServerInfo> servers) {
        testServers(servers);
    }

    public void testServers(List<TestServerInfo> servers) {
        setServers(servers);
        startTests();
    }


    public void startTests() {
        LogFileWriter.appendLog("testDelay.txt", "\n\n网络测速-时长:---" + new DateTime(System.currentTimeMillis()).toString() + "\n");
        startTimeMs = System.currentTimeMillis();
        finishedCount = 0;
        // serverCount is taken before the queue is drained, because the loop below empties
        // pendingServers.
        serverCount = pendingServers.size();
        Executor executor = serialMode
                ? AsyncTask.SERIAL_EXECUTOR : AsyncTask.THREAD_POOL_EXECUTOR;
        for (; ; ) {
            TestServerInfo server = pendingServers.poll();
            if (server == null) {
                return;
            }
            PingTask task = new PingTask();
            runningTasks.add(task);
            task.executeOnExecutor(executor, server);
        }
    }


    /**
     * Both steps are needed: cancel(true) routes completion through onCancelled, and cancelPing
     * sets the flag that doPing checks before each ping and that suppresses the listener callback.
     */
    public void cancelAll() {
        for (PingTask task : runningTasks) {
            if (task == null) continue;
            task.cancel(true);
            task.cancelPing();
        }
    }


    public void setServers(List<TestServerInfo> serverList) {
        pendingServers.clear();
        pendingServers.addAll(serverList);
        // Forgetting the previous tasks here means a later cancelAll only affects tasks started
        // after this call.
        runningTasks.clear();
    }

    public interface ResultListener {
        void onResult(TestServerInfo server);
    }

    //网络条目数量
    private static final int SEND_COUNT = 50;

    class PingTask extends AsyncTask<TestServerInfo, Void, TestServerInfo> {

        private long lastSentTime = 0;
        private boolean cancelled = false;
        private EnetConnection conn;
        private long startTime = 0;
        private long endTime = 0;
        /**
         * Sized SEND_COUNT + 5 = 55; doPing keeps pinging until sendPing has filled every slot.
         */
        private int[] values = new int[SEND_COUNT + 5];
        private int valuesOffset = 0;


        /**
         * 计算一堆数据平均值
         *
         * @param values
         * @return
         */
        private int calculateAverage(int[] values, boolean shouldSort) {
            // With shouldSort, the caller's array is sorted in place and its largest element is
            // excluded. For example, {3,9,4,5,7} sorts to 3 4 5 7 9, giving the sum 19 / 4 = 4 in
            // integer division.
            if (values == null || values.length == 0) {
                return 0;
            }
            if (shouldSort) {
                Arrays.sort(values);
            }
            int sum = 0;
            String ss = "";
            for (int i = 0; i < values.length; i++) {
                ss += values[i] + " ";
                // 如果做了排序，直接获取最大值不添加数值
                if (shouldSort && i == values.length - 1) {
                    continue;
                }
                sum += values[i];
            }
            int average = sum / (shouldSort ? (values.length - 1) : values.length);
            LogUtil.log("ming", "calculateAverage:" + ss + ",Average:" + average);
            return average;
        }


        private void sendPing(ByteBuffer payload) throws IOException {
            // 发送心跳包，类型0x210，占16字节。
            lastSentTime = System.currentTimeMillis();
            // The 16-byte payload is reused: int 16, a sequence of 0, then the send timestamp. The
            // type added by Packet makes 18 bytes on the wire.
            payload.rewind();
            payload.putInt(16);
            payload.putInt(0);//LocalSequenceNumber
            payload.putLong(lastSentTime);//timeMillis

            Packet HEARTBEAT_PACKET = new Packet((short) 0x210, (short) 16, payload.array());

            send(HEARTBEAT_PACKET);

            ByteBuffer inBuff = conn.readPacket(128, 2000);

            // The reply is read little-endian, skipping type, length and sequence (10 bytes) to
            // reach the echoed timestamp.
            ByteBuffer buffer = ByteBuffer.wrap(inBuff.array()).order(ByteOrder.LITTLE_ENDIAN);
            buffer.rewind();
            buffer.getShort(); //type
            buffer.getInt(); //length
            buffer.getInt(); //LocalSequenceNumber
            long time = buffer.getLong();// timeLong
            // Only a reply echoing this send's timestamp counts, and it is stored as half the
            // round trip. For example, a send at 1000 seen back at 1060 stores 30.
            if (time == lastSentTime) {
                long timeElapsed = System.currentTimeMillis() - lastSentTime;
                values[valuesOffset] = (int) (timeElapsed) / 2;
                valuesOffset++;
            }
        }

        /**
         * 计算网络波动性
         */
        private double computeFluctuation(TestServerInfo testServerInfo) {
            // values is now sorted and its maximum is skipped, so the loop below stops at length -
            // 1 and the variance uses the same 54 samples. The result is the standard deviation as
            // a percentage of the average, for example 6 / 30 gives 20.
            int average = calculateAverage(values, true);
            double stDev, sum = 0;
            for (int i = 0; i < values.length - 1; i++) {
                sum += (values[i] - average) * (values[i] - average);
            }

            stDev = Math.sqrt(sum / (values.length - 1));
            double netFluctuate = 100 * stDev / average;
            LogFileWriter.appendLog("testDelay.txt", "\n" + testServerInfo.getTitle() + "(" + testServerInfo.getIp() + ") 平均数:" + average + ",sum:" + sum + "标准差:" + stDev + ",网络波动系数:" + netFluctuate);
            return netFluctuate;
        }

        /**
         * 计算本Server的平均延时
         *
         * @param testServerInfo
         * @return
         */
        private int reportAverageDelay(TestServerInfo testServerInfo) {
            // Splits the 55 samples, in arrival order, into 11 groups of five. Each group is
            // averaged without its largest value, and then the 11 group averages are averaged
            // without their largest.
            int size = 5;
            int[] temValues = new int[11];
            int[] itemValues = new int[size];
            int index = 0;
            String TAG = "\n" + testServerInfo.getTitle() + "(" + testServerInfo.getIp() + ") ";
            String value = TAG + "延时数据(" + values.length + "):";

            String value2 = "平均数:";
            // The loop runs to values.length inclusive so the last group is flushed at i = 55 into
            // temValues[10]. Since 55 is a multiple of 5, itemValues is fully overwritten before
            // each flush.
            for (int i = 0; i <= values.length; i++) {
                index = i % size;
                if (i != 0 && index == 0) {
                    int averagea = calculateAverage(itemValues, true);
                    temValues[i / size - 1] = averagea;
                    value2 += "  " + averagea;
                }
                if (i < values.length) {
                    itemValues[index] = values[i];
                    value += "  " + values[i];
                }
            }
            int average = calculateAverage(temValues, true);
            LogFileWriter.appendLog("testDelay.txt", value + value2 + "平均延时：" + average);

            return average;
        }

        protected TestServerInfo doPing(TestServerInfo... servers) {
            TestServerInfo serverInfo = servers[0];
            try {
                ByteBuffer payload = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
                LogUtil.log("ming", "testDelay:" + serverInfo.getIp() + "," + serverInfo.getPort());
                // A non-numeric port or a failed connection throws into the catch below.
                conn = EnetConnection.connection(serverInfo.getIp(), Integer.valueOf(serverInfo.getPort()), 2000);
                // Unmatched replies do not advance valuesOffset, so they lengthen the run instead
                // of ending it.
                do {
                    if (cancelled) return serverInfo;
                    sendPing(payload);
                    // 每50ms发送一次心跳
                    SystemClock.sleep(50);
                } while (valuesOffset < SEND_COUNT + 5);
                // This must run before computeFluctuation, which sorts values in place and would
                // scramble the arrival-order grouping.
                int averageDelay = reportAverageDelay(serverInfo);
                serverInfo.setDelay(averageDelay + "");
                double netFluctuation = computeFluctuation(serverInfo);
                serverInfo.setNetFluctuate(netFluctuation);
            } catch (Exception e) {
                // Any failure is reported as an empty delay string.
                serverInfo.setDelay("");
                LogUtil.log("ming", "testDelay:" + serverInfo.getTitle() + serverInfo.getIp() + "," + serverInfo.getPort() + "," + e.getMessage());
            }
            return serverInfo;
        }

        public void cancelPing() {
            cancelled = true;
        }

        /**
         * Runs on the main thread after either normal completion or cancellation. Closing is
         * wrapped because conn may never have been opened.
         */
        protected void onFinish(TestServerInfo serverInfo) {
            valuesOffset = 0;
            try {
                conn.close();
            } catch (Exception e) {
            }
            if (null != listener && !cancelled) {
                listener.onResult(serverInfo);
            }

            finishedCount++;
            // Logs the total run time once finishedCount reaches serverCount - 1, so with 4
            // servers it logs after the third completion.
            if (!cancelled && finishedCount == (serverCount - 1)) {
                LogUtil.log("ming", "testNet used :" + (System.currentTimeMillis() - startTimeMs) + " time,availableCpuCount:" + Runtime.getRuntime().availableProcessors());
            }
        }

        public void send(Packet packet) throws IOException {
            if (conn == null) {
                // Sending without an open connection fails with NvConnException code 103.
                throw new NvConnException(103);
            }
            synchronized (this) {
                conn.pumpSocket();
                packet.writeTo(conn);
            }
        }

        @Override
        protected TestServerInfo doInBackground(TestServerInfo... testServerInfos) {
            return doPing(testServerInfos);
        }

        @Override
        protected void onPostExecute(TestServerInfo testServerInfo) {
            onFinish(testServerInfo);
        }

        @Override
        protected void onCancelled(TestServerInfo testServerInfo) {
            onFinish(testServerInfo);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


    class Packet {
        private short type;
        private short length;
        private byte[] payload;
        private final ByteBuffer buffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);

        Packet(short type, short length, byte[] payload) {
            this.type = type;
            this.length = length;
            this.payload = payload;
        }

        public void writeTo(EnetConnection conn) throws IOException {
            synchronized (buffer) {
                // The limit is reset to full capacity because the previous write left it at that
                // write's end.
                buffer.rewind();
                // 小端
                buffer.limit(buffer.capacity());
                buffer.putShort(type); // control type

                buffer.put(payload, 0, length); // control content
                // Narrowing the limit to the written bytes makes writePacket send only the type
                // plus payload.
                buffer.limit(buffer.position());
                conn.writePacket(buffer);
            }
        }
    }
}
