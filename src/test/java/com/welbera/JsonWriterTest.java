/*
 * Checks JsonWriter's pretty and compact text, file writes that create folders, writes guarded by
 * a structure, paired batch writes and backups. Results are read back through JsonReader or raw
 * from the temporary folder.
 */
package com.welbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonWriterTest {
	@TempDir
	Path dir;

	/**
	 * Null arguments give pretty output with a two-space indent. setPrettyPrint changes this
	 * writer and returns it, so later calls in the same test keep the new mode.
	 */
	final JsonWriter writer = new JsonWriter(null, null);
	final JsonStructure named = new JsonStructure().addStringField("name");

	static Object data(String text) {
		return new JsonReader().readString(text).getRawData();
	}

	static String message(Runnable call) {
		return assertThrows(RuntimeException.class, call::run).getMessage();
	}

	/**
	 * Reparsing and printing compactly makes the comparisons independent of the writer's pretty
	 * setting.
	 */
	String read(String path) throws Exception {
		return new JsonReader().readFile(path).toString();
	}

	@Test
	void toStringIsPrettyOrCompactAndKeepsStringsIntact() {
		// The string value holds braces, brackets, a colon, commas and escaped quotes, none of
		// which may start a new line or an indent.
		Object value = data("{\"a\":[1,{\"b\":\"{x}, [y]: \\\"z,w\\\"\"}]}");
		assertEquals("{\n  \"a\": [\n    1,\n    {\n      \"b\": \"{x}, [y]: \\\"z,w\\\"\"\n    }\n  ]\n}", writer.toString(value));
		// An indent of 4 puts four spaces per nesting level.
		assertTrue(writer.setPrettyPrint(true, 4).toString(value).startsWith("{\n    \"a\": [\n        1,\n        {\n"));
		assertEquals("{\"a\":[1,{\"b\":\"{x}, [y]: \\\"z,w\\\"\"}]}", writer.setPrettyPrint(false, null).toString(value));
	}

	@Test
	void writeMakesTheFolderAndReadsBackEqual() throws Exception {
		String path = dir.resolve("out/a.json").toString();
		// The out folder does not exist yet, so write has to create it.
		writer.write(data("{\"a\":[1,\"x\"]}"), path);
		assertEquals("{\"a\":[1,\"x\"]}", read(path));
		writer.writeDynamicJson(new JsonReader().readString("{\"b\":true}"), path);
		assertEquals("{\"b\":true}", read(path));
		// The parent path is now a regular file, so no folder can be made there and the write
		// fails with the path in its message.
		String blocked = dir.resolve("out/a.json/b.json").toString();
		assertTrue(message(() -> writer.write(data("{}"), blocked)).startsWith("Failed to write JSON file " + blocked + ": "));
	}

	@Test
	void structuredWritesRejectInvalidDataAndLeaveNoFile() throws Exception {
		Path path = dir.resolve("a.json");
		writer.writeWithStructure(data("{\"name\":\"Ada\"}"), path.toString(), named);
		assertEquals("{\"name\":\"Ada\"}", read(path.toString()));
		Path other = dir.resolve("b.json");
		writer.writeDynamicJsonWithStructure(new JsonReader().readString("{\"name\":\"Bo\"}"), other.toString(), named);
		assertEquals("{\"name\":\"Bo\"}", read(other.toString()));
		// The output is pretty because this writer is still in its default mode.
		assertEquals("{\n  \"name\": \"Cy\"\n}", writer.toStringWithStructure(data("{\"name\":\"Cy\"}"), named));

		Path invalid = dir.resolve("sub/c.json");
		assertEquals("JSON validation failed before writing to " + invalid + ":\nRequired field \"name\" is missing",
			message(() -> writer.writeWithStructure(data("{}"), invalid.toString(), named)));
		assertThrows(RuntimeException.class, () -> writer.writeDynamicJsonWithStructure(new JsonReader().readString("{}"), invalid.toString(), named));
		// Validation fails before any folder is created, so not even the sub folder exists.
		assertFalse(Files.exists(invalid.getParent()));
		assertEquals("JSON validation failed:\nRequired field \"name\" is missing", message(() -> writer.toStringWithStructure(data("{}"), named)));
	}

	@Test
	void writeMultipleWritesInOrderOrNothingOnLengthMismatch() throws Exception {
		String a = dir.resolve("a.json").toString();
		String b = dir.resolve("b.json").toString();
		haxe.root.Array<Object> two = new haxe.root.Array<Object>(new Object[]{data("{\"name\":\"A\"}"), data("{\"name\":\"B\"}")});
		// Data at each index goes to the path at the same index; compact mode lets the raw file
		// text be compared.
		writer.setPrettyPrint(false, null).writeMultiple(two, new haxe.root.Array<String>(new String[]{a, b}));
		assertEquals("{\"name\":\"B\"}", Files.readString(Path.of(b)));
		// Reversed paths swap the contents, so a.json now holds B.
		writer.writeMultipleWithStructure(two, new haxe.root.Array<String>(new String[]{b, a}), named);
		assertEquals("{\"name\":\"B\"}", Files.readString(Path.of(a)));

		String c = dir.resolve("c.json").toString();
		haxe.root.Array<String> one = new haxe.root.Array<String>(new String[]{c});
		// The counts are compared before anything is written, so c.json is never created by either
		// call.
		assertEquals("Data array length (2) must match file paths length (1)", message(() -> writer.writeMultiple(two, one)));
		assertThrows(RuntimeException.class, () -> writer.writeMultipleWithStructure(two, one, named));
		assertFalse(Files.exists(Path.of(c)));
	}

	@Test
	void backupsCopyTheOldFileBeforeOverwriting() throws Exception {
		String path = dir.resolve("a.json").toString();
		// Backing up a missing file returns null and creates nothing; a null suffix means
		// ".backup".
		assertNull(writer.createBackup(path, null));
		assertFalse(Files.exists(Path.of(path + ".backup")));
		writer.setPrettyPrint(false, null).write(data("{\"v\":1}"), path);
		// Returns the backup's path after copying the current contents there.
		assertEquals(path + ".old", writer.createBackup(path, ".old"));
		assertEquals("{\"v\":1}", Files.readString(Path.of(path + ".old")));

		// A null flag still makes a backup, so .backup holds v1 from before this overwrite.
		writer.writeWithBackup(data("{\"v\":2}"), path, null);
		assertEquals("{\"v\":1}", Files.readString(Path.of(path + ".backup")));
		// False skips the backup, so .backup keeps v1 while the file itself moves on to v3.
		writer.writeWithBackup(data("{\"v\":3}"), path, false);
		assertEquals("{\"v\":1}", Files.readString(Path.of(path + ".backup")));
		assertEquals("{\"v\":3}", Files.readString(Path.of(path)));
	}
}
