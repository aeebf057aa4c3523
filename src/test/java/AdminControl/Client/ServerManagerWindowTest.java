package AdminControl.Client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// Runs in the scratch working folder that the pom gives the tests.
class ServerManagerWindowTest {
	@Test
	void serversAddedAndRemovedAreReadBackByANewWindow() throws Exception {
		new File(".servers.acf").delete();
		ServerManagerWindow window = new ServerManagerWindow();
		window.addServer(new Server("127.0.0.1", 25575, "first", "secret"));
		window.addServer(new Server("localhost", 25576, "second", ""));
		SwingUtilities.invokeAndWait(() -> {
			Components.find(window, JList.class, l -> true).setSelectedIndex(0);
			Components.find(window, JButton.class, b -> b.getText().equals("Remove")).doClick();
		});
		window.dispose();
		
		ServerManagerWindow read = new ServerManagerWindow();
		assertEquals(1, read.servers.size());
		Server s = read.servers.get(0);
		assertEquals("localhost", s.getIp());
		assertEquals(25576, s.getPort());
		assertEquals("second", s.getName());
		assertEquals("", s.getPassword());
		read.dispose();
	}
}
