// Stand-in for the game server's admin plug-in: not the real host, only a plain server on this machine's
// loopback address that speaks the client's line protocol and keeps a little state, so that every job of
// the client can be tried here. Run without a build: java stubs/StandInServer.java PORT PASSWORD [PLAYER...]
// Each line typed on its standard input is sent as it is to the connected client.

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInServer {
	private static List<String> players = new ArrayList<String>();
	private static boolean whitelist;
	private static PrintWriter client;

	public static void main(String[] args) throws Exception {
		ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		String password = args[1];
		players.addAll(Arrays.asList(args).subList(2, args.length));
		System.out.println("Stand-in server listening on "+listener.getLocalSocketAddress());

		Thread typed = new Thread(() -> {
			try {
				BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
				for(String line; (line = stdin.readLine()) != null;) {
					send(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		typed.setDaemon(true);
		typed.start();

		while(true) {
			try (Socket socket = listener.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				if(!password.equals(in.readLine())) {
					System.out.println("Wrong password: connection closed");
					continue;
				}
				synchronized(StandInServer.class) {
					client = new PrintWriter(socket.getOutputStream(), true);
				}
				sendState();
				for(String line; (line = in.readLine()) != null;) {
					System.out.println("received: "+line);
					if(!command(line)) break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			synchronized(StandInServer.class) {
				client = null;
			}
		}
	}

	// Acts on one command of the client; false ends the connection.
	private static boolean command(String line) {
		if(line.equals("wt") || line.equals("wf")) {
			whitelist = line.equals("wt");
			send("~Whitelist turned "+(whitelist ? "on" : "off"));
			sendState();
		} else if(line.equals(">")) {
			players.clear();
			send("~Kicked all players");
			sendState();
		} else if(line.startsWith("-")) {
			send("~Broadcast: "+line.substring(1));
		} else if(line.equals("\"")) {
			send("~Server reloaded");
		} else if(line.equals("<")) {
			send("~Server shut down");
			System.exit(0);
		} else if(line.equals("!")) {
			send("~Connection ended");
			return false;
		} else {
			send("~Unknown command: "+line);
		}
		return true;
	}

	private static void sendState() {
		send("=");
		send("°Players online: "+players.size());
		send("°Whitelist: "+(whitelist ? "on" : "off"));
		send("*");
		for(String p : players) {
			send("§"+p);
		}
		send("$");
		send(whitelist ? "wt" : "wf");
	}

	private static synchronized void send(String line) {
		if(client != null) {
			client.println(line);
		}
	}
}
