/*
 * Shows players in a scrolling list backed by a separate ArrayList. resetList and addPlayer change
 * only that list, and the view changes only when refreshViewList copies the list into it.
 */
package AdminControl.Client;

import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PlayerPanel extends JPanel {
	private ArrayList<Player> players = new ArrayList<Player>();
	private JList list;
	private JScrollPane scroller;
	
	public PlayerPanel() {
		setLayout(null);
		
		list = new JList();
		scroller = new JScrollPane(list);
		scroller.setBounds(10,10,300,420);
		add(scroller);
	}
	public void resetList() {
		players.clear();
	}
	public void addPlayer(Player p) {
		players.add(p);
	}
	public void refreshViewList() {
		list.setListData(players.toArray());
	}
}
