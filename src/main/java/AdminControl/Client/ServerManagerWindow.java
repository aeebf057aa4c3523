/*
 * Lists saved server entries, edits them through dialogs, persists them to a colon-separated file,
 * and opens a session for the selected entry. The servers list holds the entries; listToArray
 * copies it into serverarray and namearray, which the JList and info pane read by the same index.
 * Each change updates servers, rebuilds the arrays, gives namearray to the list and rewrites the
 * file, in that order.
 */
package AdminControl.Client;

import AdminControl.Global.Properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ServerManagerWindow extends JFrame implements ActionListener {
	/**
	 * Its indices match serverarray and namearray right after each listToArray call.
	 */
	ArrayList<Server> servers = new ArrayList<Server>();
	Server[] serverarray;
	/**
	 * If no data file exists yet, this placeholder stays listed and serverarray stays null, so
	 * selecting it enables nothing.
	 */
	String[] namearray = {"No Servers created!"};
	/**
	 * Relative path, so it resolves against the working directory; one entry per line.
	 */
	String filename = ".servers.acf";
	
	private JPanel panel;
	private JList list;
	private JScrollPane scroller;
	private JButton connect;
	private JButton add;
	private JButton edit;
	private JButton remove;
	private JEditorPane info;
	private JComboBox servermode = new JComboBox(new String[] {"Bukkit/Spigot","Bungeecord"});

	public ServerManagerWindow() {
		setSize(500,500);
		setLocationRelativeTo(null);
		setIconImage(IconLoader.main.getImage());
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle(Properties.systemName+" Server Manager");
		
		readDatafile();
		
		panel = new JPanel(null);
		list = new JList();
		list.setListData(namearray);
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent lse) {
				// Index -1, or the placeholder when serverarray is null, disables the buttons that
				// need an entry.
				if(list.getSelectedIndex() >= 0 && serverarray != null) {
					refreshInfoPanel();
					connect.setEnabled(true);
					edit.setEnabled(true);
					remove.setEnabled(true);
				} else {
					connect.setEnabled(false);
					edit.setEnabled(false);
					remove.setEnabled(false);
				}
			}
		});
		scroller = new JScrollPane(list);
		scroller.setBounds(10,10,300,400);
		panel.add(scroller);
		
		info = new JEditorPane();
		info.setContentType("text/html");
		info.setEditable(false);
		info.setBounds(340,10,150,100);
		add(info);
		
		connect = new JButton("Connect");
		connect.setEnabled(false);
		connect.setBounds(10,420,200,30);
		connect.setIcon(IconLoader.connect);
		connect.addActionListener(this);
		add(connect);
		
		add = new JButton("New Server");
		add.setBounds(290,420,200,30);
		add.setIcon(IconLoader.add);
		add.addActionListener(this);
		add(add);
		
		edit = new JButton("Edit");
		edit.setBounds(340,130,150,30);
		edit.setIcon(IconLoader.setting);
		edit.setEnabled(false);
		edit.addActionListener(this);
		add(edit);
		
		remove = new JButton("Remove");
		remove.setBounds(340,180,150,30);
		remove.setIcon(IconLoader.remove);
		remove.setEnabled(false);
		remove.addActionListener(this);
		add(remove);
		
		add(panel);
	}
	
	public static void main(String[] args) {
		new ServerManagerWindow().setVisible(true);
	}
	
	/**
	 * Renders the selected entry's name, IP and port as HTML; the password is left out.
	 */
	public void refreshInfoPanel() {
		int i = list.getSelectedIndex();
		// setListData clears the selection, so there may be nothing to show
		if(i < 0) {
			info.setText("");
			return;
		}
		info.setText("<strong>"+serverarray[i].getName()+"</strong><br><br>"
				+ "IP: <strong>"+serverarray[i].getIp()+"</strong><br>"
				+ "Port: <strong>"+serverarray[i].getPort()+"</strong><br>");
	}

	public void actionPerformed(ActionEvent ae) {
		if(ae.getSource() == add) {
			Server s = inputServer();
			if(s != null) addServer(s);
		}
		if(ae.getSource() == connect) {
			// The session is built on its own thread so its blocking socket connect does not stall
			// this window's event thread.
			new Thread() {
				public void run() {
					new Start(serverarray[list.getSelectedIndex()]);
				}
			}.start();
		}
		if(ae.getSource() == edit) {
			// On cancel the edit dialog returns the same entry, so the set keeps it and the file
			// is rewritten unchanged.
			servers.set(list.getSelectedIndex(), inputServer(servers.get(list.getSelectedIndex())));
			listToArray();
			list.setListData(namearray);
			saveList();
			refreshInfoPanel();
		}
		if(ae.getSource() == remove) {
			// The removal shifts later indices, so the arrays are rebuilt before the list and info
			// pane are refreshed.
			servers.remove(list.getSelectedIndex());
			listToArray();
			list.setListData(namearray);
			saveList();
			refreshInfoPanel();
		}
	}
	
	public void readDatafile() {
		servers = null;
		try {
			File data = new File(filename);
			if(data.exists()) {
				servers = new ArrayList<Server>();
				FileReader fr = new FileReader(data);
				BufferedReader br = new BufferedReader(fr);
				// Reads until end of file, then closes the readers and rebuilds the arrays; an
				// empty file gives empty arrays and an empty list.
				while(true) {
					String buffer = br.readLine();
					if(buffer == null) {
						fr.close();
						br.close();
						listToArray();
						return;
					}
					// A limit of four keeps colons after the third inside the password:
					// 'host:25565:Lobby:a:b' gives host, 25565, Lobby and 'a:b'.
					String[] arraybuffer = buffer.split(":", 4);
					// The port is parsed as a double and cast, so '25565.0' reads as 25565; a line
					// with fewer than four fields throws into the catch below.
					Server s = new Server(arraybuffer[0], (int)Double.parseDouble(arraybuffer[1]), arraybuffer[2],arraybuffer[3]);
					servers.add(s);
				}
			} else {
				servers = new ArrayList<Server>();
				// A new empty file is created, but the arrays are not rebuilt, so the placeholder
				// name remains.
				data.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Out.killingError("Failed to create/read Server Data File\n" +
					"Please check if the program can create/edit Files\n");
		}
	}
	
	/**
	 * A size of zero gives empty arrays, replacing the placeholder with an empty list.
	 */
	private void listToArray() {
		int size = servers.size();
		serverarray = new Server[size];
		namearray = new String[size];
		for(int i = 0;i!=size;i++) {
			serverarray[i] = servers.get(i);
			namearray[i] = serverarray[i].getName();
		}
	}

	public Server inputServer() {
		JTextField servername = new JTextField();
		JTextField ipin = new JTextField();
		JTextField portin = new JTextField();
		JPasswordField pwin = new JPasswordField();
		
		Object[] insert = {"Server Name",servername,"IP",ipin,"Port",portin,"Password",pwin};
		JOptionPane pane = new JOptionPane(insert,JOptionPane.PLAIN_MESSAGE,JOptionPane.YES_NO_OPTION);
		JDialog dialog = pane.createDialog(null, Properties.systemName+" Create");
		dialog.setVisible(true);
		// Any result other than the Yes button returns null, so the caller adds nothing.
		if(!Integer.valueOf(JOptionPane.YES_OPTION).equals(pane.getValue())) return null;
		
		int port = 0;
		try {
			port = Integer.parseInt(portin.getText());
		} catch (Exception e) {
			Out.killingError("\nThe Port must be an integer!\n");
		}
		// Arguments go in the order ip, port, name, password, the same order saveList writes.
		return new Server(ipin.getText(),port,servername.getText(),pwin.getText());
	}
	/**
	 * Same dialog, prefilled from the given entry; cancelling returns that entry unchanged.
	 */
	public Server inputServer(Server s) {
		JTextField servername = new JTextField();
		servername.setText(s.getName());
		JTextField ipin = new JTextField();
		ipin.setText(s.getIp());
		JTextField portin = new JTextField();
		portin.setText(""+s.getPort());
		JPasswordField pwin = new JPasswordField();
		pwin.setText(s.getPassword());
		
		Object[] insert = {"Server Name",servername,"IP",ipin,"Port",portin,"Password",pwin};
		JOptionPane pane = new JOptionPane(insert,JOptionPane.PLAIN_MESSAGE,JOptionPane.YES_NO_OPTION);
		JDialog dialog = pane.createDialog(null, Properties.systemName+" Edit");
		dialog.setVisible(true);
		if(!Integer.valueOf(JOptionPane.YES_OPTION).equals(pane.getValue())) return s;
		
		int port = 0;
		try {
			port = Integer.parseInt(portin.getText());
		} catch (Exception e) {
			Out.killingError("\nThe Port must be an integer!\n");
		}
		return new Server(ipin.getText(),port,servername.getText(),pwin.getText());
	}
	public void addServer(Server s) {
		servers.add(s);
		listToArray();
		list.setListData(namearray);
		saveList();
	}
	public void saveList() {
		try {
			File file = new File(filename);
			// Deleting and recreating the file before rewriting means that, on success, it holds
			// exactly the current list in order.
			file.delete();
			file.createNewFile();
			
			FileWriter fw = new FileWriter(filename);
			for(Server s : servers) {
				fw.write(s.getIp()+":"+s.getPort()+":"+s.getName()+":"+s.getPassword()+"\n");
			}
			fw.flush();
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
			Out.killingError("\nFailed to save the Serverlist!\n");
		}
	}
}
