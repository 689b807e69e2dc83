/*
 * A background task that asks a streaming host to restart its service over an Enet control
 * connection and reports the outcome to a listener. doInBackground connects to the host's
 * test-net-delay port and builds a 10-byte restart request. It wraps the request in a
 * SpecialPacket for sendSpecialPacket, which writes it, reads one reply, closes the connection and
 * maps the reply to a result code. onPostExecute turns that code into onFixServiceSuccess or
 * onFixServiceFailed. The connection and the send buffer are per-task fields, filled in that
 * order.
 */
package com.lornelia.gamestream.core.task;

import android.os.AsyncTask;

import com.lornelia.base.communication.nvstream.enet.EnetConnection;
import com.lornelia.base.communication.nvstream.exception.NvConnException;
import com.lornelia.base.communication.nvstream.http.GStreamApp;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FixServiceTask extends AsyncTask<GStreamApp ,Integer, Integer> {
    /**
     * 修复服务失败 入参不合法
     */
    private static final int FIX_RESULT_ERROR_ILLEGALARGUMENT = 1;
    /**
     * 修复服务失败 连接失败
     */
    private static final int FIX_RESULT_ERROR_CONNECECT = 2;
    /**
     * 修复成功
     */
    private static final int FIX_RESULT_SUCCESS = 3;

    /**
     * 控制接口连接和读取超时时间5S
     */
    private static final int CONTROL_TIMEOUT = 5 * 1000;

    private static final int DATA_TYPE_SERVICE_OPT = 0x06;

    /**
     * 等待5S
     */
    private static final int FIX_SERVICE_WAIT_TIME = 5000;

    private static final short SPECIAL_OPERATE_TYPE = 0x0211;
    /**
     * 重启服务
     */
    private static final short SPEICAIL_OPERATE_TYPE_RESTART = 0x0F;

    /**
     * May be null, in which case the result is dropped silently.
     */
    private OnFixServiceListener mListener;

    /**
     * Opened in doInBackground and closed in sendSpecialPacket once the reply has been read.
     */
    private EnetConnection enetConnection;

    /**
     * A scratch buffer of which only the first 10 bytes are filled and sent.
     */
    private ByteBuffer mSendBuffer = ByteBuffer.allocate(128);


    public FixServiceTask(OnFixServiceListener listener){
        this.mListener = listener;
    }

    @Override
    protected Integer doInBackground(GStreamApp... apps) {
        // Only the first app is used. A null app returns the illegal-argument code without any
        // network work.
        GStreamApp mGStreamApp = apps[0];
        if (mGStreamApp == null){
            return FIX_RESULT_ERROR_ILLEGALARGUMENT;
        }
        try {
            enetConnection = EnetConnection.connection(mGStreamApp.getHost(), mGStreamApp.getTestNetDelayPort(), CONTROL_TIMEOUT);
        } catch (IOException e) {
            return FIX_RESULT_ERROR_CONNECECT;
        }

        // payload: big-endian header, then the little-endian restart operate type
        mSendBuffer.order(ByteOrder.BIG_ENDIAN);
        // The length 10 matches the bytes written here: 4 for this int, 4 for the data type and 2
        // for the operate type.
        mSendBuffer.putInt(10);
        mSendBuffer.putInt(DATA_TYPE_SERVICE_OPT);
        // A ByteBuffer's order only affects later puts, so the two ints already written keep their
        // big-endian layout.
        mSendBuffer.order(ByteOrder.LITTLE_ENDIAN);
        mSendBuffer.putShort(SPEICAIL_OPERATE_TYPE_RESTART);

        try {
            // The whole 128-byte backing array is passed, but paylen 10 makes SpecialPacket.write
            // send only the filled prefix.
            return sendSpecialPacket(new SpecialPacket(SPECIAL_OPERATE_TYPE, (short) 10, mSendBuffer.array()));
        } catch (IOException e) {
            return FIX_RESULT_ERROR_CONNECECT;
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);

        if (mListener != null){
            // Only FIX_RESULT_SUCCESS maps to success. Both error codes lead to
            // onFixServiceFailed.
            if (FIX_RESULT_SUCCESS == integer.intValue()){
                mListener.onFixServiceSuccess();
            }else {
                mListener.onFixServiceFailed();
            }
        }
    }

    public interface OnFixServiceListener{
        void onFixServiceFailed();
        void onFixServiceSuccess();
    }

    /**
     * Writes the packet, waits up to CONTROL_TIMEOUT for one reply of up to 128 bytes, closes the
     * connection and then judges the reply.
     */
    private int sendSpecialPacket(SpecialPacket packet) throws IOException {
        if (enetConnection == null) {
            throw new NvConnException(103);
        }
        synchronized (this) {
            enetConnection.pumpSocket();
            packet.write(enetConnection);
        }
        ByteBuffer responseBuffer = enetConnection.readPacket(128, CONTROL_TIMEOUT);
        // The reply is parsed little-endian from the start of its backing array: a 2-byte operate
        // type, a 4-byte length, a 4-byte data type, then the confirmation at offset 2+4+4 = 10.
        ByteBuffer data = ByteBuffer.wrap(responseBuffer.array()).order(ByteOrder.LITTLE_ENDIAN);
        data.rewind();
        data.getShort(); // decode operate type
        data.getInt(); // data length of data
        data.getInt(); // decode data type
        short operateType = data.getShort(); //判断是否为确认类型（0x0F：确认重启）
        // Errors from close are ignored, so both outcomes below proceed with the connection
        // already released.
        try {
            enetConnection.close();
        } catch (Exception e) {

        }
        // An echoed 0x0F confirms the restart. The background thread then waits 5 s before
        // reporting success, and an interrupt only cuts that wait short. Any other value is
        // reported as a connection error.
        if (operateType == SPEICAIL_OPERATE_TYPE_RESTART){
            try {
                Thread.sleep(FIX_SERVICE_WAIT_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return FIX_RESULT_SUCCESS;
        }else {
            return FIX_RESULT_ERROR_CONNECECT;
        }
    }

    /**
     * The wire packet is a little-endian 2-byte type followed by paylen payload bytes. The byte[]
     * constructor instead parses a 4-byte header of type and length.
     */
    class SpecialPacket {
        public short type;
        public short paylen;
        public byte[] payload;
        private final ByteBuffer sendBuffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        private final ByteBuffer headerBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);

        public SpecialPacket(short type, short paylen) {
            this.type = type;
            this.paylen = paylen;
        }

        private SpecialPacket(short type, short paylen, byte[] payload) {
            this.type = type;
            this.paylen = paylen;
            this.payload = payload;
        }

        /**
         * Reads type and then paylen from the first 4 bytes and copies paylen bytes that follow
         * them. data must hold at least 4 + paylen bytes, and a paylen of 0 leaves payload null.
         */
        public SpecialPacket(byte[] data) {
            synchronized (headerBuffer) {
                headerBuffer.rewind();
                headerBuffer.put(data, 0, 4);
                headerBuffer.rewind();
                this.type = headerBuffer.getShort();
                this.paylen = headerBuffer.getShort();
            }
            if (paylen != 0) {
                payload = new byte[paylen];
                System.arraycopy(data, 4, payload, 0, paylen);
            }
        }

        public short getPaylen() {
            return paylen;
        }

        public short getType() {
            return type;
        }

        public void setPaylen(short paylen) {
            this.paylen = paylen;
        }

        public void setType(short type) {
            this.type = type;
        }

        /**
         * 比特流的构造
         *
         * @param stream
         * @throws IOException
         */
        public void write(EnetConnection stream) throws IOException {
            // Rewinding and restoring the full limit lets each call reuse the 256-byte buffer from
            // offset 0. The final limit marks 2 + paylen bytes, which is 12 for the restart
            // request. payload must hold at least paylen bytes.
            synchronized (sendBuffer) {
                sendBuffer.rewind();
                sendBuffer.limit(sendBuffer.capacity());
                sendBuffer.putShort(type);
                sendBuffer.put(payload, 0, paylen);
                sendBuffer.limit(sendBuffer.position());
                stream.writePacket(sendBuffer);
            }
        }
    }
}
