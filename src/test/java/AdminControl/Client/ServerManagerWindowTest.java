/*
 * Checks ServerManagerWindow's stored server list. Servers added and removed in one window must be
 * what a second window holds, and a cancelled New Server dialog must add nothing. Each test
 * deletes .servers.acf first so that servers from an earlier run are not counted.
 */
package AdminControl.Client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.io.File;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// Runs in the scratch working folder that the pom gives the tests.
class ServerManagerWindowTest {
	@Test
	void serversAddedAndRemovedAreReadBackByANewWindow() throws Exception {
		new File(".servers.acf").delete();
		ServerManagerWindow window = new ServerManagerWindow();
		// The entries cover an IP address, an empty password and a password containing a colon, so
		// the field boundaries in the stored form get tested.
		window.addServer(new Server("127.0.0.1", 25575, "first", "secret"));
		window.addServer(new Server("localhost", 25576, "second", ""));
		window.addServer(new Server("localhost", 25577, "third", "pass:word"));
		// The click runs on the event thread with index 0 selected, which removes "first" and
		// leaves "second" at the head of the read-back list.
		SwingUtilities.invokeAndWait(() -> {
			Components.find(window, JList.class, l -> true).setSelectedIndex(0);
			Components.find(window, JButton.class, b -> b.getText().equals("Remove")).doClick();
		});
		window.dispose();
		
		ServerManagerWindow read = new ServerManagerWindow();
		assertEquals(2, read.servers.size());
		Server s = read.servers.get(0);
		assertEquals("localhost", s.getIp());
		assertEquals(25576, s.getPort());
		assertEquals("second", s.getName());
		assertEquals("", s.getPassword());
		assertEquals("pass:word", read.servers.get(1).getPassword());
		read.dispose();
	}
	
	@Test
	void cancellingTheNewServerDialogAddsNothing() throws Exception {
		new File(".servers.acf").delete();
		ServerManagerWindow window = new ServerManagerWindow();
		// invokeLater keeps this thread free to find and answer the dialog while the click's
		// handler waits on it.
		SwingUtilities.invokeLater(() -> Components.find(window, JButton.class, b -> b.getText().equals("New Server")).doClick());
		Supplier<Window> dialog = () -> Stream.of(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().orElse(null);
		Components.waitFor(() -> dialog.get() != null);
		SwingUtilities.invokeAndWait(() -> {
			// fills every field with a valid port, then answers No
			Components.find(dialog.get(), JTextField.class, f -> { f.setText("25575"); return false; });
			Components.find(dialog.get(), JOptionPane.class, p -> true).setValue(JOptionPane.NO_OPTION);
		});
		// An empty invokeAndWait makes the click's handler finish before the count is checked.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(0, window.servers.size());
		window.dispose();
	}
}
