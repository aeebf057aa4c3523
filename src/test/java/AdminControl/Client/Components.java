/*
 * find searches a component tree depth-first, testing each child before that child's own children,
 * and returns the first match or null. waitFor polls a condition every 20 ms and fails the test
 * once about 5 seconds have passed.
 */
package AdminControl.Client;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;
import java.util.function.Supplier;

// Test helpers: find a component in a window, and wait for what another thread does.
class Components {
	static <T> T find(Container c, Class<T> type, Predicate<T> p) {
		for(Component child : c.getComponents()) {
			// The predicate only ever receives components that already have the requested type, so
			// it can use that type's methods.
			if(type.isInstance(child) && p.test(type.cast(child))) return type.cast(child);
			if(child instanceof Container) {
				T found = find((Container)child, type, p);
				if(found != null) return found;
			}
		}
		return null;
	}
	
	static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while(!condition.get()) {
			if(System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(20);
		}
	}
}
