/*
 * Parses JSON text with JsonReader and exercises each DynamicJson getter. It covers typed reads
 * with fallback defaults, array filters by element type, object lookups, dotted-path walks and
 * compact serialization that survives a reparse.
 */
package com.welbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DynamicJsonTest {
	static DynamicJson json(String text) {
		return new JsonReader().readString(text);
	}

	@Test
	void typedFieldsFallToTheirDefaults() {
		DynamicJson data = json("{\"s\":\"x\",\"five\":5,\"t\":\"true\",\"b\":true,\"up\":3.7,\"down\":-3.7}");
		assertEquals("x", data.getString("s", "d"));
		assertEquals("d", data.getString("five", "d"));
		// A missing field with a null default reads as "" rather than null; the number and int
		// getters give 0.0 and 0 the same way.
		assertEquals("", data.getString("missing", null));
		assertEquals(5.0, data.getNumber("five", null));
		assertEquals(3.7, data.getNumber("up", null));
		// A field of the wrong type returns the default, here the int 9 widened to 9.0.
		assertEquals(9.0, data.getNumber("s", 9));
		assertEquals(0.0, data.getNumber("missing", null));
		// getInt truncates toward zero: 3.7 gives 3 and -3.7 gives -3.
		assertEquals(3, data.getInt("up", null));
		assertEquals(-3, data.getInt("down", null));
		assertEquals(5, data.getInt("five", null));
		assertEquals(4, data.getInt("s", 4));
		assertEquals(0, data.getInt("missing", null));
		assertTrue(data.getBoolean("b", false));
		// The string "true" is not coerced, so the default comes back, and a null default reads as
		// false.
		assertTrue(data.getBoolean("t", true));
		assertFalse(data.getBoolean("t", null));
	}

	@Test
	void arraysAndObjectsKeepOnlyTheirType() {
		DynamicJson data = json("{\"list\":[\"a\",1,2.5,{\"k\":1},[3],\"b\"],\"obj\":{\"k\":2},\"name\":\"Ada\"}");
		// getArray returns every element of a mixed array, and an empty array instead of null for
		// a non-array or missing field.
		assertEquals(6, data.getArray("list").length);
		assertEquals(0, data.getArray("obj").length);
		assertEquals(0, data.getArray("missing").length);
		// Typed array getters keep only elements of their type, in order; the nested array [3] is
		// left out of all three.
		assertEquals("[a,b]", data.getStringArray("list").toString());
		assertEquals("[1,2.5]", data.getNumberArray("list").toString());
		haxe.root.Array<DynamicJson> objects = data.getObjectArray("list");
		assertEquals(1, objects.length);
		assertEquals(1, objects.__get(0).getInt("k", null));
		assertEquals(2, data.getObject("obj").getInt("k", null));
		assertNull(data.getObject("missing"));
		// getObject answers null for an array or a string as well as for a missing field.
		assertNull(data.getObject("list"));
		assertNull(data.getObject("name"));
	}

	@Test
	void fieldNamesAndCompactTextReadBack() {
		String text = "{\"a\":1,\"b\":{\"c\":[true,null,\"q\\\"\"]}}";
		DynamicJson data = json(text);
		assertTrue(data.hasField("b"));
		assertFalse(data.hasField("c"));
		assertEquals("[a,b]", data.getFieldNames().toString());
		// Compact output reproduces the input here, including the escaped quote and null, and a
		// second parse-and-print round gives the same text.
		assertEquals(text, data.toString());
		assertEquals(text, json(data.toString()).toString());
	}

	@Test
	void getNestedWalksToAnObjectOnly() {
		DynamicJson data = json("{\"a\":{\"b\":{\"c\":1},\"list\":[{}],\"s\":\"x\",\"n\":null}}");
		// Each segment must lead to an object; a number at the end, an array, a string or a null
		// in the middle all make the walk return null.
		assertEquals(1, data.getNested("a.b").getInt("c", null));
		assertNull(data.getNested("a.missing.c"));
		assertNull(data.getNested("a.b.c"));
		assertNull(data.getNested("a.list"));
		assertNull(data.getNested("a.s"));
		assertNull(data.getNested("a.n.c"));
	}

	@Test
	void nestedStringAndNumberReadTheLastSegment() {
		DynamicJson data = json("{\"address\":{\"city\":\"Oslo\",\"zip\":123},\"a\":{\"b\":{\"c\":\"deep\"}},\"top\":7}");
		assertEquals("Oslo", data.getNestedString("address.city", "none"));
		assertEquals(123.0, data.getNestedNumber("address.zip", null));
		// The path walks to the parent of the last segment and reads that segment with the typed
		// getter, so a single segment like "top" reads the top level.
		assertEquals("deep", data.getNestedString("a.b.c", null));
		assertEquals(7.0, data.getNestedNumber("top", null));
		assertEquals("none", data.getNestedString("address.street.name", "none"));
		// zip holds a number, so the string read falls to the null default, which reads as "".
		assertEquals("", data.getNestedString("address.zip", null));
		assertEquals(5.0, data.getNestedNumber("missing.zip", 5));
	}
}
