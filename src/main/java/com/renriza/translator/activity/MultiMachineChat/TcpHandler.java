package com.renriza.translator.activity.MultiMachineChat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one TCP socket to ip:port and serves it with two threads. The data thread sends queued
 * bytes and then polls for incoming bytes each cycle. The heartbeat thread writes heartbeatData
 * every heartbeatDelayed ms once the socket is connected. Both threads stop once loopFlag becomes false.
 */
public class TcpHandler {
    private volatile boolean loopFlag = true;
    private int heartbeatDelayed = 10000;
    private String ip;
    private int port;
    /**
     * Minimum length of one data cycle. A cycle that took 500 ms sleeps another 1500 ms, and one
     * that took 2000 ms or more does not sleep.
     */
    private final int delayed = 2000;//ms
    private volatile Socket socket;
    // the caller's thread adds while the data thread sends, reads and removes
    private final List<byte[]> datas = new CopyOnWriteArrayList<>();
    private final List<OnReceiveListener> listeners = new CopyOnWriteArrayList<>();
    private long heartbeatStart = 0;
    private byte[] heartbeatData = null;

    private byte[] buffer = new byte[1024];
    private ByteArrayOutputStream baos = new ByteArrayOutputStream();

    private Thread dataThread = null;
    private Thread heartbeatThread = null;


    // 接收流，读到超时或流结束为止
    private byte[] readInputStreamToBytes(InputStream in) {

        try {
            // buffer and baos are shared fields, so the stream is reset to keep the previous
            // cycle's bytes out of this result.
            baos.reset();

            int len;
            // read() returns -1 only at end of stream. With the 10 ms read timeout it throws once
            // no more bytes arrive. That exception is swallowed, and everything gathered so far is
            // returned.
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

        } catch (Exception e) {
        }

        return baos.toByteArray();
    }

    public TcpHandler() {

    }

    private void closeSocket(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createDataThread() {//创建数据线程
        dataThread = new Thread() {
            @Override
            public void run() {
                // Connects before the first cycle. createSocket blocks and retries every 2 s until
                // it connects or loopFlag is cleared.
                createSocket();
                while (loopFlag) {
                    System.out.println("tcpManager:  " +
                            "正在循环" +
                            " ");

                    long start = System.currentTimeMillis();
                    sendData();
                    receiveData();

                    long elapsed = System.currentTimeMillis() - start;
                    // Sleeps only the time left of the cycle, so slow send/receive work does not
                    // add extra delay.
                    if (elapsed < delayed) {
                        doSleep(delayed - elapsed);
                    }
                }
            }
        };
        dataThread.start();
    }

    private void createHeartbeatThread() {//创建心跳线程
        heartbeatStart = System.currentTimeMillis();
        heartbeatThread = new Thread() {
            @Override
            public void run() {
                while (loopFlag) {
                    if (heartbeatData != null && socket != null && socket.isConnected()) {
                        try {
                            OutputStream os = socket.getOutputStream();
                            os.write(heartbeatData);
                            os.flush();
                            System.out.println("tcpManager:  " +
                                    "发送心跳" +
                                    " ");
                        } catch (IOException e) {
                            System.out.println("tcpManager:  " +
                                    "发送心跳失败" +
                                    " ");
                            // A failed heartbeat reconnects on the heartbeat thread itself. The
                            // next write goes to the new socket. createSocket is synchronized, so
                            // the two threads never replace the socket at the same time.
                            createSocket();
                        }
                    }
                    doSleep(heartbeatDelayed);
                }
            }
        };
        heartbeatThread.start();
    }

    private synchronized void createSocket() {//创建socket

        // The old socket is closed before its field is replaced by the new one.
        closeSocket(socket);

        while (loopFlag) {
            try {
                socket = new Socket();
                // The 10 ms read timeout keeps receiveData from blocking the loop, so queued sends
                // are not held up waiting for input.
                socket.setSoTimeout(10);
                InetSocketAddress sockaddr = new InetSocketAddress(ip, port);
                // Each connect attempt gives up after 5 s, then waits 2 s before the next try.
                socket.connect(sockaddr, 5000);
                System.out.println("tcpManager:  " +
                        "创建socket成功");
                return;
            } catch (Exception e) {
                System.out.println("tcpManager:  " +
                        "创建socket失败");
                doSleep(2000);
            }
        }

    }

    private void doSleep(long time) {
        try {
            if (time > 0) {
                Thread.sleep(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void receiveData() {// 接收数据

        // With no listeners, incoming bytes are not read and stay in the socket until a listener
        // is added.
        if (listeners.size() == 0) {
            return;
        }

        InputStream is;
        byte[] buffer = null;
        try {
            is = socket.getInputStream();
            buffer = readInputStreamToBytes(is);
            if (buffer == null) {
                return;
            }
            if (buffer.length == 0) {
                return;
            }

            System.out.println("tcpManager:  " +
                    "接收数据" + new String(buffer, "utf-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every listener gets the same array. An exception in one listener is printed and does not
        // stop the others.
        for (OnReceiveListener l : listeners) {
            try {
                l.onReceive(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void sendData() {// 发送数据
        try {
            if (datas.size() == 0) {
                return;
            }

            // Always takes the head of the queue. An item leaves the queue only after a successful
            // write, so after a failure it is sent again on the reconnected socket; once closed,
            // what is left stays unsent.
            while (loopFlag && datas.size() != 0) {
                byte[] data = datas.get(0);
                sendData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendData(byte[] data) {
        try {
            // 发送消息
            OutputStream os = socket.getOutputStream();
            System.out.println("tcpManager:" + "发送数据  " + new String(data, "utf-8"));
            os.write(data);
            os.flush();
            // Removed only after flush, so a failed write keeps the item queued.
            datas.remove(data);
            System.out.println("tcpManager:  " +
                    "完毕 发送" +
                    " ");
        } catch (IOException e) {
            System.out.println("tcpManager:  " +
                    "失败 发送" +
                    " ");
            createSocket();// 写数据时socket可能已断开，重新连接
        }
    }

    public void addListener(OnReceiveListener l) {
        listeners.add(l);
    }

    public void close() {
        // Both loops end at their next check of the flag. A thread that is sleeping finishes that
        // sleep first. The connection is closed now.
        loopFlag = false;
        closeSocket(socket);
    }

    public void send(byte[] data) {
        datas.add(data);
    }

    public void setHeartbeatData(byte[] data) {
        heartbeatData = data;
    }

    public void setHeartbeatDelayed(int heartbeatDelayed) {
        this.heartbeatDelayed = heartbeatDelayed;
        // Floor of 200 ms. For example, a request for 50 is stored as 200.
        if (this.heartbeatDelayed <= 200) {
            this.heartbeatDelayed = 200;
        }
    }

    public void start(String ip, int port) {

        this.ip = ip;
        this.port = port;

        // start new
        datas.clear();
        // Queued data and listeners are cleared here, so listeners must be added after start.
        listeners.clear();
        loopFlag = true;

        System.out.println("tcpManager:  ip=" + ip);
        System.out.println("tcpManager:  port=" + port);


        createDataThread();
        createHeartbeatThread();
    }
}
