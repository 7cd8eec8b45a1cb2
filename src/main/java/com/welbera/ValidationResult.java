/*
 * Holds the outcome of a structure check as a success flag and a list of error strings, which the
 * two-argument constructor fills through a static helper. The reflective overrides let dynamic
 * callers read and write both fields and call getAllErrors by name. Any other name is passed to
 * the parent class.
 */
package com.welbera;

/**
 * The outcome of JsonStructure.validate: success is true exactly when errors is empty.
 */
public class ValidationResult extends haxe.lang.HxObject {
	/**
	 * Leaves success false and errors null until they are set, for example through __hx_setField.
	 */
	public ValidationResult(haxe.lang.EmptyObject empty) {
	}
	
	public ValidationResult(boolean success, haxe.root.Array<java.lang.String> errors) {
		com.welbera.ValidationResult.__hx_ctor_com_welbera_ValidationResult(this, success, errors);
	}
	
	
	/**
	 * Stores the caller's array by reference, so pushes made to that array later also show in
	 * errors.
	 */
	protected static void __hx_ctor_com_welbera_ValidationResult(com.welbera.ValidationResult result, boolean success, haxe.root.Array<java.lang.String> errors) {
		result.success = success;
		result.errors = errors;
	}
	
	
	public boolean success;
	
	public haxe.root.Array<java.lang.String> errors;
	
	/**
	 * All errors in one string, one error to a line.
	 */
	public java.lang.String getAllErrors() {
		// An empty list joins to "", which is what a passing validation prints.
		return this.errors.join("\n");
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		if (( field != null )) {
			switch (field) {
				case "success":
				{
					// The value must be a Boolean, or the cast throws ClassCastException before
					// toBool runs.
					this.success = haxe.lang.Runtime.toBool(((java.lang.Boolean) (value) ));
					return value;
				}
				
				
				case "errors":
				{
					this.errors = ((haxe.root.Array<java.lang.String>) (value) );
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
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (( field != null )) {
			switch (field) {
				case "success":
				{
					return this.success;
				}
				
				
				case "errors":
				{
					return this.errors;
				}
				
				
				case "getAllErrors":
				{
					// A method name yields a closure bound to this object, which
					// Reflect.callMethod can then invoke.
					return new haxe.lang.Closure(this, "getAllErrors");
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		if (( field != null )) {
			switch (field) {
				case "getAllErrors":
				{
					return this.getAllErrors();
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		// Own fields are pushed first, then the parent appends its own.
		baseArr.push("errors");
		baseArr.push("success");
		super.__hx_getFields(baseArr);
	}
	
	
}
