/*
 * Builds a schema for JSON-like dynamic objects through chained add calls, then checks data
 * against it. Each add call goes through addField, which records the name in requiredFields when
 * required, its type name in fieldTypes and a definition in schema. The object and array adds then
 * overwrite that schema entry with a nested structure or an element definition. validate reads all
 * three: requiredFields for presence, fieldTypes for each field's type check through isValidType,
 * and schema to find nested structures to recurse into. The __hx_ overrides expose the same fields
 * and methods to the Haxe runtime's access by name.
 */
package com.welbera;

public class JsonStructure extends haxe.lang.HxObject {
	/**
	 * Leaves schema, requiredFields and fieldTypes null. addField and validate dereference them,
	 * so an instance made this way needs them assigned, for example through __hx_setField, before
	 * use.
	 */
	public JsonStructure(haxe.lang.EmptyObject empty) {
	}
	
	/**
	 * Delegates to the static initializer so the three collections start empty.
	 */
	public JsonStructure() {
		com.welbera.JsonStructure.__hx_ctor_com_welbera_JsonStructure(this);
	}
	
	
	/**
	 * With nothing added there are no required names and no known types, so validate on a non-null
	 * object returns success.
	 */
	protected static void __hx_ctor_com_welbera_JsonStructure(com.welbera.JsonStructure structure) {
		structure.schema = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{});
		structure.requiredFields = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
		structure.fieldTypes = new haxe.ds.StringMap<java.lang.String>();
	}
	
	
	/**
	 * Maps each field name to its definition: a {required, type} object from addField, a nested
	 * JsonStructure from the object adds, or a {type, structure} element definition from the array
	 * adds.
	 */
	public java.lang.Object schema;
	
	/**
	 * Names that validate checks for presence, in insertion order. A name added as required more
	 * than once appears more than once.
	 */
	public haxe.root.Array<java.lang.String> requiredFields;
	
	/**
	 * Maps a field name to one of the type names isValidType understands. Only names in this map
	 * are type-checked, so fields in the data that are not listed are ignored.
	 */
	public haxe.ds.StringMap<java.lang.String> fieldTypes;
	
	/**
	 * Adds a required string field and returns this so calls chain, e.g. new
	 * JsonStructure().addStringField("id").addNumberField("n").
	 */
	public com.welbera.JsonStructure addStringField(java.lang.String name) {
		this.addField(name, "string", true);
		return this;
	}
	
	
	/**
	 * Same as addStringField, but the name is not added to requiredFields, so absence is accepted;
	 * a value that is present must still be a string.
	 */
	public com.welbera.JsonStructure addOptionalStringField(java.lang.String name) {
		this.addField(name, "string", false);
		return this;
	}
	
	
	public com.welbera.JsonStructure addNumberField(java.lang.String name) {
		this.addField(name, "number", true);
		return this;
	}
	
	
	public com.welbera.JsonStructure addOptionalNumberField(java.lang.String name) {
		this.addField(name, "number", false);
		return this;
	}
	
	
	public com.welbera.JsonStructure addBooleanField(java.lang.String name) {
		this.addField(name, "boolean", true);
		return this;
	}
	
	
	public com.welbera.JsonStructure addOptionalBooleanField(java.lang.String name) {
		this.addField(name, "boolean", false);
		return this;
	}
	
	
	/**
	 * validate only recurses into a schema entry that is a JsonStructure, so the overwrite after
	 * addField is what enables nested checks. The required status still lives in requiredFields
	 * even though the {required} definition is gone.
	 */
	public com.welbera.JsonStructure addObjectField(java.lang.String name, com.welbera.JsonStructure structure) {
		this.addField(name, "object", true);
		// The nested structure replaces the plain field definition in the schema
		haxe.root.Reflect.setField(this.schema, name, structure);
		return this;
	}
	
	
	public com.welbera.JsonStructure addOptionalObjectField(java.lang.String name, com.welbera.JsonStructure structure) {
		this.addField(name, "object", false);
		haxe.root.Reflect.setField(this.schema, name, structure);
		return this;
	}
	
	
	/**
	 * The type argument names the element type, not the field's type. A null structure means
	 * elements are only type-checked. Example: addArrayField("tags", "string", null) stores {type:
	 * "string"} under tags and "array" in fieldTypes.
	 */
	public com.welbera.JsonStructure addArrayField(java.lang.String name, java.lang.String type, com.welbera.JsonStructure structure) {
		this.addField(name, "array", true);
		haxe.lang.DynamicObject arrayDef = new haxe.lang.DynamicObject(new java.lang.String[]{"type"}, new java.lang.Object[]{type}, new java.lang.String[]{}, new double[]{});
		if (( structure != null )) {
			haxe.lang.Runtime.setField(arrayDef, "structure", structure);
		}
		
		haxe.root.Reflect.setField(this.schema, name, arrayDef);
		return this;
	}
	
	
	public com.welbera.JsonStructure addOptionalArrayField(java.lang.String name, java.lang.String type, com.welbera.JsonStructure structure) {
		this.addField(name, "array", false);
		haxe.lang.DynamicObject arrayDef = new haxe.lang.DynamicObject(new java.lang.String[]{"type"}, new java.lang.Object[]{type}, new java.lang.String[]{}, new double[]{});
		if (( structure != null )) {
			haxe.lang.Runtime.setField(arrayDef, "structure", structure);
		}
		
		haxe.root.Reflect.setField(this.schema, name, arrayDef);
		return this;
	}
	
	
	public void addField(java.lang.String name, java.lang.String type, boolean required) {
		if (required) {
			{
				this.requiredFields.push(name);
			}
			
		}
		
		// Overwrites any earlier type for the same name, so the last add wins for type checks.
		this.fieldTypes.set(name, type);
		{
			haxe.lang.DynamicObject fieldDef = new haxe.lang.DynamicObject(new java.lang.String[]{"required", "type"}, new java.lang.Object[]{required, type}, new java.lang.String[]{}, new double[]{});
			haxe.root.Reflect.setField(this.schema, name, fieldDef);
		}
		
	}
	
	
	/**
	 * Collects every error message rather than stopping at the first. Example: with
	 * addStringField("name").addNumberField("age") and data {age: "x"}, the result fails with
	 * "Required field "name" is missing" and "Field "age" has invalid type. Expected: number, Got:
	 * string".
	 */
	public com.welbera.ValidationResult validate(java.lang.Object data) {
		haxe.root.Array<java.lang.String> errors = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
		{
			int index = 0;
			haxe.root.Array<java.lang.String> required = this.requiredFields;
			while (( index < required.length )) {
				java.lang.String field = required.__get(index);
				++index;
				// Only presence is checked, so a field that is present with a null value passes
				// this loop and is left to the type check below. Null data holds no fields at all.
				if (( ( data == null ) || ! (haxe.root.Reflect.hasField(data, field)) )) {
					{
						errors.push((("Required field \"" + field) + "\" is missing"));
					}
					
				}
				
			}
			
		}
		
		{
			int index = 0;
			// Walks the data's fields rather than the schema's, so an absent optional field is
			// never checked and unknown fields produce no error.
			haxe.root.Array<java.lang.String> dataFields = haxe.root.Reflect.fields(data);
			while (( index < dataFields.length )) {
				java.lang.String field = dataFields.__get(index);
				++index;
				java.lang.String expectedType = haxe.lang.Runtime.toString(this.fieldTypes.get(field));
				// A field absent from fieldTypes yields null here and is skipped.
				if (( expectedType != null )) {
					java.lang.Object value = haxe.root.Reflect.field(data, field);
					if (( ! (this.isValidType(value, expectedType)) )) {
						{
							errors.push(((((("Field \"" + field) + "\" has invalid type. Expected: ") + expectedType) + ", Got: ") + this.getTypeName(value)));
						}
						
					}
					
					// Recursion runs whether or not the type check above passed, so a wrongly
					// typed value can add nested errors as well.
					if (haxe.lang.Runtime.valEq(expectedType, "object")) {
						java.lang.Object nestedSchema = haxe.root.Reflect.field(this.schema, field);
						// The isInstance test guards the cast. A field given type "object" through
						// addField directly keeps its plain definition and gets only the type
						// check.
						if (( ( nestedSchema != null ) && com.welbera.JsonStructure.class.isInstance(nestedSchema) )) {
							com.welbera.ValidationResult nestedValidation = ((com.welbera.JsonStructure) (nestedSchema) ).validate(value);
							if (( ! (nestedValidation.success) )) {
								// Nested messages are appended as they are, with no prefix naming
								// the outer field. concat returns a new array, hence the
								// reassignment.
								errors = errors.concat(nestedValidation.errors);
							}
							
						}
						
					}
					else if (haxe.lang.Runtime.valEq(expectedType, "array")) {
						java.lang.Object arraySchema = haxe.root.Reflect.field(this.schema, field);
						// A field given type "array" through addField directly keeps its
						// {required, type} entry, whose type is "array", so each of its elements
						// must itself be an array.
						if (( ( arraySchema != null ) && haxe.root.Reflect.hasField(arraySchema, "type") )) {
							java.lang.String elementType = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(arraySchema, "type", false));
							java.lang.Object elementSchema = haxe.lang.Runtime.getField(arraySchema, "structure", false);
							// A non-array value has already received a type error above, and its
							// element checks are skipped.
							if (haxe.root.Array.class.isInstance(value)) {
								{
									int elementIndex = 0;
									int elementCount = ((haxe.root.Array<java.lang.Object>) (value) ).length;
									while (( elementIndex < elementCount )) {
										int i = elementIndex++;
										java.lang.Object element = ((haxe.root.Array<java.lang.Object>) (value) ).__get(i);
										if (( ! (this.isValidType(element, elementType)) )) {
											{
												// Example: tags = ["a", 3] with element type string
												// gives "Array element at index 1 in field "tags"
												// has invalid type. Expected: string, Got: number".
												errors.push(((((((("Array element at index " + i) + " in field \"") + field) + "\" has invalid type. Expected: ") + elementType) + ", Got: ") + this.getTypeName(element)));
											}
											
										}
										
										if (haxe.lang.Runtime.valEq(elementType, "object")) {
											if (( elementSchema != null )) {
												// Unlike the object branch, this cast has no
												// isInstance test. The array adds store only a
												// JsonStructure under structure, or nothing.
												com.welbera.ValidationResult elementValidation = ((com.welbera.JsonStructure) (elementSchema) ).validate(element);
												if (( ! (elementValidation.success) )) {
													errors = errors.concat(elementValidation.errors);
												}
												
											}
											
										}
										
									}
									
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
		// Success means no messages at all, from this level or any nested one.
		return new com.welbera.ValidationResult(( errors.length == 0 ), errors);
	}
	
	
	/**
	 * Returns false for a null or unrecognised type name, so an array whose element type is
	 * outside these five rejects every element.
	 */
	public boolean isValidType(java.lang.Object value, java.lang.String expectedType) {
		if (( expectedType == null )) {
			return false;
		}
		
		switch (expectedType) {
			case "string":
			{
				return ( value instanceof java.lang.String );
			}
			
			
			case "number":
			{
				// Either boxed number form counts, so both integer and floating values pass.
				return ( ( haxe.lang.Runtime.isDouble(value) ) || ( haxe.lang.Runtime.isInt(value) ) );
			}
			
			
			case "boolean":
			{
				return ( value instanceof java.lang.Boolean );
			}
			
			
			case "array":
			{
				return haxe.root.Array.class.isInstance(value);
			}
			
			
			case "object":
			{
				// Arrays and strings are excluded explicitly because Reflect.isObject also accepts them.
				return ( ( haxe.root.Reflect.isObject(value) ) && ( ! (haxe.root.Array.class.isInstance(value)) ) && ( ! (value instanceof java.lang.String) ) );
			}
			
			
			default:
			{
				return false;
			}
			
		}
		
	}
	
	
	/**
	 * Used only to build error messages. Order matters: strings and arrays are tested before the
	 * final object test, which would also accept them, and anything matching none gives "unknown".
	 */
	public java.lang.String getTypeName(java.lang.Object value) {
		if (( value instanceof java.lang.String )) {
			return "string";
		}
		else if (( haxe.lang.Runtime.isDouble(value) || haxe.lang.Runtime.isInt(value) )) {
			return "number";
		}
		else if (( value instanceof java.lang.Boolean )) {
			return "boolean";
		}
		else if (haxe.root.Array.class.isInstance(value)) {
			return "array";
		}
		else if (haxe.root.Reflect.isObject(value)) {
			return "object";
		}
		
		return "unknown";
	}
	
	
	/**
	 * Returns the live schema object, so changes made through it affect later validate calls.
	 */
	public java.lang.Object getSchema() {
		return this.schema;
	}
	
	
	public haxe.root.Array<java.lang.String> getRequiredFields() {
		// Returns a copy, so callers can change the result without altering which names validate
		// requires.
		return this.requiredFields.copy();
	}
	
	
	// Dynamic field access used by the Haxe runtime
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		// Known data fields are assigned directly; the value must be a StringMap or an Array for
		// the casts to succeed. Any other name, including method names, goes to the parent.
		if (( field != null )) {
			switch (field) {
				case "schema":
				{
					this.schema = value;
					return value;
				}
				
				
				case "fieldTypes":
				{
					this.fieldTypes = ((haxe.ds.StringMap<java.lang.String>) (value) );
					return value;
				}
				
				
				case "requiredFields":
				{
					this.requiredFields = ((haxe.root.Array<java.lang.String>) (value) );
					return value;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Only schema can take a plain double, which is stored boxed.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		if (( field != null )) {
			switch (field) {
				case "schema":
				{
					this.schema = value;
					return value;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	/**
	 * Data fields return their current value. Each method name returns a Closure bound to this
	 * instance, so the runtime can call it later by name.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (( field != null )) {
			switch (field) {
				case "fieldTypes":
				{
					return this.fieldTypes;
				}
				
				
				case "addBooleanField":
				{
					return new haxe.lang.Closure(this, "addBooleanField");
				}
				
				
				case "getTypeName":
				{
					return new haxe.lang.Closure(this, "getTypeName");
				}
				
				
				case "addObjectField":
				{
					return new haxe.lang.Closure(this, "addObjectField");
				}
				
				
				case "addArrayField":
				{
					return new haxe.lang.Closure(this, "addArrayField");
				}
				
				
				case "addOptionalObjectField":
				{
					return new haxe.lang.Closure(this, "addOptionalObjectField");
				}
				
				
				case "getRequiredFields":
				{
					return new haxe.lang.Closure(this, "getRequiredFields");
				}
				
				
				case "addOptionalNumberField":
				{
					return new haxe.lang.Closure(this, "addOptionalNumberField");
				}
				
				
				case "addOptionalBooleanField":
				{
					return new haxe.lang.Closure(this, "addOptionalBooleanField");
				}
				
				
				case "getSchema":
				{
					return new haxe.lang.Closure(this, "getSchema");
				}
				
				
				case "addOptionalStringField":
				{
					return new haxe.lang.Closure(this, "addOptionalStringField");
				}
				
				
				case "addStringField":
				{
					return new haxe.lang.Closure(this, "addStringField");
				}
				
				
				case "addOptionalArrayField":
				{
					return new haxe.lang.Closure(this, "addOptionalArrayField");
				}
				
				
				case "requiredFields":
				{
					return this.requiredFields;
				}
				
				
				case "isValidType":
				{
					return new haxe.lang.Closure(this, "isValidType");
				}
				
				
				case "addField":
				{
					return new haxe.lang.Closure(this, "addField");
				}
				
				
				case "schema":
				{
					return this.schema;
				}
				
				
				case "addNumberField":
				{
					return new haxe.lang.Closure(this, "addNumberField");
				}
				
				
				case "validate":
				{
					return new haxe.lang.Closure(this, "validate");
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		if (( field != null )) {
			switch (field) {
				case "schema":
				{
					return haxe.lang.Runtime.toDouble(this.schema);
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Dispatches a call by name with positional arguments. Only the two array adds check
	 * dynargs.length, treating a missing third argument as a null structure; the other cases read
	 * their arguments directly.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		{
			if (( field != null )) {
				switch (field) {
					case "addBooleanField":
					{
						return this.addBooleanField(haxe.lang.Runtime.toString(dynargs[0]));
					}
					
					
					case "getTypeName":
					{
						return this.getTypeName(dynargs[0]);
					}
					
					
					case "addObjectField":
					{
						return this.addObjectField(haxe.lang.Runtime.toString(dynargs[0]), ((com.welbera.JsonStructure) (dynargs[1]) ));
					}
					
					
					case "addArrayField":
					{
						return this.addArrayField(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]), ((com.welbera.JsonStructure) (( ( dynargs.length > 2 ) ? dynargs[2] : null )) ));
					}
					
					
					case "addOptionalObjectField":
					{
						return this.addOptionalObjectField(haxe.lang.Runtime.toString(dynargs[0]), ((com.welbera.JsonStructure) (dynargs[1]) ));
					}
					
					
					case "getRequiredFields":
					{
						return this.getRequiredFields();
					}
					
					
					case "addOptionalNumberField":
					{
						return this.addOptionalNumberField(haxe.lang.Runtime.toString(dynargs[0]));
					}
					
					
					case "addOptionalBooleanField":
					{
						return this.addOptionalBooleanField(haxe.lang.Runtime.toString(dynargs[0]));
					}
					
					
					case "getSchema":
					{
						return this.getSchema();
					}
					
					
					case "addOptionalStringField":
					{
						return this.addOptionalStringField(haxe.lang.Runtime.toString(dynargs[0]));
					}
					
					
					case "addStringField":
					{
						return this.addStringField(haxe.lang.Runtime.toString(dynargs[0]));
					}
					
					
					case "addOptionalArrayField":
					{
						return this.addOptionalArrayField(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]), ((com.welbera.JsonStructure) (( ( dynargs.length > 2 ) ? dynargs[2] : null )) ));
					}
					
					
					case "isValidType":
					{
						return this.isValidType(dynargs[0], haxe.lang.Runtime.toString(dynargs[1]));
					}
					
					
					case "addField":
					{
						// The third argument must be a Boolean; the cast fails for any other boxed
						// value. A void method, so the dynamic call gives null.
						this.addField(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]), haxe.lang.Runtime.toBool(((java.lang.Boolean) (dynargs[2]) )));
						return null;
					}
					
					
					case "addNumberField":
					{
						return this.addNumberField(haxe.lang.Runtime.toString(dynargs[0]));
					}
					
					
					case "validate":
					{
						return this.validate(dynargs[0]);
					}
					
					
					default:
					{
						break;
					}
					
				}
				
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds the three data field names, not the methods, ahead of the parent's names.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("fieldTypes");
		baseArr.push("requiredFields");
		baseArr.push("schema");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
