/*
 * Global settings kept as mutable statics: a socket host and port, plus request and result codes
 * for choosing the left and right languages.
 */
package com.renriza.translator.bean;

public class ConfigBean {
    public static String SOCKETCONNECTIONHOST= "socket.example";
    public static int SOCKETCONNECTIONPOST=6666;
    public static int PERMISSIONS_REQUEST_READ_CONTACTS=1;
    public static int MAINTOCHOOSELANREQUESTLEFTCODE=12;
    public static int MAINTOCHOOSELANREQUESTRIGHTCODE=13;
    public static int MAINTOCHOOSELANRESULTCODELEFT=14;
    public static int MAINTOCHOOSELANRESULTCODERIGHT=15;

}
