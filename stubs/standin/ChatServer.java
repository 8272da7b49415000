package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the multi-device chat server (ch.server.example / hk.server.example:8888, which
 * stubs/hosts points at this machine). Frames both ways: 4-byte length (type byte + payload, high
 * byte first), type byte, JSON. It answers join (0x43), notice (0x40) and quit (0x45) with a status
 * frame (0x42), and hands each notice to the room's other members (0x43 {uname, info}), translated
 * into their language by the Phrasebook. Rooms are made by id on first join.
 * Run alone: java -cp target/classes:$(cat target/start.cp) standin.ChatServer
 */
public class ChatServer {
    public static final int PORT = 8888;
    private static final int STATUS = 0x42, JOIN = 0x43, MESSAGE = 0x43, NOTICE = 0x40, QUIT = 0x45;

    private final Map<String, List<Member>> rooms = new HashMap<>();
    private final Phrasebook phrasebook;
    private final ServerSocket serverSocket;
    private Thread acceptor;

    private static class Member {
        String room;
        String dev;
        String lan;
        final OutputStream out;

        Member(OutputStream out) {
            this.out = out;
        }
    }

    private ChatServer(ServerSocket serverSocket) throws IOException {
        this.serverSocket = serverSocket;
        this.phrasebook = new Phrasebook("stubs/standin/phrases.txt");
    }

    /** Starts the server on 127.0.0.1:8888 and returns it, or null where one already listens there. */
    public static ChatServer start() throws IOException {
        ServerSocket serverSocket;
        try {
            serverSocket = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        } catch (BindException running) {
            return null;
        }
        final ChatServer server = new ChatServer(serverSocket);
        server.acceptor = daemon(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Socket socket = server.serverSocket.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                server.serve(socket);
                            }
                        });
                    }
                } catch (IOException closed) {
                    // stopped
                }
            }
        });
        return server;
    }

    /** Stops listening; returns once the port is free (a socket closed under a blocked accept is let go only when it returns). */
    public void stop() throws IOException, InterruptedException {
        serverSocket.close();
        acceptor.join();
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "chat stand-in");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private void serve(Socket socket) {
        Member member = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            member = new Member(s.getOutputStream());
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                if (frame.length > 0) {
                    handle(member, frame[0] & 0xFF, JSON.parseObject(new String(frame, 1, frame.length - 1, StandardCharsets.UTF_8)));
                }
            }
        } catch (IOException | RuntimeException gone) {
            if (member != null) {
                leave(member);
            }
        }
    }

    private synchronized void handle(Member member, int type, JSONObject json) throws IOException {
        if (type == JOIN && "join".equals(json.getString("cmd"))) {
            leave(member);
            member.room = json.getString("id");
            member.dev = json.getString("dev");
            member.lan = json.getString("lan");
            List<Member> room = rooms.get(member.room);
            if (room == null) {
                rooms.put(member.room, room = new ArrayList<>());
            }
            room.add(member);
            status(member, "j_success");
        } else if (type == NOTICE) {
            List<Member> room = rooms.get(json.getString("id"));
            if (room == null || !room.contains(member)) {
                status(member, "n_failed");
                return;
            }
            status(member, "n_success");
            for (Member other : room) {
                if (other != member) {
                    String info = json.getString("info");
                    String translated = phrasebook.translate(info, json.getString("lan"), other.lan);
                    JSONObject message = new JSONObject();
                    // a member is named by the end of its device id
                    message.put("uname", "用户" + member.dev.substring(Math.max(0, member.dev.length() - 4)));
                    message.put("info", translated == null ? info : translated);
                    send(other, MESSAGE, message);
                }
            }
        } else if (type == QUIT) {
            leave(member);
            status(member, "q_success");
        }
        // type 98, the heartbeat, only keeps the connection
    }

    private synchronized void leave(Member member) {
        List<Member> room = rooms.get(member.room);
        if (room != null) {
            room.remove(member);
        }
        member.room = null;
    }

    private void status(Member member, String status) throws IOException {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        send(member, STATUS, answer);
    }

    private static void send(Member member, int type, JSONObject json) throws IOException {
        byte[] payload = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[payload.length + 5];
        int length = payload.length + 1;
        frame[0] = (byte) (length >> 24);
        frame[1] = (byte) (length >> 16);
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        frame[4] = (byte) type;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        synchronized (member.out) {
            member.out.write(frame);
            member.out.flush();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in chat server on 127.0.0.1:" + PORT);
        Thread.sleep(Long.MAX_VALUE);
    }
}
