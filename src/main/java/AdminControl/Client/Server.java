/*
 * Holds one server's address, port, display name and password, all fixed at construction because
 * there are no setters.
 */
package AdminControl.Client;

public class Server {
	private String ip;
	private int port;
	private String name;
	private String password;
	
	public Server(String ip, int port, String name, String password) {
		this.ip = ip;
		this.port = port;
		this.name = name;
		this.password = password;
	}
	
	public String getIp() {
		return ip;
	}
	
	public int getPort() {
		return port;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPassword() {
		return password;
	}
}
