/*
 * Writes JSON text into a temporary folder and checks JsonReader's string and file reads, its
 * validating reads, the non-throwing readFileSafe and the batch reads. Each failure path is
 * checked against the exact message, or message prefix, it throws.
 */
package com.welbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonReaderTest {
	/**
	 * JUnit injects a fresh temporary directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	final JsonReader reader = new JsonReader();
	/**
	 * Requires a string name and a number age, and is shared by every validating test below.
	 */
	final JsonStructure person = new JsonStructure().addStringField("name").addNumberField("age");

	String file(String name, String text) throws Exception {
		// Returns the written file's path as a string, which is the same text the reader's
		// messages embed.
		return Files.writeString(dir.resolve(name), text).toString();
	}

	static String message(Runnable call) {
		// Fails the test unless the call throws a RuntimeException, then hands back its message
		// for comparison.
		return assertThrows(RuntimeException.class, call::run).getMessage();
	}

	@Test
	void readStringParsesTextAndRejectsMalformedText() {
		assertEquals("Ada", reader.readString("{\"name\":\"Ada\"}").getString("name", null));
		// The parser's own message follows the prefix, so only the prefix is asserted.
		assertTrue(message(() -> reader.readString("{\"name\":")).startsWith("Failed to parse JSON string: "));
	}

	@Test
	void readFileParsesFileAndNamesMissingOrMalformedFile() throws Exception {
		assertEquals(36, reader.readFile(file("a.json", "{\"age\":36}")).getInt("age", null));
		String missing = dir.resolve("none.json").toString();
		assertEquals("File not found: " + missing, message(() -> reader.readFile(missing)));
		String bad = file("bad.json", "{\"age\":");
		assertTrue(message(() -> reader.readFile(bad)).startsWith("Failed to parse JSON file " + bad + ": "));
	}

	@Test
	void validatingReadsReturnValidDataAndThrowEveryError() throws Exception {
		assertEquals("Ada", reader.readStringWithValidation("{\"name\":\"Ada\",\"age\":36}", person).getString("name", null));
		// Both problems are reported, one per line, in the order validate produces them.
		String errors = "Required field \"age\" is missing\nField \"name\" has invalid type. Expected: string, Got: number";
		assertEquals("JSON validation failed:\n" + errors, message(() -> reader.readStringWithValidation("{\"name\":7}", person)));
		assertEquals(36, reader.readFileWithValidation(file("ok.json", "{\"name\":\"Ada\",\"age\":36}"), person).getInt("age", null));
		String bad = file("bad.json", "{\"name\":7}");
		// The file variant uses the same error lines but names the file in its header.
		assertEquals("JSON validation failed for file " + bad + ":\n" + errors, message(() -> reader.readFileWithValidation(bad, person)));
	}

	@Test
	void readFileSafeReportsInsteadOfThrowing() throws Exception {
		String good = file("good.json", "{\"name\":\"Ada\"}");
		// A file that parses but fails validation still returns its data under json, with success
		// false and the errors under validation.
		Object result = reader.readFileSafe(good, person);
		assertEquals("Ada", ((DynamicJson) haxe.root.Reflect.field(result, "json")).getString("name", null));
		assertEquals(false, haxe.root.Reflect.field(result, "success"));
		assertEquals("Required field \"age\" is missing", ((ValidationResult) haxe.root.Reflect.field(result, "validation")).getAllErrors());

		// Without a structure, success is true and the validation holds an empty error list.
		result = reader.readFileSafe(good, null);
		assertEquals(true, haxe.root.Reflect.field(result, "success"));
		assertEquals(0, ((ValidationResult) haxe.root.Reflect.field(result, "validation")).errors.length);

		String missing = dir.resolve("none.json").toString();
		// A read failure does not throw: json is null and the reader's message becomes one error
		// prefixed "File error: ".
		result = reader.readFileSafe(missing, person);
		assertNull(haxe.root.Reflect.field(result, "json"));
		assertEquals(false, haxe.root.Reflect.field(result, "success"));
		ValidationResult validation = (ValidationResult) haxe.root.Reflect.field(result, "validation");
		assertEquals("File error: File not found: " + missing, validation.getAllErrors());
		assertEquals(1, validation.errors.length);
	}

	@Test
	void readManyFilesInOrderAndStopAtFirstBadOne() throws Exception {
		String a = file("a.json", "{\"name\":\"A\",\"age\":1}");
		String b = file("b.json", "{\"name\":\"B\",\"age\":2}");
		String invalid = file("c.json", "{\"name\":\"C\"}");
		// Results come back in the order of the given paths, b before a.
		haxe.root.Array<DynamicJson> read = reader.readFiles(new haxe.root.Array<String>(new String[]{b, a}));
		assertEquals("B", read.__get(0).getString("name", null));
		assertEquals("A", read.__get(1).getString("name", null));
		String missing = dir.resolve("none.json").toString();
		// The missing file throws before the third path is reached; plain reads never validate, so
		// that file would not fail here anyway.
		assertEquals("File not found: " + missing, message(() -> reader.readFiles(new haxe.root.Array<String>(new String[]{a, missing, invalid}))));

		read = reader.readFilesWithValidation(new haxe.root.Array<String>(new String[]{a, b}), person);
		assertEquals(2, read.__get(1).getInt("age", null));
		// The validation error for the second path is thrown first, so the missing third file is
		// never opened.
		assertTrue(message(() -> reader.readFilesWithValidation(new haxe.root.Array<String>(new String[]{a, invalid, missing}), person))
			.startsWith("JSON validation failed for file " + invalid));
	}
}
