/*
 * Opens a socket, sends the password as its first line, and then trades newline-ended text lines
 * with the server.
 */
package AdminControl.Client;

import java.io.PrintWriter;
import java.net.Socket;
import java.util.Scanner;

public class ServerConnection {
	private Socket socket;
	private PrintWriter printer;
	private Scanner scanner;
	
	public ServerConnection (String ip,int port,String pw) {
		try {
			socket = new Socket(ip,port);
			printer = new PrintWriter(socket.getOutputStream(),true);
			scanner = new Scanner(socket.getInputStream());
			printer.println(pw);
		} catch (Exception e) {
			Out.killingError("\nCould not connect to "+ip+":"+port+"!\n");
			e.printStackTrace();
		}
		// The password counts as accepted only if the server replies with a line before closing
		// the stream.
		if(!scanner.hasNextLine()) Out.killingError("The password is not correct!");
	}
	
	public String getLine() {
		if(scanner.hasNext()) {
			return scanner.nextLine();
		} 
		return null;
	}
	
	public void sendLine(String m) {
		printer.println(m);
	}
}
