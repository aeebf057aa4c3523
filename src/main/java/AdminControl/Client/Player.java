/*
 * Holds a player's name; toString returns it, and the player list displays that text.
 */
package AdminControl.Client;

public class Player {
	private String name;
	
	public Player(String name) {
		this.name = name;
	}
	
	public String toString() {
		return name;
	}
}
