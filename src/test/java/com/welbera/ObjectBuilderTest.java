/*
 * Fills one ObjectBuilder with every kind of field, including a repeated name and a null value. It
 * checks the built object through DynamicJson's compact text, then the builder's bookkeeping
 * across removal and clearing.
 */
package com.welbera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ObjectBuilderTest {
	@Test
	void buildHoldsEveryFieldAndBookkeepingFollows() {
		ObjectBuilder builder = new ObjectBuilder()
			.addStringField("s", "x")
			.addNumberField("n", 2.5)
			.addIntField("i", 3)
			.addBooleanField("b", true)
			.addArrayField("a", new haxe.root.Array<Object>(new Object[]{1, "y"}))
			.addStringArrayField("sa", new haxe.root.Array<String>(new String[]{"p"}))
			.addNumberArrayField("na", new haxe.root.Array<Object>(new Object[]{1.5}))
			.addObjectField("o", new ObjectBuilder().addIntField("k", 1).build())
			.addField("z", null)
			.addStringField("s", "last");
		// In the built object the repeated s keeps its last value, "last", and the null field is
		// written as null.
		assertEquals("{\"a\":[1,\"y\"],\"b\":true,\"i\":3,\"n\":2.5,\"na\":[1.5],\"o\":{\"k\":1},\"s\":\"last\",\"sa\":[\"p\"],\"z\":null}",
			new DynamicJson(builder.build()).toString());
		// Lookups return the first value for a name, while the count and the name list record
		// every add call, both s entries included.
		assertEquals("x", builder.getFieldValue("s"));
		assertEquals(10, builder.getFieldCount());
		assertEquals("[s,n,i,b,a,sa,na,o,z,s]", builder.getFieldNames().toString());

		// Removal drops every entry named s; the other names keep their order.
		builder.removeField("s");
		assertFalse(builder.hasField("s"));
		assertTrue(builder.hasField("z"));
		assertEquals("[n,i,b,a,sa,na,o,z]", builder.getFieldNames().toString());
		// clear returns the builder itself, empty, and an empty build prints as {}.
		assertEquals(0, builder.clear().getFieldCount());
		assertEquals("{}", new DynamicJson(builder.build()).toString());
	}
}
