/*
 * Copies the compiled WebPathFilesLoaderUtil and FileProcessor into WEB-INF/classes of a temporary
 * web folder and loads them with their own URLClassLoader. The utility is called by reflection
 * with a proxy processor that records each File and returns its name. The test checks that
 * classpath:, WEB-INF: and bare paths resolve under WEB-INF, that a folder passed as a single file
 * fails, and that a folder is walked recursively.
 */
package com.taltafen.ifsp.utils.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the two classes as a web application holds them: copied under WEB-INF/classes and loaded
 * by a class loader of their own.
 */
class WebPathFilesLoaderUtilTest {

	@TempDir
	Path temp;

	// Deployed under a folder whose name has a space and non-ASCII characters.
	private Path webapp;

	private final List<File> processed = new ArrayList<File>();
	private Class<?> util;
	private Object processor;

	private void deploy() throws Exception {
		webapp = temp.resolve("web app 应用");
		Path classes = webapp.resolve("WEB-INF/classes");
		Path pkg = Files.createDirectories(classes.resolve("com/taltafen/ifsp/utils/web"));
		for (Class<?> c : new Class<?>[] { WebPathFilesLoaderUtil.class, FileProcessor.class }) {
			URL url = c.getResource(c.getSimpleName() + ".class");
			Files.copy(Path.of(url.toURI()), pkg.resolve(c.getSimpleName() + ".class"));
		}
		Files.writeString(classes.resolve("app.properties"), "a=1");
		Files.createDirectories(webapp.resolve("WEB-INF/conf/sub"));
		Files.writeString(webapp.resolve("WEB-INF/conf/a.txt"), "A");
		Files.writeString(webapp.resolve("WEB-INF/conf/sub/b.txt"), "B");

		// With the platform loader as parent, the loaded util and FileProcessor are the copies
		// under WEB-INF/classes, not the test's own classes.
		ClassLoader loader = new URLClassLoader(new URL[] { classes.toUri().toURL() }, ClassLoader.getPlatformClassLoader());
		util = loader.loadClass(WebPathFilesLoaderUtil.class.getName());
		Class<?> processorType = loader.loadClass(FileProcessor.class.getName());
		// The proxy must implement the loader's FileProcessor, a different type from the test's;
		// its return value is what loadFileInPath returns.
		processor = Proxy.newProxyInstance(loader, new Class<?>[] { processorType }, (proxy, method, args) -> {
			processed.add((File) args[0]);
			return ((File) args[0]).getName();
		});
	}

	private Object call(String name, String path) throws Exception {
		// The parameter type is looked up in the same loader, or getMethod would find no match.
		Method method = util.getMethod(name, String.class, util.getClassLoader().loadClass(FileProcessor.class.getName()));
		try {
			return method.invoke(null, path, processor);
		} catch (InvocationTargetException e) {
			// Unwrapped so that assertThrows sees the utility's own exception.
			throw (Exception) e.getCause();
		}
	}

	@Test
	void resolvesPathsUnderWebInf() throws Exception {
		deploy();
		File webInf = webapp.resolve("WEB-INF").toFile().getCanonicalFile();
		assertEquals("app.properties", call("loadFileInPath", "classpath:app.properties"));
		// Compared as canonical files so path spelling doesn't matter; indexes 0 and 2 are the
		// first and third calls.
		assertEquals(new File(webInf, "classes/app.properties"), processed.get(0).getCanonicalFile());
		assertEquals("a.txt", call("loadFileInPath", "WEB-INF:conf/a.txt"));
		// A path with no prefix resolves under WEB-INF, just as WEB-INF: does.
		assertEquals("b.txt", call("loadFileInPath", "conf/sub/b.txt"));
		assertEquals(new File(webInf, "conf/sub/b.txt"), processed.get(2).getCanonicalFile());
		RuntimeException folder = assertThrows(RuntimeException.class, () -> call("loadFileInPath", "WEB-INF:conf"));
		assertTrue(folder.getMessage().contains("conf"));

		processed.clear();
		call("loadFilesInPath", "WEB-INF:conf");
		List<String> names = new ArrayList<String>();
		for (File f : processed) {
			names.add(f.getName());
		}
		// Sorted because the walk order isn't fixed.
		names.sort(null);
		assertEquals(List.of("a.txt", "b.txt"), names);
	}
}
