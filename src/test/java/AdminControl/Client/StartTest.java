/*
 * Checks the line protocol in both directions for one client session. connect lets Start connect
 * from another thread, answers its password line with "wt" and waits for a Mainframe with four
 * tabs. Each test then writes tagged lines or clicks buttons and reads what the client sends back.
 * The components are found by window, tab title or button-text prefix, and close disposes the
 * window and both sockets.
 */
package AdminControl.Client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// A session against a server socket that the test plays, on 127.0.0.1.
class StartTest {
	private ServerSocket listener;
	private Socket socket;
	private BufferedReader in;
	private PrintWriter out;
	private Mainframe frame;
	private JTabbedPane tabs;
	
	@BeforeEach
	void connect() throws Exception {
		// Port 0 lets the system pick a free port, and the backlog of 1 admits just this client.
		listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Start runs on its own thread so this thread can accept, read and answer while Start's
		// constructor is still connecting.
		new Thread(() -> new Start(new Server("127.0.0.1", listener.getLocalPort(), "test", "secret"))).start();
		socket = listener.accept();
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		out = new PrintWriter(socket.getOutputStream(), true);
		// The client's first line must be the password; the "wt" reply is why the Whitelist label
		// later reads "On".
		assertEquals("secret", in.readLine());
		out.println("wt");
		Components.waitFor(() -> session() != null);
		frame = session();
		tabs = Components.find(frame, JTabbedPane.class, t -> true);
		// Waiting for all four tabs, and not only the window, makes sure inTab can find its
		// panels.
		Components.waitFor(() -> tabs.getTabCount() == 4);
	}
	
	@AfterEach
	void close() throws Exception {
		frame.dispose();
		socket.close();
		listener.close();
	}
	
	// An open session window other than this test's frame (any open one while frame is still null).
	private Mainframe session() {
		return (Mainframe)Stream.of(Frame.getFrames()).filter(f -> f instanceof Mainframe && f != frame && f.isDisplayable()).findFirst().orElse(null);
	}
	
	private <T> T inTab(String title, Class<T> type) {
		// For an unknown title indexOfTab gives -1, which getComponentAt rejects, so a wrong title
		// fails at once.
		return Components.find((Container)tabs.getComponentAt(tabs.indexOfTab(title)), type, c -> true);
	}
	
	private JButton button(String text) {
		// startsWith matches a label such as "Whitelist: On" from its fixed start, whatever state
		// follows.
		return Components.find(frame, JButton.class, b -> b.getText().startsWith(text));
	}
	
	@Test
	void taggedLinesReachTheirPanels() throws Exception {
		JTextArea console = inTab("Console", JTextArea.class);
		JList players = inTab("Players", JList.class);
		JEditorPane info = inTab("Server", JEditorPane.class);
		// The lines from "=" to "$" carry the info text and the player Alice. The empty line must
		// leave no trace, and both the "~" line and the untagged line must reach the console
		// without a tag.
		for(String line : new String[] {"=", "°Players online: 1", "*", "§Alice", "$", "", "~from the console", "untagged"}) {
			out.println(line);
		}
		// The console lines are written last, so waiting on them also gives the list and the info
		// pane time to update.
		Components.waitFor(() -> console.getText().equals("from the console\nuntagged\n"));
		assertEquals(1, players.getModel().getSize());
		assertEquals("Alice", players.getModel().getElementAt(0).toString());
		assertTrue(info.getText().contains("Players online: 1"));
		assertEquals("Whitelist: On", button("Whitelist").getText());
		
		// "´" is expected to empty the console, so only the line after it remains.
		out.println("´");
		out.println("~after clearing");
		Components.waitFor(() -> console.getText().equals("after clearing\n"));
	}
	
	@Test
	void serverButtonsSendTheirCommands() throws Exception {
		// The state is confirmed as On first, so the click below must toggle it off and send "wf".
		Components.waitFor(() -> button("Whitelist").getText().equals("Whitelist: On"));
		// All three clicks run in one event-thread task, so they are sent in the order they are
		// read back.
		SwingUtilities.invokeAndWait(() -> {
			button("Whitelist").doClick();
			button("Kick all players").doClick();
			button("Reload Server").doClick();
		});
		assertEquals("wf", in.readLine());
		assertEquals(">", in.readLine());
		assertEquals("\"", in.readLine());
		// inTab returns the first JTextArea in the Server tab, which must log one line per action.
		assertEquals("Turned whitelist off\nKicked all players\nReloading the Server\n", inTab("Server", JTextArea.class).getText());
	}
	
	@Test
	void aSecondSessionLeavesTheFirstWindowOnItsOwnServer() throws Exception {
		try(ServerSocket listener2 = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			new Thread(() -> new Start(new Server("127.0.0.1", listener2.getLocalPort(), "second", "other"))).start();
			try(Socket socket2 = listener2.accept()) {
				assertEquals("other", new BufferedReader(new InputStreamReader(socket2.getInputStream())).readLine());
				socket2.getOutputStream().write("wf\n".getBytes());
				// session skips frame, so this returns the second window.
				Components.waitFor(() -> session() != null);
				Mainframe second = session();
				// button searches only frame, so both the kick and the close act on the first
				// session.
				SwingUtilities.invokeAndWait(() -> {
					button("Kick all players").doClick();
					frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
				});
				// With the timeout, a command sent to the wrong socket fails the read after 5
				// seconds instead of hanging the test.
				socket.setSoTimeout(5000);
				assertEquals(">", in.readLine());
				assertEquals("!", in.readLine());
				assertTrue(second.isDisplayable());
				second.dispose();
			}
		}
	}
	
	@Test
	void closingTheWindowSendsBangAndTheServersCloseEndsTheReader() throws Exception {
		List<Throwable> uncaught = new ArrayList<Throwable>();
		// The handler collects exceptions thrown on Start's threads, which would otherwise only be
		// printed.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
		try {
			SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			assertEquals("!", in.readLine());
			// Closing this end makes the client's reader see end of stream or an error, and it
			// must stop without throwing.
			socket.close();
			Components.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
					.noneMatch(t -> t.getClass().getName().startsWith(Start.class.getName()+"$")));
			// Comparing with an empty list prints any collected exceptions in the failure message.
			assertEquals(new ArrayList<Throwable>(), uncaught);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}
}
