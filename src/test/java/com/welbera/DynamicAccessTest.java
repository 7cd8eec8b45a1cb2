/*
 * Drives the reader, structure, builder and writer only through Reflect lookups and calls by name.
 * It checks that each class answers field reads and method invocations the way dynamic callers use
 * them.
 */
package com.welbera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import haxe.root.Reflect;
import org.junit.jupiter.api.Test;

/** A Haxe caller reaches every class through the runtime's Reflect. */
class DynamicAccessTest {
	static Object call(Object target, String method, Object... args) {
		// Looks the method up as a bound closure, then invokes it with the varargs wrapped in a
		// Haxe Array.
		return Reflect.callMethod(target, Reflect.field(target, method), new haxe.root.Array<Object>(args));
	}

	@Test
	void reflectReadsFieldsAndCallsMethods() {
		Object json = call(new JsonReader(), "readString", "{\"name\":\"Ada\",\"age\":7}");
		assertEquals("Ada", call(json, "getString", "name"));
		assertEquals(7, call(json, "getInt", "age"));

		Object structure = call(new JsonStructure(), "addStringField", "name");
		// True marks age as required, and "string" clashes with the parsed 7, giving exactly one
		// type error.
		call(structure, "addField", "age", "string", true);
		Object result = call(structure, "validate", Reflect.field(json, "data"));
		assertEquals(false, Reflect.field(result, "success"));
		assertEquals("Field \"age\" has invalid type. Expected: string, Got: number", call(result, "getAllErrors"));
		assertEquals(1, ((haxe.root.Array<?>) Reflect.field(result, "errors")).length);

		Object builder = call(new ObjectBuilder(), "addIntField", "n", 1);
		// The first argument turns pretty printing off, so build's output serializes on one line.
		JsonWriter writer = new JsonWriter(false, null);
		assertEquals(false, Reflect.field(writer, "prettyPrint"));
		assertEquals("{\"n\":1}", call(writer, "toString", call(builder, "build")));
	}
}
