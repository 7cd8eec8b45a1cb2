package com.welbera;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Reflect;

/**
 * Collects name/value pairs in insertion order and turns them into one dynamic object on build().
 * The typed add methods differ only in the parameter type; they all store the same kind of entry.
 */
public class ObjectBuilder extends HxObject
{
	public ObjectBuilder(EmptyObject empty)
	{
	}
	
	public ObjectBuilder()
	{
		com.welbera.ObjectBuilder.__hx_ctor_com_welbera_ObjectBuilder(this);
	}
	
	
	protected static void __hx_ctor_com_welbera_ObjectBuilder(com.welbera.ObjectBuilder builder)
	{
		builder.fields = new Array<java.lang.Object>(new java.lang.Object[]{});
	}
	
	
	/**
	 * Each entry is a dynamic object with exactly two fields, "name" and "value". Entries with the
	 * same name may repeat.
	 */
	public Array<java.lang.Object> fields;
	
	/**
	 * Add a string field.
	 * @param name The field name
	 * @param value The string value
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addStringField(String name, String value)
	{
		// Duplicate names are not checked. A repeated name adds a second entry instead of
		// replacing the first.
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Add a number field.
	 * @param name The field name
	 * @param value The number value
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addNumberField(String name, double value)
	{
		// The primitive value is boxed before it is stored in the entry.
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Add an integer field.
	 * @param name The field name
	 * @param value The integer value
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addIntField(String name, int value)
	{
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Add a boolean field.
	 * @param name The field name
	 * @param value The boolean value
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addBooleanField(String name, boolean value)
	{
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Add an array field.
	 * @param name The field name
	 * @param value The array value
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addArrayField(String name, Array value)
	{
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Add a string array field.
	 * @param name The field name
	 * @param value The string array
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addStringArrayField(String name, Array<String> value)
	{
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Add a number array field.
	 * @param name The field name
	 * @param value The number array
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addNumberArrayField(String name, Array<java.lang.Object> value)
	{
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Add an object field.
	 * @param name The field name
	 * @param value The object value
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addObjectField(String name, java.lang.Object value)
	{
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Add a field with any value type.
	 * @param name The field name
	 * @param value The field value
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder addField(String name, java.lang.Object value)
	{
		this.fields.push(new DynamicObject(new java.lang.String[]{"name", "value"}, new java.lang.Object[]{name, value}, new java.lang.String[]{}, new double[]{}));
		return this;
	}
	
	
	/**
	 * Build the JSON object.
	 * @return The constructed object with all fields
	 */
	public java.lang.Object build()
	{
		{
			// A fresh object is created on every call, and the entry list is left as is. build()
			// can therefore be called repeatedly and keep accumulating fields between calls.
			DynamicObject obj = new DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{});
			
			{
				int index = 0;
				Array<java.lang.Object> fieldList = this.fields;
				while (( index < fieldList.length )) 
				{
					java.lang.Object field = fieldList.__get(index);
					index++;
					// Entries are applied in insertion order, so for a duplicated name the last
					// added value ends up in the built object.
					Reflect.setField(obj, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(field, "name", true)), haxe.lang.Runtime.getField(field, "value", true));
				}
				
			}
			
			
			return obj;
		}
		
		
	}
	
	
	/**
	 * Clear all fields and start over.
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder clear()
	{
		// Assigns a new list rather than emptying the old one. A list obtained earlier through the
		// reflective "fields" getter keeps its entries.
		this.fields = new Array<java.lang.Object>(new java.lang.Object[]{});
		return this;
	}
	
	
	/**
	 * Get the number of fields added.
	 * @return The field count
	 */
	public int getFieldCount()
	{
		// Counts entries, not distinct names. With duplicates this can exceed the number of keys
		// that build() produces.
		return this.fields.length;
	}
	
	
	/**
	 * Get all field names.
	 * @return Array of field names
	 */
	public Array<String> getFieldNames()
	{
		Array<String> names = new Array<String>(new String[]{});
		{
			int index = 0;
			Array<java.lang.Object> fieldList = this.fields;
			while (( index < fieldList.length )) 
			{
				java.lang.Object field = fieldList.__get(index);
				index++;
				// Names come back in insertion order, and duplicates are repeated.
				names.push(( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(field, "name", true))));
			}
			
		}
		
		
		return names;
	}
	
	
	/**
	 * Check if a field has been added.
	 * @param name The field name to check
	 * @return True if the field exists
	 */
	public boolean hasField(String name)
	{
		{
			int index = 0;
			Array<java.lang.Object> fieldList = this.fields;
			while (( index < fieldList.length )) 
			{
				java.lang.Object field = fieldList.__get(index);
				index++;
				// Stops at the first entry whose name matches.
				if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(field, "name", true)),name)) 
				{
					return true;
				}
				
			}
			
		}
		
		
		return false;
	}
	
	
	/**
	 * Get a field value by name.
	 * @param name The field name
	 * @return The field value, or null if not found
	 */
	public java.lang.Object getFieldValue(String name)
	{
		{
			int index = 0;
			Array<java.lang.Object> fieldList = this.fields;
			while (( index < fieldList.length )) 
			{
				java.lang.Object field = fieldList.__get(index);
				index++;
				if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(field, "name", true)),name)) 
				{
					// Returns the first matching entry, while build() keeps the last one, so the
					// two can disagree for a duplicated name. A null result can also mean the
					// stored value itself is null; use hasField to tell the two cases apart.
					return haxe.lang.Runtime.getField(field, "value", true);
				}
				
			}
			
		}
		
		
		return null;
	}
	
	
	/**
	 * Remove a field by name.
	 * @param name The field name to remove
	 * @return This ObjectBuilder for chaining
	 */
	public com.welbera.ObjectBuilder removeField(String name)
	{
		// Removes every entry with that name, not just the first, and keeps the order of the rest.
		// An absent name leaves the contents unchanged but still replaces the list object.
		Array<java.lang.Object> newFields = new Array<java.lang.Object>(new java.lang.Object[]{});
		{
			int index = 0;
			Array<java.lang.Object> fieldList = this.fields;
			while (( index < fieldList.length )) 
			{
				java.lang.Object field = fieldList.__get(index);
				index++;
				if (!haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(field, "name", true)),name)) 
				{
					newFields.push(field);
				}
				
			}
			
		}
		
		
		this.fields = newFields;
		return this;
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		
		switch (field)
		{
			case "fields":
			{
				// Replaces the whole entry list with the given array; its elements are not
				// checked.
				this.fields = (Array) value;
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		switch (field)
		{
			case "addArrayField":
			{
				return new Closure(this, "addArrayField");
			}
			
			
			case "addBooleanField":
			{
				return new Closure(this, "addBooleanField");
			}
			
			
			case "addField":
			{
				return new Closure(this, "addField");
			}
			
			
			case "addIntField":
			{
				return new Closure(this, "addIntField");
			}
			
			
			case "addNumberArrayField":
			{
				return new Closure(this, "addNumberArrayField");
			}
			
			
			case "addNumberField":
			{
				return new Closure(this, "addNumberField");
			}
			
			
			case "addObjectField":
			{
				return new Closure(this, "addObjectField");
			}
			
			
			case "addStringArrayField":
			{
				return new Closure(this, "addStringArrayField");
			}
			
			
			case "addStringField":
			{
				return new Closure(this, "addStringField");
			}
			
			
			case "build":
			{
				return new Closure(this, "build");
			}
			
			
			case "clear":
			{
				return new Closure(this, "clear");
			}
			
			
			case "fields":
			{
				return this.fields;
			}
			
			
			case "getFieldCount":
			{
				return new Closure(this, "getFieldCount");
			}
			
			
			case "getFieldNames":
			{
				return new Closure(this, "getFieldNames");
			}
			
			
			case "getFieldValue":
			{
				return new Closure(this, "getFieldValue");
			}
			
			
			case "hasField":
			{
				return new Closure(this, "hasField");
			}
			
			
			case "removeField":
			{
				return new Closure(this, "removeField");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Arguments are converted with the runtime helpers to each method's parameter types before the
	 * call.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field == null)
		{
			return super.__hx_invokeField(field, dynargs);
		}
		
		switch (field)
		{
			case "addArrayField":
			{
				return this.addArrayField(haxe.lang.Runtime.toString(dynargs[0]), ((Array) (dynargs[1]) ));
			}
			
			
			case "addBooleanField":
			{
				return this.addBooleanField(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toBool((Boolean) dynargs[1]));
			}
			
			
			case "addField":
			{
				return this.addField(haxe.lang.Runtime.toString(dynargs[0]), dynargs[1]);
			}
			
			
			case "addIntField":
			{
				return this.addIntField(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toInt(dynargs[1]));
			}
			
			
			case "addNumberArrayField":
			{
				return this.addNumberArrayField(haxe.lang.Runtime.toString(dynargs[0]), ((Array) (dynargs[1]) ));
			}
			
			
			case "addNumberField":
			{
				return this.addNumberField(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toDouble(dynargs[1]));
			}
			
			
			case "addObjectField":
			{
				return this.addObjectField(haxe.lang.Runtime.toString(dynargs[0]), dynargs[1]);
			}
			
			
			case "addStringArrayField":
			{
				return this.addStringArrayField(haxe.lang.Runtime.toString(dynargs[0]), ((Array) (dynargs[1]) ));
			}
			
			
			case "addStringField":
			{
				return this.addStringField(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]));
			}
			
			
			case "build":
			{
				return this.build();
			}
			
			
			case "clear":
			{
				return this.clear();
			}
			
			
			case "getFieldCount":
			{
				return this.getFieldCount();
			}
			
			
			case "getFieldNames":
			{
				return this.getFieldNames();
			}
			
			
			case "getFieldValue":
			{
				return this.getFieldValue(haxe.lang.Runtime.toString(dynargs[0]));
			}
			
			
			case "hasField":
			{
				return this.hasField(haxe.lang.Runtime.toString(dynargs[0]));
			}
			
			
			case "removeField":
			{
				return this.removeField(haxe.lang.Runtime.toString(dynargs[0]));
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
	}
	
	
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("fields");
		super.__hx_getFields(baseArr);
	}
	
	
}
