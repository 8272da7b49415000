/*
 * Exposes one shared TcpHandler through static methods. open swaps in a freshly started handler,
 * and the other calls forward to whichever handler is current, so open must run before them
 * because handler stays null until then.
 */
package com.renriza.translator.activity.MultiMachineChat;

/**
 * 基于Tcp 长连接 带心跳 有重连机制
 */
public class TcpManager {


    private static TcpHandler handler;
    // 发送一个数据
    public static void send(byte[] data) {
        System.out.println("tcpManager: " + new String(data));
        handler.send(data);
    }

    // 添加接收监听器
    public static void addListener(OnReceiveListener l) {
        handler.addListener(l);
    }

    public static void setHeartbeatDelayed(int heartbeatDelayed) {
        handler.setHeartbeatDelayed(heartbeatDelayed);
    }

    // 设置心跳内容
    public static void setHeartbeatData(byte[] heartbeatData) {
        handler.setHeartbeatData(heartbeatData);
    }

    public static void open(String ip, int port) {
        // Stops the previous handler's threads and socket before the field is overwritten, so only
        // one connection runs at a time.
        close();
        handler = new TcpHandler();
        handler.start(ip, port);
    }

    public static void close() {
        if (handler != null) {
            handler.close();
        }
    }
}
