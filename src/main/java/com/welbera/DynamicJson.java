/*
 * Wraps a value produced by the Haxe JSON parser and reads fields from it through Haxe reflection,
 * returning typed Java values with fallbacks instead of failing. The scalar getters check that a
 * field is present and has the right runtime type, then fall back to the caller's default, then to
 * a fixed empty value. The object and array getters wrap or filter the raw value, and the
 * dotted-path helpers walk nested objects with getNested before handing the last segment to a
 * scalar getter. The single field data is the state every method reads, and toString serializes it
 * back with JsonPrinter. The __hx_ overrides expose data and the methods to Haxe dynamic access by
 * name.
 */
package com.welbera;

import haxe.format.JsonPrinter;
import haxe.lang.Closure;

/**
 * DynamicJson provides typed access to dynamic JSON data parsed from Haxe's JsonParser.
 * This class bridges the gap between Haxe's anonymous object system and type-safe Java access.
 */
@SuppressWarnings("unchecked")
public class DynamicJson extends haxe.lang.HxObject {
	/**
	 * Raw parsed value, normally an anonymous object, though the constructor accepts anything
	 * including null; every accessor reads it afresh, so replacing it, directly or through
	 * __hx_setField, changes all later results.
	 */
	public Object data;

	/**
	 * Leaves data null because the static construction helper is not run.
	 */
	public DynamicJson(haxe.lang.EmptyObject empty) {}

	public DynamicJson(Object data) {
		// The helper only stores the reference, so this wrapper shares the caller's object rather
		// than holding a copy.
		__hx_ctor_com_welbera_DynamicJson(this, data);
	}

	protected static void __hx_ctor_com_welbera_DynamicJson(DynamicJson json, Object data) {
		json.data = data;
	}

	/**
	 * Get a string field
	 */
	public String getString(String field, String defaultValue) {
		// Presence alone is not enough: a field holding a number or null fails the instanceof
		// check and falls through, so getString("n", "x") on {"n": 5} returns "x".
		if ((haxe.root.Reflect.hasField(this.data, field)) && (((
				haxe.root.Reflect.field(this.data, field)) instanceof java.lang.String ))) {
			return haxe.lang.Runtime.toString(haxe.root.Reflect.field(this.data, field));
		}

		// With a null default the method returns "" rather than null.
		if (defaultValue != null) {
			return defaultValue;
		}

		return "";
	}

	/**
	 * Get a number field
	 */
	public double getNumber(String field, Object defaultValue) {
		// Both int and double values are accepted and widened to double, so 3 comes back as 3.0.
		if ((haxe.root.Reflect.hasField(this.data, field)) && ((haxe.lang.Runtime.isDouble(haxe.root.Reflect.field(this.data, field))) || (haxe.lang.Runtime.isInt(haxe.root.Reflect.field(this.data, field))))) {
			return haxe.lang.Runtime.toDouble(haxe.root.Reflect.field(this.data, field));
		}

		if (!(haxe.lang.Runtime.eq(defaultValue, null))) {
			return haxe.lang.Runtime.toDouble(defaultValue);
		}

		return 0.0;
	}

	/**
	 * Get an integer field
	 */
	public int getInt(String field, Object defaultValue) {
		if (haxe.root.Reflect.hasField(this.data, field)) {
			Object value = haxe.root.Reflect.field(this.data, field);
			// An int is returned as is, while a double is truncated toward zero by the Java cast,
			// so 2.9 gives 2 and -2.9 gives -2; out-of-range doubles clamp to the int limits and
			// NaN gives 0.
			if (haxe.lang.Runtime.isInt(value)) {
				return haxe.lang.Runtime.toInt(value);
			}
			 else if (haxe.lang.Runtime.isDouble(value)) {
				return ((int) (haxe.lang.Runtime.toDouble(value)) );
			}

		}

		// Reached when the field is missing or holds neither kind of number; a string such as "5"
		// is not parsed.
		if (!(haxe.lang.Runtime.eq(defaultValue, null))) {
			return haxe.lang.Runtime.toInt(defaultValue);
		}

		return 0;
	}

	/**
	 * Get a boolean field
	 */
	public boolean getBoolean(String field, Object defaultValue) {
		if ((haxe.root.Reflect.hasField(this.data, field)) && (((
				haxe.root.Reflect.field(this.data, field)) instanceof java.lang.Boolean ))) {
			// Only a real Boolean counts, so the string "true" or the number 1 falls through to
			// the default.
			return haxe.lang.Runtime.toBool(((java.lang.Boolean) (haxe.root.Reflect.field(this.data, field))) );
		}

		if (!(haxe.lang.Runtime.eq(defaultValue, null))) {
			// The default must be a Boolean or null; any other type fails this cast.
			return haxe.lang.Runtime.toBool(((java.lang.Boolean) (defaultValue)) );
		}

		return false;
	}

	/**
	 * Get an object field
	 */
	public DynamicJson getObject(String field) {
		// Arrays and strings are excluded explicitly, so a JSON array or string is never wrapped as
		// an object here.
		if ((haxe.root.Reflect.hasField(this.data, field)) && (haxe.root.Reflect.isObject(haxe.root.Reflect.field(this.data, field))) && !((((
				haxe.root.Reflect.field(this.data, field)) instanceof haxe.root.Array) )) && !((haxe.root.Reflect.field(this.data, field)) instanceof java.lang.String)) {
			// The wrapper shares the nested object, so changes through it show up in this one.
			return new DynamicJson(haxe.root.Reflect.field(this.data, field));
		}

		// Unlike the scalar getters there is no default, so callers must check for null.
		return null;
	}

	/**
	 * Get an array field as Array<Object>
	 */
	public haxe.root.Array getArray(String field) {
		if ((haxe.root.Reflect.hasField(this.data, field)) && (((
				haxe.root.Reflect.field(this.data, field)) instanceof haxe.root.Array ))) {
			// Returns the stored array itself, so pushing onto the result changes the parsed data.
			return ((haxe.root.Array) (haxe.root.Reflect.field(this.data, field)) );
		}

		// A missing or non-array field yields a fresh empty array, so the typed array helpers
		// below can loop without a null check.
		return new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
	}

	/**
	 * Get an array field as array of strings
	 */
	public haxe.root.Array<java.lang.String> getStringArray(String field) {
		// Non-string elements are dropped, not converted, so positions may shift: ["a", 1, "b"]
		// gives ["a", "b"].
		haxe.root.Array arr = this.getArray(field);
		haxe.root.Array<java.lang.String> result = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
		{
			int index = 0;
			int count = arr.length;
			while ((index < count)) {
				int i = index++;
				Object item = arr.__get(i);
				if ((item) instanceof java.lang.String) {
					result.push(haxe.lang.Runtime.toString(item));
				}

			}

		}

		return result;
	}

	/**
	 * Get an array field as array of numbers
	 */
	public haxe.root.Array<java.lang.Object> getNumberArray(String field) {
		haxe.root.Array arr = this.getArray(field);
		haxe.root.Array<java.lang.Object> result = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{});
		{
			int index = 0;
			int count = arr.length;
			while ((index < count)) {
				int i = index++;
				Object item = arr.__get(i);
				if ((haxe.lang.Runtime.isDouble(item)) || (haxe.lang.Runtime.isInt(item))) {
					// Ints are widened to double as in getNumber: [1, "x", 2.5] gives [1.0, 2.5].
					result.push(haxe.lang.Runtime.toDouble(item));
				}

			}

		}

		return result;
	}

	/**
	 * Get an array field as array of objects
	 */
	public haxe.root.Array<DynamicJson> getObjectArray(String field) {
		haxe.root.Array arr = this.getArray(field);
		haxe.root.Array<DynamicJson> result = new haxe.root.Array<DynamicJson>(new DynamicJson[]{});
		{
			int index = 0;
			int count = arr.length;
			while ((index < count)) {
				int i = index++;
				Object item = arr.__get(i);
				// This is the same object test as getObject, so nested arrays, strings, numbers
				// and nulls are skipped; each kept element gets its own wrapper over the shared
				// element.
				if ((haxe.root.Reflect.isObject(item)) && !((((
						item) instanceof haxe.root.Array) )) && !((item) instanceof java.lang.String)) {
					result.push(new DynamicJson(item));
				}

			}

		}

		return result;
	}

	/**
	 * Check if field exists
	 */
	public boolean hasField(String field) {
		return haxe.root.Reflect.hasField(this.data, field);
	}

	/**
	 * Get all field names
	 */
	public haxe.root.Array<java.lang.String> getFieldNames() {
		return haxe.root.Reflect.fields(this.data);
	}

	/**
	 * Get raw underlying data
	 */
	public Object getRawData() {
		return this.data;
	}

	/**
	 * Convert to JSON string
	 */
	@Override
	public java.lang.String toString() {
		// The null replacer and null indent arguments leave the output unindented.
		return JsonPrinter.print(this.data, null, null);
	}

	/**
	 * Get nested field using dot notation (e.g., "address.city")
	 */
	public DynamicJson getNested(String path) {
		// "a.b.c" yields three segments, walked left to right starting from data.
		haxe.root.Array<java.lang.String> parts = haxe.lang.StringExt.split(path, ".");
		Object current = this.data;
		{
			int index = 0;
			while ((index < parts.length)) {
				java.lang.String part = parts.__get(index);
				++index;
				// The first missing segment, or a null value on the way, ends the walk with null.
				// Later segments are never read.
				if ((current != null) && (haxe.root.Reflect.hasField(current, part))) {
					current = haxe.root.Reflect.field(current, part);
				} else {
					return null;
				}

			}

		}

		// The walk can end on any value, but only an object is wrapped, so
		// getNested("address.zip") on a number returns null.
		if ((haxe.root.Reflect.isObject(current)) && !((((
				current) instanceof haxe.root.Array) )) && !((current) instanceof java.lang.String)) {
			return new DynamicJson(current);
		}

		return null;
	}

	/**
	 * Get nested string field using dot notation
	 */
	public java.lang.String getNestedString(String path, String defaultValue) {
		// The object holding the last segment: the path before the last ".", or this object.
		int lastDot = haxe.lang.StringExt.lastIndexOf(path, ".", null);
		DynamicJson nested = ( (lastDot < 0) ) ? (this) : (this.getNested(haxe.lang.StringExt.substring(path, 0, lastDot)));
		if (nested != null) {
			// The last segment starts after lastDot: for "address.city" lastDot is 7, giving
			// parent "address" and field "city". For "name" lastDot is -1, so substr from 0 takes
			// the whole path and this object is searched.
			return nested.getString(haxe.lang.StringExt.substr(path, lastDot + 1, null), defaultValue);
		}

		// A missing parent path falls back to the default exactly as a missing field would.
		if (defaultValue != null) {
			return defaultValue;
		}

		return "";
	}

	/**
	 * Get nested number field using dot notation
	 */
	public double getNestedNumber(String path, Object defaultValue) {
		int lastDot = haxe.lang.StringExt.lastIndexOf(path, ".", null);
		// Splits the path as getNestedString does; the parent is found with getNested and the
		// final segment is read with getNumber.
		DynamicJson nested = ( (lastDot < 0) ) ? (this) : (this.getNested(haxe.lang.StringExt.substring(path, 0, lastDot)));
		if (nested != null) {
			return nested.getNumber(haxe.lang.StringExt.substr(path, lastDot + 1, null), defaultValue);
		}

		// The parent path is missing or not an object; the same default rules as getNumber apply.
		if (!(haxe.lang.Runtime.eq(defaultValue, null))) {
			return haxe.lang.Runtime.toDouble(defaultValue);
		}

		return 0.0;
	}

	/**
	 * Dynamic assignment to "data" lands here, and any other name is handled by the superclass.
	 */
	@Override public Object __hx_setField(java.lang.String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "data":
				{
					this.data = value;
					return value;
				}

			}

		}

		return super.__hx_setField(field, value, handleProperties);
	}


	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "data":
				{
					// The double is autoboxed, so data afterwards holds a Double.
					this.data = value;
					return value;
				}

			}

		}

		return super.__hx_setField_f(field, value, handleProperties);
	}


	/**
	 * Each method name yields a new Closure bound to this instance, letting Haxe code fetch a
	 * method as a value; unknown names go to the superclass.
	 */
	@Override public Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "data":
				{
					return this.data;
				}

				
				case "getArray":
				{
					return new Closure(this, "getArray");
				}

				case "getBoolean":
				{
					return new Closure(this, "getBoolean");
				}

				case "getFieldNames":
				{
					return new Closure(this, "getFieldNames");
				}

				case "getInt":
				{
					return new Closure(this, "getInt");
				}

				case "getNested":
				{
					return new Closure(this, "getNested");
				}

				case "getNestedNumber":
				{
					return new Closure(this, "getNestedNumber");
				}

				case "getNestedString":
				{
					return new Closure(this, "getNestedString");
				}

				case "getNumber":
				{
					return new Closure(this, "getNumber");
				}

				case "getNumberArray":
				{
					return new Closure(this, "getNumberArray");
				}

				case "getObject":
				{
					return new Closure(this, "getObject");
				}

				case "getObjectArray":
				{
					return new Closure(this, "getObjectArray");
				}

				case "getRawData":
				{
					return new Closure(this, "getRawData");
				}

				case "getString":
				{
					return new Closure(this, "getString");
				}

				case "getStringArray":
				{
					return new Closure(this, "getStringArray");
				}

				case "hasField":
				{
					return new Closure(this, "hasField");
				}

				case "toString":
				{
					return new Closure(this, "toString");
				}

			}

		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "data":
				{
					return haxe.lang.Runtime.toDouble(this.data);
				}

			}

		}

		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}


	/**
	 * Dynamic calls pass their arguments in an array. The first is converted to a string, and a
	 * missing second argument becomes null, which each getter then treats as no default. Primitive
	 * results are autoboxed to fit the Object return.
	 */
	@Override public Object __hx_invokeField(java.lang.String field, Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "getArray":
				{
					return this.getArray(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "getBoolean":
				{
					return this.getBoolean(haxe.lang.Runtime.toString(dynargs[0]), (( (dynargs.length > 1) ) ? (dynargs[1]) : (null) ));
				}

				case "getFieldNames":
				{
					return this.getFieldNames();
				}

				case "getInt":
				{
					return this.getInt(haxe.lang.Runtime.toString(dynargs[0]), (( (dynargs.length > 1) ) ? (dynargs[1]) : (null) ));
				}

				case "getNested":
				{
					return this.getNested(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "getNestedNumber":
				{
					return this.getNestedNumber(haxe.lang.Runtime.toString(dynargs[0]), (( (dynargs.length > 1) ) ? (dynargs[1]) : (null) ));
				}

				case "getNestedString":
				{
					return this.getNestedString(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(( (dynargs.length > 1) ) ? (dynargs[1]) : (null) ));
				}

				case "getNumber":
				{
					return this.getNumber(haxe.lang.Runtime.toString(dynargs[0]), (( (dynargs.length > 1) ) ? (dynargs[1]) : (null) ));
				}

				case "getNumberArray":
				{
					return this.getNumberArray(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "getObject":
				{
					return this.getObject(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "getObjectArray":
				{
					return this.getObjectArray(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "getRawData":
				{
					return this.getRawData();
				}

				case "getString":
				{
					return this.getString(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(( (dynargs.length > 1) ) ? (dynargs[1]) : (null) ));
				}

				case "getStringArray":
				{
					return this.getStringArray(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "hasField":
				{
					return this.hasField(haxe.lang.Runtime.toString(dynargs[0]));
				}

				case "toString":
				{
					return this.toString();
				}

			}

		}

		return super.__hx_invokeField(field, dynargs);
	}


	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		// Lists "data" as this class's instance field, then lets the superclass add its own names.
		baseArr.push("data");
		super.__hx_getFields(baseArr);
	}


}
