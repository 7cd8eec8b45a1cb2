/*
 * Builds structures with the typed helpers and addField, validates parsed JSON, and compares the
 * success flag and the full error text. It covers missing required fields, wrong types, extra
 * fields, nested object structures and checks on array elements.
 */
package com.welbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JsonStructureTest {
	static ValidationResult validate(JsonStructure structure, String text) {
		// validate works on the raw parsed data from getRawData, not on the DynamicJson wrapper.
		return structure.validate(new JsonReader().readString(text).getRawData());
	}

	@Test
	void requiredTypedOptionalAndExtraFields() {
		JsonStructure structure = new JsonStructure().addStringField("name").addNumberField("age").addOptionalBooleanField("admin");
		// False makes tags optional; the type name "array" is the same word used in the error
		// messages.
		structure.addField("tags", "array", false);
		// The extra field is ignored, and the absent optional fields raise nothing.
		ValidationResult ok = validate(structure, "{\"name\":\"Ada\",\"age\":36,\"extra\":[1]}");
		assertTrue(ok.success);
		assertEquals("", ok.getAllErrors());

		// Optional fields are still type-checked when present, so admin: 1 and tags: {} each yield
		// an error.
		ValidationResult bad = validate(structure, "{\"age\":\"old\",\"admin\":1,\"tags\":{}}");
		assertFalse(bad.success);
		assertEquals("Required field \"name\" is missing\n"
			+ "Field \"admin\" has invalid type. Expected: boolean, Got: number\n"
			+ "Field \"age\" has invalid type. Expected: number, Got: string\n"
			+ "Field \"tags\" has invalid type. Expected: array, Got: object", bad.getAllErrors());
	}

	@Test
	void objectFieldsTakeOnlyObjectsAndAddNestedErrors() {
		JsonStructure structure = new JsonStructure().addObjectField("address", new JsonStructure().addStringField("city"));
		structure.addField("name", "object", true);
		assertTrue(validate(structure, "{\"name\":{},\"address\":{\"city\":\"Oslo\"}}").success);
		// An empty object counts as an object, while [] is named "array", not "object".
		assertEquals("Required field \"city\" is missing\nField \"name\" has invalid type. Expected: object, Got: array",
			validate(structure, "{\"name\":[],\"address\":{\"zip\":1}}").getAllErrors());
		// A wrongly typed object field still runs its nested structure, so "oops" adds a
		// missing-city error after the type error.
		assertEquals("Field \"address\" has invalid type. Expected: object, Got: string\n"
			+ "Required field \"city\" is missing\n"
			+ "Field \"name\" has invalid type. Expected: object, Got: string",
			validate(structure, "{\"name\":\"Ada\",\"address\":\"oops\"}").getAllErrors());
		// null is reported with the type name "unknown", and the nested check still runs on it.
		assertEquals("Field \"address\" has invalid type. Expected: object, Got: unknown\nRequired field \"city\" is missing",
			validate(structure, "{\"name\":{},\"address\":null}").getAllErrors());
	}

	@Test
	void arrayElementsAreCheckedAgainstTypeAndStructure() {
		// With a null structure only element types are checked; the optional people field also
		// checks each element against its nested structure.
		JsonStructure structure = new JsonStructure().addArrayField("scores", "number", null)
			.addOptionalArrayField("people", "object", new JsonStructure().addStringField("name"));
		assertTrue(validate(structure, "{\"scores\":[1,2.5],\"people\":[{\"name\":\"Ada\"}]}").success);
		// Indexes start at 0. "Bob" at index 1 gets a type error plus a missing-name error from
		// the nested check, and {} at index 2 gets the second missing-name line.
		assertEquals("Array element at index 1 in field \"people\" has invalid type. Expected: object, Got: string\n"
			+ "Required field \"name\" is missing\n"
			+ "Required field \"name\" is missing\n"
			+ "Array element at index 2 in field \"scores\" has invalid type. Expected: number, Got: string",
			validate(structure, "{\"scores\":[1,2,\"3\"],\"people\":[{\"name\":\"Ada\"},\"Bob\",{}]}").getAllErrors());
	}
}
