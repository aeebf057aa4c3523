/*
 * Opens one admin session for a chosen server entry: it connects, shows a tabbed window, and
 * starts a reader thread that routes each incoming line by its first character to the console,
 * player list, server info or a message dialog. Panels send commands back through sendToServer,
 * and closing the window or calling close() sends '!' before disposing.
 */
package AdminControl.Client;

import AdminControl.Global.Properties;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class Start {
	private Mainframe frame;
	private ConsolePanel cp;
	private StartPanel sp;
	/**
	 * Static, so each newly opened session overwrites these for every session in the process.
	 */
	public static String ip;
	public static String password;
	public static int port;
	
	private ServerConnection server;
	private PlayerPanel playerpanel;
	private LogPanel logpanel;
	private ServerPanel serverpanel;
	
	public static String[] yesno = {"Yes","No"};

	public Start(Server s) {
		ip = s.getIp();
		port = s.getPort();
		password = s.getPassword();
		
		// The connection is made first because the reader thread below and the window listener
		// both use server.
		connectTo(s.getIp(),s.getPort(), s.getPassword());
		
		frame = new Mainframe();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				server.sendLine("!");
				frame.dispose();
			}
		});
		frame.setVisible(true);
				
		sp = new StartPanel();
		frame.addTab(sp,"Start",IconLoader.minecraft);
		
		cp = new ConsolePanel();
		frame.addTab(cp,"Console",IconLoader.console);
		
		playerpanel = new PlayerPanel();
		frame.addTab(playerpanel,"Players",IconLoader.people);
		
		serverpanel = new ServerPanel(this);
		frame.addTab(serverpanel,"Server",IconLoader.server);
		
		new Thread() {
			public void run() {
				while(true) {
					String buffer = server.getLine();
					// Null from getLine marks the end of input and ends the thread; empty lines
					// are skipped so charAt(0) has a character.
					if(buffer == null) break;
					if(buffer.isEmpty()) continue;
					switch(buffer.charAt(0)) {
						case('~') : {
							cp.addMessage(buffer.substring(1));
							continue;
						}
						case('^') : {
							JOptionPane.showMessageDialog(null, 
									"\nMessage From Server:\n\n"+buffer.substring(1)+"\n", 
									Properties.systemName,
									JOptionPane.INFORMATION_MESSAGE);
							continue;
						}
						case('*') : {
							playerpanel.resetList();
							continue;
						}
						case('´') : {
							cp.setMessage("");
							continue;
						}
						case('=') : {
							serverpanel.clearInfo();
							continue;
						}
						case('°') : {
							serverpanel.addLineToInfo(buffer.substring(1));
							continue;
						}
						case('§') : {
							playerpanel.addPlayer(new Player(buffer.substring(1)));
							continue;
						}
						case('$') : {
							playerpanel.refreshViewList();
							continue;
						}
						case('w') : {
							// 'wt' turns the whitelist status on; any other 'w' line of length two
							// or more turns it off.
							if(buffer.charAt(1) == 't') {
								serverpanel.setWhitelistStatus(true);
							} else {
								serverpanel.setWhitelistStatus(false);
							}
							continue;
						}
						// Lines with no known prefix go to the console whole, first character
						// included.
						default : {
							cp.addMessage(buffer);
							continue;
						}
					}
				}
			}
		}.start();
	}
	
	public void frameConsoleOut(String s) {
		if(cp != null) {
			cp.addMessage(s);
		}
	}
	
	public void connectTo(String ip, int port, String pw) {
		server = new ServerConnection(ip, port, pw);
	}
	
	public void sendToServer(String s) {
		if(server != null) {
			server.sendLine(s);
		}
	}
	
	public void close() {
		server.sendLine("!");
		frame.dispose();
	}

	public ConsolePanel getConsolePanel() {
		return cp;
	}
}
