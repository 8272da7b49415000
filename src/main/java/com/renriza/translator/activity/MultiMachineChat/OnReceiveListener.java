/*
 * Callback that receives incoming data as a raw byte array.
 */
package com.renriza.translator.activity.MultiMachineChat;

public interface OnReceiveListener {
    void onReceive(byte[] bytes);
}
